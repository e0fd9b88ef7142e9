package com.android.billingclient.api;

/** Stand-in for Play Billing's result (not served): a response code, 0 meaning success. */
public class BillingResult {

    private final int code;

    public BillingResult(int code) {
        this.code = code;
    }

    public int getResponseCode() {
        return code;
    }
}
