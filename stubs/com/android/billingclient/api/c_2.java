package com.android.billingclient.api;

/** Stand-in for Play Billing's connection-state listener (not served). */
public interface c_2 {
    /** Setup finished with this result. */
    void a(e_2 billingResult);

    /** Service disconnected. */
    void a();
}
