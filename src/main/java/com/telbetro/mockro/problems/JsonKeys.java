/*
 * Holds the JSON source texts that question sets are parsed from, as public static strings looked
 * up once when the class initialises. Topics come as a questions text paired with a solutions
 * text, which code such as ResponseConfig parses with new JSONObject. The fields are not final, so
 * any code can reassign them and later readers see the new text.
 */
package com.telbetro.mockro.problems;

import text.lookup.table.StringLookup;

/**
 * The JSON texts of each practice topic's questions and solutions, resolved once when the class
 * is first loaded.
 */
public class JsonKeys {
    /**
     * The only entry with no matching solutions partner.
     */
    public static String simplificationTexts = StringLookup.get(1915);
    public static String simpleInterestQuestions = StringLookup.get(1916);
    public static String simpleInterestSolutions = StringLookup.get(1917);
    public static String compoundInterestQuestions = StringLookup.get(1918);
    public static String compoundInterestSolutions = StringLookup.get(1919);
    public static String profitLossQuestions = StringLookup.get(1920);
    public static String profitLossSolutions = StringLookup.get(1921);
    public static String timeDistanceQuestions = StringLookup.get(1922);
    public static String timeDistanceSolutions = StringLookup.get(1923);
    public static String percentageQuestions = StringLookup.get(1924);
    public static String percentageSolutions = StringLookup.get(1925);
    public static String averageQuestions = StringLookup.get(1926);
    public static String averageSolutions = StringLookup.get(1927);
    public static String ratioQuestions = StringLookup.get(1928);
    public static String ratioSolutions = StringLookup.get(1929);
    /**
     * ResponseConfig parses this pair as JSON objects, so both must hold JSON object text or its
     * constructor throws.
     */
    public static String timeWorkQuestions = StringLookup.get(1930);
    public static String timeWorkSolutions = StringLookup.get(1931);
    public static String mixtureQuestions = StringLookup.get(1932);
    public static String mixtureSolutions = StringLookup.get(1933);
    public static String partnershipQuestions = StringLookup.get(1934);
    public static String partnershipSolutions = StringLookup.get(1935);
    public static String ageQuestions = StringLookup.get(1936);
    public static String ageSolutions = StringLookup.get(1937);
    public static String pipesQuestions = StringLookup.get(1938);
    public static String pipesSolutions = StringLookup.get(1939);
}
