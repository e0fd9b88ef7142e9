package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's product-query parameters (not served): product ids and type are taken but not kept, since no products are offered. */
public class SkuDetailsParams {

    private SkuDetailsParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        public Builder setSkusList(List<String> skus) {
            return this;
        }

        public Builder setType(String type) {
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams();
        }
    }
}
