package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's product-details listener (not served). */
public interface l {
    void a(e_2 billingResult, List<j_2> products);
}
