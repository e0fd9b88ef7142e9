/*
 * Holds app-wide values as public static fields: strings taken from StringLookup by number, a few
 * integer limits, and preference key names whose text equals the field name. Field initialisers
 * and the static block run in source order when the class is first used. Entries 1145 to 1148 come
 * first, then the block, then the integers, the plain keys and entries 5254 to 5275. No field is
 * final, so any code can reassign them at runtime, and readers see the current value rather than a
 * compiled-in constant.
 */
package com.telbetro.mockro.util;

import text.lookup.table.StringLookup;

public class Constants {

    public static String textConstant1 = StringLookup.get(1145);
    public static String textConstant2 = StringLookup.get(1146);
    public static String textConstant3 = StringLookup.get(1147);
    public static String textConstant4 = StringLookup.get(1148);
    /**
     * Declared without a value; the static block assigns it, as it does the other fields declared
     * bare here.
     */
    public static String textConstant5;
    public static String textConstant6;
    public static String textConstant7;
    public static String smallExamAttemptedKey;
    public static String largeExamAttemptedKey;
    public static String textConstant10;
    public static String textConstant11;
    public static String textConstant12;
    public static String textConstant13;
    public static String textConstant14;
    /**
     * The key that AppHelper.isPrefsValid reads four times; it gets entry 1163 in the static
     * block.
     */
    public static String prefsKey;
    public static String textConstant15;
    public static String textConstant16;
    public static String textConstant17;
    public static String textConstant18;
    public static String textConstant19;
    public static String textConstant20;
    public static String textConstant21;
    public static String textConstant22;
    public static String textConstant23;
    public static String textConstant24;
    public static String textConstant25;
    public static String textConstant26;
    public static String textConstant27;
    public static String textConstant28;
    public static String textConstant29;
    public static String textConstant30;
    public static String textConstant31;
    public static String textConstant32;
    public static String textConstant33;
    public static String textConstant34;
    public static String textConstant35;
    public static String textConstant36;
    public static String textConstant37;
    public static String textConstant38;
    public static String textConstant39;
    public static String textConstant40;

    static {
        StringLookup.get(1149);
        StringLookup.get(1150);
        textConstant5 = StringLookup.get(1151);
        textConstant6 = StringLookup.get(1152);
        textConstant7 = StringLookup.get(1153);
        smallExamAttemptedKey = StringLookup.get(1154);
        largeExamAttemptedKey = StringLookup.get(1155);
        textConstant10 = StringLookup.get(1156);
        StringLookup.get(1157);
        StringLookup.get(1158);
        textConstant11 = StringLookup.get(1159);
        textConstant12 = StringLookup.get(1160);
        textConstant13 = StringLookup.get(1161);
        textConstant14 = StringLookup.get(1162);
        // Class initialisation runs this before any outside code can read prefsKey, so
        // isPrefsValid always sees it assigned.
        prefsKey = StringLookup.get(1163);
        textConstant15 = StringLookup.get(1164);
        textConstant16 = StringLookup.get(1165);
        textConstant17 = StringLookup.get(1166);
        textConstant18 = StringLookup.get(1167);
        textConstant19 = StringLookup.get(1168);
        textConstant20 = StringLookup.get(1169);
        textConstant21 = StringLookup.get(1170);
        textConstant22 = StringLookup.get(1171);
        textConstant23 = StringLookup.get(1172);
        textConstant24 = StringLookup.get(1173);
        StringLookup.get(1174);
        StringLookup.get(1175);
        StringLookup.get(1176);
        textConstant25 = StringLookup.get(1177);
        textConstant26 = StringLookup.get(1178);
        textConstant27 = StringLookup.get(1179);
        textConstant28 = StringLookup.get(1180);
        textConstant29 = StringLookup.get(1181);
        textConstant30 = StringLookup.get(1182);
        StringLookup.get(1183);
        StringLookup.get(1184);
        textConstant31 = StringLookup.get(1185);
        textConstant32 = StringLookup.get(1186);
        StringLookup.get(1187);
        StringLookup.get(1188);
        StringLookup.get(1189);
        textConstant33 = StringLookup.get(1190);
        textConstant34 = StringLookup.get(1191);
        textConstant35 = StringLookup.get(1192);
        textConstant36 = StringLookup.get(1193);
        textConstant37 = StringLookup.get(1194);
        StringLookup.get(1195);
        StringLookup.get(1196);
        StringLookup.get(1197);
        textConstant38 = StringLookup.get(1198);
        StringLookup.get(1199);
        StringLookup.get(1200);
        StringLookup.get(1201);
        textConstant39 = StringLookup.get(1202);
        textConstant40 = StringLookup.get(1203);
    }

