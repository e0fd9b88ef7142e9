package com.android.billingclient.api;

/** Stand-in for Play Billing's consume listener (not served), called with the result and the token. */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
