package app.res;

import com.quaroria.mobilemagnifyflashlight.R;

/**
 * Dimensions read by the code (sdp-style names).
 */
public final class DimenIds {
    public static final int _60sdp = R.dimen._60sdp;
    public static final int _32sdp = R.dimen._32sdp;
    public static final int _50sdp = R.dimen._50sdp;

    private DimenIds() {
    }
}
