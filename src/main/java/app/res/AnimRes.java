/*
 * Holds the animation resource ids the code reads, each copied from R so callers reach them
 * through one class.
 */
package app.res;

import com.quaroria.mobilemagnifyflashlight.R;

/**
 * Animations read by the code.
 */
public final class AnimRes {
    public static final int dialogEnter = R.anim.dialog_enter;
    public static final int enterAnim = R.anim.enter_anim;
    public static final int exitAnim = R.anim.exit_anim;

    private AnimRes() {
    }
}
