package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing's client (not served), under the obfuscated names the app calls.
 * It answers unpaid: the connection comes up, product queries return no products, and a
 * purchase flow buys nothing.
 */
public class a_2 {

    /** Response code the callers read as success. */
    static final int OK = 0;
    /** Any other code: nothing was bought. */
    static final int NOT_BOUGHT = 1;

    private static d_2 lastFlow;

    private final i_2 purchasesListener;

    private a_2(i_2 purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** The parameters of the last purchase flow started, or null if none was started. */
    public static d_2 lastLaunchedFlow() {
        return lastFlow;
    }

    /** newBuilder(context) */
    public static a_3 a(Context context) {
        return new a_3();
    }

    /** startConnection: the stand-in's connection comes up at once. */
    public void a(c_2 listener) {
        listener.a(new e_2(OK));
    }

    /** querySkuDetailsAsync: no products are offered. */
    public void a(k_2 params, l listener) {
        listener.a(new e_2(OK), new ArrayList<j_2>());
    }

    /** launchBillingFlow: buys nothing. */
    public e_2 a(Activity activity, d_2 params) {
        lastFlow = params;
        e_2 result = new e_2(NOT_BOUGHT);
        if (purchasesListener != null) purchasesListener.a(result, null);
        return result;
    }

    /** acknowledgePurchase */
    public void a(f_2 params, g_2 listener) {
        listener.a(new e_2(OK), params.token);
    }

    /** Builder of the client. */
    public static class a_3 {
        private i_2 listener;

        /** setListener */
        public a_3 a(i_2 listener) {
            this.listener = listener;
            return this;
        }

        /** enablePendingPurchases */
        public a_3 b() {
            return this;
        }

        /** build */
        public a_2 a() {
            return new a_2(listener);
        }
    }
}
