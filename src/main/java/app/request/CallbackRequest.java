/*
 * A BaseRequest whose getTimeoutMillis runs the stored callback on every call and then returns -1.
 */
package app.request;

public final class CallbackRequest extends BaseRequest {

    final Runnable callback;

    public CallbackRequest(String tag, boolean isAd, Runnable callback) {
        super(tag, isAd);
        this.callback = callback;
    }

    @Override
    public long getTimeoutMillis() {
        callback.run();
        return -1L;
    }
}
