package listeners;

/**
 * There is no cancel method: only the confirming answer reaches the listener.
 */
public interface ConfirmCallback {
    void onDeleteConfirmed();
}
