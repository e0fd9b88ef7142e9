package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's purchases-updated listener (not served). */
public interface i_2 {
    void a(e_2 billingResult, List<h_2> purchases);
}
