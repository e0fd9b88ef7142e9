package com.android.billingclient.api;

/** Stand-in for Play Billing's result (not served): a response code, 0 meaning success. */
public class e_2 {

    private final int code;

    public e_2(int code) {
        this.code = code;
    }

    /** getResponseCode */
    public int a() {
        return code;
    }
}
