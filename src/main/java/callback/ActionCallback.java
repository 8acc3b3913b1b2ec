package callback;

public interface ActionCallback {
    void run();
}
