package com.android.billingclient.api;

/** Stand-in for Play Billing's product details (not served): the stand-in client offers no products, so it holds no product id. */
public class SkuDetails {

    public String getSku() {
        return null;
    }
}
