package com.android.billingclient.api;

/** Stand-in for Play Billing's connection-state listener (not served). */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
