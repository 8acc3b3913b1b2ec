package listeners;

public interface AllowCallback {
    void openHomeScreen();

    void uncheckToggle();
}
