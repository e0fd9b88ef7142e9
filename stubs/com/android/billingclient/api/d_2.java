package com.android.billingclient.api;

/** Stand-in for Play Billing's purchase-flow parameters (not served): the product to buy is taken but not kept, since no flow buys anything. */
public class d_2 {

    private d_2() {
    }

    /** newBuilder */
    public static a_2 j() {
        return new a_2();
    }

    public static class a_2 {

        /** setSkuDetails */
        public a_2 a(j_2 product) {
            return this;
        }

        /** build */
        public d_2 a() {
            return new d_2();
        }
    }
}
