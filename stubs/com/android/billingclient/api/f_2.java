package com.android.billingclient.api;

/** Stand-in for Play Billing's acknowledge parameters (not served): the purchase token. */
public class f_2 {

    final String token;

    private f_2(String token) {
        this.token = token;
    }

    /** newBuilder */
    public static a_2 b() {
        return new a_2();
    }

    public static class a_2 {
        private String token;

        /** setPurchaseToken */
        public a_2 a(String token) {
            this.token = token;
            return this;
        }

        /** build */
        public f_2 a() {
            return new f_2(token);
        }
    }
}
