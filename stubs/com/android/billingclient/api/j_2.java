package com.android.billingclient.api;

/** Stand-in for Play Billing's product details (not served): the product id. */
public class j_2 {

    private final String sku;

    public j_2(String sku) {
        this.sku = sku;
    }

    /** getSku */
    public String a() {
        return sku;
    }
}
