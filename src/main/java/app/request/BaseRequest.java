/*
 * Base for requests, holding a tag and an ad marker; getTimeoutMillis returns 0 unless a subclass
 * overrides it.
 */
package app.request;

public abstract class BaseRequest {

    final String tag;
    final boolean isAd;

    protected BaseRequest(String tag, boolean isAd) {
        this.tag = tag;
        this.isAd = isAd;
    }

    public long getTimeoutMillis() {
        return 0L;
    }
}
