// Stand-in for Play Billing 7 (not served here): the details of a product on sale (only "ad_free" exists).
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public final class ProductDetails {
    private final String productId;

    ProductDetails(@NonNull String productId) {
        this.productId = productId;
    }

    @NonNull
    public String getProductId() {
        return productId;
    }
}
