// Stand-in for Play Billing 7 (not served here): a store with one product, "ad_free", where nobody pays; every answer is posted on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;

public final class BillingClient {
    /** Purchases the store knows of: none unless a test records some. */
    private static final List<Purchase> PURCHASES = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(@Nullable PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    @NonNull
    public static Builder newBuilder(@NonNull Context context) {
        return new Builder();
    }

    /** Test only: makes queryPurchasesAsync answer with this purchase too. */
    public static void recordPurchaseForTest(@NonNull Purchase purchase) {
        synchronized (PURCHASES) {
            PURCHASES.add(purchase);
        }
    }

    /** Test only: forgets every recorded purchase. */
    public static void clearPurchasesForTest() {
        synchronized (PURCHASES) {
            PURCHASES.clear();
        }
    }

    public boolean isReady() {
        return ready;
    }

    /** Connects: answers OK and is ready from then on. */
    public void startConnection(@NonNull final BillingClientStateListener stateListener) {
        post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    /** Answers OK with the recorded purchases (for INAPP; none for another type). */
    public void queryPurchasesAsync(@NonNull QueryPurchasesParams params,
            @NonNull final PurchasesResponseListener responseListener) {
        final List<Purchase> found = new ArrayList<>();
        if (ProductType.INAPP.equals(params.productType)) {
            synchronized (PURCHASES) {
                found.addAll(PURCHASES);
            }
        }
        post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), found));
    }

    /** Marks the recorded purchase with that token acknowledged and answers OK. */
    public void acknowledgePurchase(@NonNull AcknowledgePurchaseParams params,
            @NonNull final AcknowledgePurchaseResponseListener responseListener) {
        synchronized (PURCHASES) {
            for (Purchase purchase : PURCHASES) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    purchase.acknowledged = true;
                }
            }
        }
        post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
    }

    /** Answers OK with a ProductDetails for each asked product that is "ad_free" (INAPP). */
    public void queryProductDetailsAsync(@NonNull QueryProductDetailsParams params,
            @NonNull final ProductDetailsResponseListener responseListener) {
        final List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            if ("ad_free".equals(product.productId) && ProductType.INAPP.equals(product.productType)) {
                found.add(new ProductDetails(product.productId));
            }
        }
        post(() -> responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), found));
    }

    /** The user does not pay: returns OK, then posts onPurchasesUpdated(USER_CANCELED, null). */
    @NonNull
    public BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
        if (listener != null) {
            post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    private static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        @NonNull
        public Builder setListener(@NonNull PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        @NonNull
        public Builder enablePendingPurchases(@NonNull PendingPurchasesParams params) {
            return this;
        }

        @NonNull
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";

        private ProductType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;

        private BillingResponseCode() {
        }
    }
}
