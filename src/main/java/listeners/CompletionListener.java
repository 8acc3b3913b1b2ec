package listeners;

/**
 * Reports that some work finished; it carries no result and no error.
 */
public interface CompletionListener {
    void onComplete();
}