    /**
     * retryLimit is 30 and maxTypedValue is the seven-digit maximum 9999999, both plain mutable
     * ints.
     */
    public static int retryLimit = 30;
    public static int maxTypedValue = 9999999;
    /**
     * 600, which is ten minutes when read as seconds.
     */
    public static int dailyGoalSeconds = 600;

    /** Preference keys: each names its own stored value. */
    public static String subscriptionExpiryKey = "subscriptionExpiryKey";
    /**
     * Each key's text equals its field name, so renaming a field leaves stored data reachable,
     * while editing the string points code at a different stored entry.
     */
    public static String subscriptionStartKey = "subscriptionStartKey";
    public static String premiumExpiryKey = "premiumExpiryKey";
    public static String lastExpiryCheckKey = "lastExpiryCheckKey";
    public static String inviteExpiryKey = "inviteExpiryKey";
    public static String adsRemovedTillKey = "adsRemovedTillKey";
    public static String adsBoughtOnKey = "adsBoughtOnKey";
    public static String appHostKey = "appHostKey";
    public static String serverEndpointKey = "serverEndpointKey";
    public static String trialExpiryKey = "trialExpiryKey";
    public static String rewardExpiryKey = "rewardExpiryKey";
    public static String firstExamAttemptsKey = "firstExamAttemptsKey";
    public static String secondExamAttemptsKey = "secondExamAttemptsKey";
    public static String firstExamDateKey = "firstExamDateKey";
    public static String secondExamDateKey = "secondExamDateKey";
    public static String referrerCheckedKey = "referrerCheckedKey";
    public static String referralCodeKey = "referralCodeKey";
    public static String loginFlagKey = "loginFlagKey";
    public static String lastReportDateKey = "lastReportDateKey";
    /**
     * Written in upper case unlike its neighbours, but its value still equals its field name
     * exactly.
     */
    public static String THIRTY_MIN_LOCK_KEY = "THIRTY_MIN_LOCK_KEY";

    /** Values the app keeps in its hidden-string table. */
    public static String historyExportTag = StringLookup.get(5254);
    /**
     * Each field here reads its own entry, from 5255 to 5275; baseUrl and BASE_URL read different
     * entries, so they need not hold the same text.
     */
    public static String apiUrlPrefix = StringLookup.get(5255);
    public static String baseUrl = StringLookup.get(5256);
    public static String purchaseSyncPath = StringLookup.get(5257);
    public static String shareText = StringLookup.get(5258);
    public static String smsShareThrough = StringLookup.get(5259);
    public static String shareThrough = StringLookup.get(5260);
    public static String invitationPlanName = StringLookup.get(5261);
    public static String BASE_URL = StringLookup.get(5262);
    public static String MOCK_EXAM_ENDPOINT = StringLookup.get(5263);
    public static String PRACTICE_EXAM_ENDPOINT = StringLookup.get(5264);
    public static String CLIENT_KEY = StringLookup.get(5265);
    public static String releaseSignatureHash = StringLookup.get(5266);
    public static String alternateReleaseSignatureHash = StringLookup.get(5267);
    public static String debugSignatureHash = StringLookup.get(5268);
    public static String URL_PREFIX = StringLookup.get(5269);
    public static String LOGIN_PATH = StringLookup.get(5270);
    public static String FORGOT_PASSWORD_PATH = StringLookup.get(5271);
    public static String REGISTER_URL_SUFFIX = StringLookup.get(5272);
    public static String CLIENT_ID = StringLookup.get(5273);
    public static String CLIENT_VALUE = StringLookup.get(5274);
    public static String TERMS_AND_CONDITIONS_TEXT = StringLookup.get(5275);
}
