/*
 * Gson-mapped invite entry whose invited value and invite date are both kept as raw strings from
 * the JSON keys invited and invitedon.
 */
package com.telbetro.mockro.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvitedPerson {

    @Expose
    @SerializedName("invited")
    private String invited;
    @Expose
    @SerializedName("invitedon")
    private String invitedOn;

    public String getInvited() {
        return invited;
    }

    public String getInvitedOn() {
        return invitedOn;
    }

}
