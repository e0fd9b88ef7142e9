package com.android.billingclient.api;

/** Stand-in for Play Billing's purchase (not served): the values one purchase holds. */
public class h_2 {

    private final String orderId;
    private final String token;
    private final long time;
    private final String productId;

    public h_2(String orderId, String token, long time, String productId) {
        this.orderId = orderId;
        this.token = token;
        this.time = time;
        this.productId = productId;
    }

    /** Order id. */
    public String a() {
        return orderId;
    }

    /** Whether it is acknowledged: the stand-in keeps no such state. */
    public boolean c() {
        return false;
    }

    /** Purchase time. */
    public long d() {
        return time;
    }

    /** Purchase token. */
    public String e() {
        return token;
    }

    /** Product id. */
    public String g() {
        return productId;
    }
}
