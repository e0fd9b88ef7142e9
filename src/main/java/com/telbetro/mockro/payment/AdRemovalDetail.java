/*
 * Gson-mapped ad-removal payment with amount, validity in days and paid-on value from the JSON
 * keys amount, validityindays and paidon; the paid date stays a raw string and is not parsed here.
 */
package com.telbetro.mockro.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdRemovalDetail {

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
