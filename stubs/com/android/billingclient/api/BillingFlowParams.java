package com.android.billingclient.api;

/** Stand-in for Play Billing's purchase-flow parameters (not served): the product to buy is taken but not kept, since no flow buys anything. */
public class BillingFlowParams {

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        public Builder setSkuDetails(SkuDetails product) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
