package com.android.billingclient.api;

/** Stand-in for Play Billing's acknowledge listener (not served), called with the result and the token. */
public interface g_2 {
    void a(e_2 billingResult, String token);
}
