package app.res;

import com.quaroria.mobilemagnifyflashlight.R;

/**
 * Colours read by the code.
 */
public final class ColorRes {
    public static final int accent = R.color.accent;

    private ColorRes() {
    }
}
