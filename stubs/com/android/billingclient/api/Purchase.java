package com.android.billingclient.api;

/** Stand-in for Play Billing's purchase (not served): the stand-in client never delivers one, so it holds no values. */
public class Purchase {

    public String getOrderId() {
        return null;
    }

    /** The stand-in keeps no such state. */
    public boolean isAcknowledged() {
        return false;
    }

    public long getPurchaseTime() {
        return 0;
    }

    public String getPurchaseToken() {
        return null;
    }

    public String getSku() {
        return null;
    }
}
