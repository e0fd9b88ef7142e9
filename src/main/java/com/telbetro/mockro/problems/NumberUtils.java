/*
 * Supplies stateless static helpers for building questions: filling numbered placeholders in a
 * text, rotating digits, making three distinct nearby wrong values, reducing pairs by their
 * greatest common divisor, least common multiples, pair formatting and half-up rounding. gcd and
 * randomOffsets write an error-level log line on every recursion step or attempt.
 */
package com.telbetro.mockro.problems;

import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Random;

import text.lookup.table.StringLookup;

/**
 * Utility class for number operations
 */
public class NumberUtils {
    /**
     * Replaces every occurrence of the i-th placeholder with the i-th number after a looked-up
     * prefix; integers are truncated (3.9 gives 3), others rounded to two places. Only 26
     * placeholders exist, so a 27th number throws ArrayIndexOutOfBoundsException, and placeholders
     * with no number stay in the text.
     */
    public static String replaceTokens(boolean isInteger, String content, double... numbers) {
        String[] tokens = {
            StringLookup.get(1861),
            StringLookup.get(1862),
            StringLookup.get(1863),
            StringLookup.get(1864),
            StringLookup.get(1865),
            StringLookup.get(1866),
            StringLookup.get(1867),
            StringLookup.get(1868),
            StringLookup.get(1869),
            StringLookup.get(1870),
            StringLookup.get(1871),
            StringLookup.get(1872),
            StringLookup.get(1873),
            StringLookup.get(1874),
            StringLookup.get(1875),
            StringLookup.get(1876),
            StringLookup.get(1877),
            StringLookup.get(1878),
            StringLookup.get(1879),
            StringLookup.get(1880),
            StringLookup.get(1881),
            StringLookup.get(1882),
            StringLookup.get(1883),
            StringLookup.get(1884),
            StringLookup.get(1885),
            StringLookup.get(1886)
        };
        
        ArrayList<Double> values = new ArrayList<Double>();
        for (double num : numbers) {
            values.add(num);
        }
        
        int tokenIndex = 0;
        for (Double value : values) {
            if (isInteger) {
                content = content.replace(tokens[tokenIndex], StringLookup.get(1887) + value.intValue());
            } else {
                content = content.replace(tokens[tokenIndex], StringLookup.get(1888) + roundTo(value, 2));
            }
            tokenIndex++;
        }
        
        return content;
    }

    /**
     * Moves the last digit of the truncated integer to the front: 123 gives last 3, quotient 12,
     * power 100, so 312; 7 gives 70 because power starts at 10.
     */
    public static double swapDigits(double number) {
        int intValue = (int) number;
        int lastDigit = intValue % 10;
        int quotient = intValue / 10;
        int power = 10;
        while (power <= quotient) {
            power *= 10;
        }
        return (lastDigit * power) + quotient;
    }

    /**
     * Returns three distinct values, redrawing any that repeats an earlier one; for base 5 the
     * spread is 10, so draws run from -10 to -1 and results from -5 to 4.
     */
    public static Double[] randomOffsets(double baseValue) {
        ArrayList<Double> results = new ArrayList<Double>();
        Random random = new Random();

        for (int i = 0; i < 3; i++) {
            double candidate;
            do {
                Log.e(StringLookup.get(1889), StringLookup.get(1890));
                // Small bases, fractions included, get a fixed spread of baseValue-10 to
                // baseValue-1, because 2*|base| would give too narrow a range.
                if (Math.abs(baseValue) < 4) {
                    candidate = (random.nextInt(10)) - 10;
                } else {
                    int spread = (int) Math.abs(baseValue) * 2;
                    candidate = -(int) (Math.abs(baseValue) * 2.0) + random.nextInt(spread);
                }
                candidate += baseValue;
            } while (results.contains(candidate));

            results.add(candidate);
        }

        return results.toArray(new Double[results.size()]);
    }

    /**
     * 6 and 8 share gcd 2 and give 3 and 4; two zeros give gcd 0 and so NaN.
     */
    public static double[] normalizePair(Double a, Double b) {
        double gcdValue = gcd(a.intValue(), b.intValue());
        return new double[]{a / gcdValue, b / gcdValue};
    }

    // Least common multiple of all values
    public static double lcmOf(double... values) {
        // Needs at least one value; 4, 6, 10 folds to 12 and then 60.
        double multiple = values[0];
        for (int i = 1; i < values.length; i++) {
            multiple = lcm(multiple, values[i]);
        }
        return multiple;
    }

    // Least common multiple of two values
    public static double lcm(double a, double b) {
        // Dividing before multiplying keeps the product small: 4 and 6 have gcd 2, so 4 * 3 = 12.
        double divisor = gcd((int) a, (int) b);
        return a * (b / divisor);
    }

    public static double gcd(int a, int b) {
        Log.e(StringLookup.get(1891), StringLookup.get(1892) + a + StringLookup.get(1893) + b);
        // Euclid's method: gcd(12, 8) recurses to gcd(8, 4), then gcd(4, 0), and returns 4.
        if (b == 0) {
            return a;
        }
        return gcd(b, a % b);
    }

    public static String formatPair(double a, double b, boolean useInt) {
        if (useInt) {
            return StringLookup.get(1894) + (int) a + StringLookup.get(1895) + (int) b + StringLookup.get(1896);
        }
        return StringLookup.get(1897) + a + StringLookup.get(1898) + b + StringLookup.get(1899);
    }

    public static double roundTo(double value, int places) {
        if (places < 0) {
            throw new IllegalArgumentException();
        }
        // BigDecimal(double) rounds the exact binary value, so 2.675, stored just below, gives
        // 2.67.
        return new BigDecimal(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }
}
