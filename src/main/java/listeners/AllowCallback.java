package listeners;

/**
 * Either opens the permission settings or turns the toggle back off.
 */
public interface AllowCallback {
    void openPermissionSettings();

    void uncheckToggle();
}
