package app.request;

import callback.ActionCallback;

public final class CallbackRequest extends BaseRequest {

    final ActionCallback callback;

    public CallbackRequest(String tag, boolean isAd, ActionCallback callback) {
        super(tag, isAd);
        this.callback = callback;
    }

    @Override
    public long getTimeoutMillis() {
        callback.run();
        return -1L;
    }
}
