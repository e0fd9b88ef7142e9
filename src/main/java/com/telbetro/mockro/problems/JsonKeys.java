package com.telbetro.mockro.problems;

import text.lookup.table.StringLookup;

/**
 * Shared key strings, resolved once when the class is first loaded.
 */
public class JsonKeys {
    public static String keyA = StringLookup.get(1915);
    public static String keyB = StringLookup.get(1916);
    public static String keyC = StringLookup.get(1917);
    public static String keyD = StringLookup.get(1918);
    public static String keyE = StringLookup.get(1919);
    public static String keyF = StringLookup.get(1920);
    public static String keyG = StringLookup.get(1921);
    public static String keyH = StringLookup.get(1922);
    public static String keyI = StringLookup.get(1923);
    public static String keyJ = StringLookup.get(1924);
    public static String keyK = StringLookup.get(1925);
    public static String keyL = StringLookup.get(1926);
    public static String keyM = StringLookup.get(1927);
    public static String keyN = StringLookup.get(1928);
    public static String keyO = StringLookup.get(1929);
    /**
     * Parsed as a JSON object by PuzzleStageThirteen, so it must hold valid JSON text, or
     * construction fails.
     */
    public static String defaultsJson = StringLookup.get(1930);
    /**
     * Also parsed as JSON, then passed through AppHelper.wrapJsonEntries before it is used as the
     * overrides.
     */
    public static String overridesJson = StringLookup.get(1931);
    public static String keyR = StringLookup.get(1932);
    public static String keyS = StringLookup.get(1933);
    public static String keyT = StringLookup.get(1934);
    public static String keyU = StringLookup.get(1935);
    public static String keyV = StringLookup.get(1936);
    public static String keyW = StringLookup.get(1937);
    public static String keyX = StringLookup.get(1938);
    public static String keyY = StringLookup.get(1939);
}
