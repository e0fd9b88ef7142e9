package com.android.billingclient.api;

/** Stand-in for Play Billing's purchase (not served): the stand-in client never delivers one, so it holds no values. */
public class h_2 {

    /** Order id. */
    public String a() {
        return null;
    }

    /** Whether it is acknowledged: the stand-in keeps no such state. */
    public boolean c() {
        return false;
    }

    /** Purchase time. */
    public long d() {
        return 0;
    }

    /** Purchase token. */
    public String e() {
        return null;
    }

    /** Product id. */
    public String g() {
        return null;
    }
}
