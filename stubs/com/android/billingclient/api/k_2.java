package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's product-query parameters (not served): product ids and type. */
public class k_2 {

    final List<String> skus;
    final String type;

    private k_2(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    /** newBuilder */
    public static a_2 d() {
        return new a_2();
    }

    public static class a_2 {
        private List<String> skus;
        private String type;

        /** setSkusList */
        public a_2 a(List<String> skus) {
            this.skus = skus;
            return this;
        }

        /** setType */
        public a_2 a(String type) {
            this.type = type;
            return this;
        }

        /** build */
        public k_2 a() {
            return new k_2(skus, type);
        }
    }
}
