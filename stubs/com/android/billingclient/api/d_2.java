package com.android.billingclient.api;

/** Stand-in for Play Billing's purchase-flow parameters (not served): the product to buy. */
public class d_2 {

    private final j_2 product;

    private d_2(j_2 product) {
        this.product = product;
    }

    /** newBuilder */
    public static a_2 j() {
        return new a_2();
    }

    public static class a_2 {
        private j_2 product;

        /** setSkuDetails */
        public a_2 a(j_2 product) {
            this.product = product;
            return this;
        }

        /** build */
        public d_2 a() {
            return new d_2(product);
        }
    }
}
