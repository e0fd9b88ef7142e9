package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing's client (not served). It answers unpaid: the connection comes up,
 * product queries return no products, and a purchase flow buys nothing.
 */
public class BillingClient {

    /** Response code the callers read as success. */
    static final int OK = 0;
    /** Any other code: nothing was bought. */
    static final int NOT_BOUGHT = 1;

    private static BillingFlowParams lastFlow;

    private final PurchasesUpdatedListener purchasesListener;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** The parameters of the last purchase flow started, or null if none was started. */
    public static BillingFlowParams lastLaunchedFlow() {
        return lastFlow;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** The stand-in's connection comes up at once. */
    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(new BillingResult(OK));
    }

    /** No products are offered. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        listener.onSkuDetailsResponse(new BillingResult(OK), new ArrayList<SkuDetails>());
    }

    /** Buys nothing. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        lastFlow = params;
        BillingResult result = new BillingResult(NOT_BOUGHT);
        if (purchasesListener != null) purchasesListener.onPurchasesUpdated(result, null);
        return result;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        listener.onConsumeResponse(new BillingResult(OK), params.token);
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
