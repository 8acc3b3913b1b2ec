// Stand-in for Play Billing 7 (not served here): the outcome of a billing call.
package com.android.billingclient.api;

/**
 * Keeps no debug message, unlike the library's class.
 */
public final class BillingResult {
    private final int responseCode;

    /** Made by the stand-in; a test may make one too (codes in BillingClient.BillingResponseCode). */
    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
