/*
 * Gson-mapped account record: a name plus three lists read from the JSON keys invitedpersons,
 * paymentdetail and adremovaldetail, holding InvitedPerson, PaymentDetail and AdRemovalDetail
 * items. The lists start null, so a response without one of these keys leaves its getter returning
 * null rather than an empty list.
 */
package com.telbetro.mockro.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountInfo {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("invitedpersons")
    private List<InvitedPerson> invitedPersons = null;
    @Expose
    @SerializedName("paymentdetail")
    private List<PaymentDetail> paymentDetails = null;
    @Expose
    @SerializedName("adremovaldetail")
    private List<AdRemovalDetail> adRemovalDetails = null;

    public String getName() {
        return name;
    }

    public List<InvitedPerson> getInvitedPersons() {
        return invitedPersons;
    }

    public List<PaymentDetail> getPaymentDetails() {
        return paymentDetails;
    }

    public List<AdRemovalDetail> getAdRemovalDetails() {
        return adRemovalDetails;
    }
}
