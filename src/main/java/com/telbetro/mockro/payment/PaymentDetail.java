/*
 * Gson-mapped payment entry using the same JSON keys as AdRemovalDetail: amount, validityindays
 * and paidon. The boxed fields stay null when a key is absent.
 */
package com.telbetro.mockro.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentDetail {

    @Expose
    @SerializedName("amount")
    private Double amount;
    @Expose
    @SerializedName("validityindays")
    private Integer validityInDays;
    @Expose
    @SerializedName("paidon")
    private String paidOn;

    public Double getAmount() {
        return amount;
    }

    public Integer getValidityInDays() {
        return validityInDays;
    }

    public String getPaidOn() {
        return paidOn;
    }
}
