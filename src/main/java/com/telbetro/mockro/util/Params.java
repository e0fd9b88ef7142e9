package com.telbetro.mockro.util;

import text.lookup.table.StringLookup;

/**
 * Preference keys and server parts read by ModeSelectActivity. Keys are plain distinct names; the
 * server parts and the label are hidden strings.
 */
public class Params {
    // preference keys
    public static String upgradeAvailable = "upgradeAvailable";
    /**
     * These are the stored preference names. Renaming one leaves any value saved under the old
     * name unread.
     */
    public static String lastPromptDate = "lastPromptDate";
    public static String numberOfTimesLogin = "numberOfTimesLogin";
    public static String rated = "rated";
    public static String serverUrl = "serverUrl";
    public static String statusUrl = "statusUrl";
    public static String validUpto = "validUpto";
    public static String invitationValidUpto = "invitationValidUpto";
    public static String userLastRefreshedOn = "userLastRefreshedOn";
    public static String deviceInfoSent = "deviceInfoSent";

    // server URL parts, the device name sent with the device info, the invitation label
    public static String subFront = StringLookup.get(5550);
    /**
     * These values are read once, when Params is first loaded, so StringLookup must be usable by
     * then.
     */
    public static String distributionLocationFromSubFront = StringLookup.get(5551);
    public static String subFrontQueryUrl = StringLookup.get(5552);
    public static String myName = StringLookup.get(5553);
    public static String invitationValidityLabel = StringLookup.get(5554);

    // days one invitation grants: the same grant KnowSubscriptionDetailsActivity reads as Constants.retryLimit
    public static int expiryDaysForInvitedUser = Constants.retryLimit;
}
