// Stand-in for Play Billing 7 (not served here): a purchase of one product; only a test makes one.
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import java.util.Collections;
import java.util.List;

public final class Purchase {
    private final String productId;
    private final int purchaseState;
    private final String purchaseToken;
    boolean acknowledged;

    /** Test only: builds a purchase to record with BillingClient.recordPurchaseForTest. */
    public Purchase(@NonNull String productId, int purchaseState, boolean acknowledged, @NonNull String purchaseToken) {
        // Real Play Billing builds Purchase from JSON and a signature instead.
        this.productId = productId;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
        this.purchaseToken = purchaseToken;
    }

    @NonNull
    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    @NonNull
    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }
}
