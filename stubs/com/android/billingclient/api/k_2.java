package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's product-query parameters (not served): product ids and type are taken but not kept, since no products are offered. */
public class k_2 {

    private k_2() {
    }

    /** newBuilder */
    public static a_2 d() {
        return new a_2();
    }

    public static class a_2 {

        /** setSkusList */
        public a_2 a(List<String> skus) {
            return this;
        }

        /** setType */
        public a_2 a(String type) {
            return this;
        }

        /** build */
        public k_2 a() {
            return new k_2();
        }
    }
}
