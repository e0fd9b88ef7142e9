/*
 * Builds one randomized arithmetic word problem when constructed, choosing among ten formulas by
 * the level index and storing the question, a worked solution text, one or two numeric answers and
 * a title in fields that the overriding getters return unchanged. The constructor keeps the JSON
 * template and word data and a fresh Random, then calls generate. Each level branch draws small
 * random integers, fills a config template through NumberUtils.replaceTokens, and concatenates
 * lookup strings with the numbers to form the solution. Nothing changes after construction, so a
 * new instance is needed for a new problem.
 */
package com.telbetro.mockro.problems2;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import com.telbetro.mockro.problems.NumberUtils;

import text.lookup.table.StringLookup;

/**
 * Word problem generator for one of several problem types.
 */
public class LevelProblem extends Problem {

    /**
     * Static, so shared by every instance; getLastType returns it as is, while generate has
     * branches for levels 0 through 9.
     */
    private static int limit = 10;

    private String question;
    /**
     * Set to true only by levels 1, 2 and 9, the same branches that write secondAnswer; it stays
     * false otherwise.
     */
    private boolean multiStep;
    /**
     * Never assigned, so hasChoices always returns false.
     */
    private boolean optional;

    /**
     * The same four lookup strings for every level; getChoices hands out this array itself, so a
     * caller that writes into it changes this instance's choices.
     */
    private String[] choices = {StringLookup.get(1941), StringLookup.get(1942), StringLookup.get(1943), StringLookup.get(1944)};
    /**
     * Default title, replaced by every level branch from 0 to 9, so it survives only when generate
     * matches no level.
     */
    private String hint = StringLookup.get(1940);
    private String solution;

    /**
     * Stays 0.0 when no level branch runs; levels 5 and 9 store it unrounded, the other levels
     * pass it through NumberUtils.roundTo with 2 decimals.
     */
    private double answer;
    /**
     * Only written by the multi-step levels 1, 2 and 9; it stays 0.0 for the rest.
     */
    private double secondAnswer;
    /**
     * Holds the question templates; each branch reads one key with getString, which throws
     * JSONException when the key is absent, and that exception leaves the constructor.
     */
    private JSONObject config;
    /**
     * Read only by levels 1, 2 and 3, which start their solution text with a string taken from it.
     */
    private JSONObject strings;
    /**
     * Created per instance with no seed, so two instances built with the same level normally get
     * different numbers.
     */
    private Random random;

    /**
     * Create a new level problem.
     *
     * @param config the problem template data
     * @param strings the word data
     * @param level the index of the problem type
     */
    public LevelProblem(JSONObject config, JSONObject strings, int level) throws JSONException {
        this.config = config;
        this.strings = strings;
        this.random = new Random();

        // Runs last so that config, strings and random are already set; a level outside 0 to 9
        // matches no branch, leaving question and solution null and both answers 0.0.
        generate(level);
    }

    /**
     * Generate a word problem of a given type.
     *
     * @param level the index of the problem type
     */
    private void generate(int level) throws JSONException {
        StringLookup.get(1945);

        // Level 0: purchasePrice is 2 or 3 and quantity 4 to 7, so profit is at least 1, and
        // sellingPrice is a multiple of profit, which keeps the answer whole. Example:
        // purchasePrice 2, quantity 5, profit 3, sellingPrice 12 gives 60 - 12 = 48, 48 / 3 = 16
        // and 16 * 2 = 32.
        if (level == 0) {
            double purchasePrice = 2 + random.nextInt(2);
            double quantity = 4 + random.nextInt(4);
            double profit = quantity - purchasePrice;
            double sellingPrice = (4 + random.nextInt(4)) * profit;

            this.question = NumberUtils.replaceTokens(true, this.config.getString(StringLookup.get(1946)),
                    purchasePrice, sellingPrice, quantity
            );

            // Whole values are printed through int casts, while the intermediate quotients are
            // concatenated as doubles and so appear with a decimal part such as 16.0.
            this.solution = StringLookup.get(1947)
                    + (int) purchasePrice + StringLookup.get(1948)
                    + (int) purchasePrice + StringLookup.get(1949)
                    + (int) sellingPrice + StringLookup.get(1950)
                    + (int) quantity + StringLookup.get(1951)
                    + (int) quantity + StringLookup.get(1952)
                    + (int) purchasePrice + StringLookup.get(1953)
                    + (int) sellingPrice + StringLookup.get(1954)
                    + (int) sellingPrice + StringLookup.get(1955)
                    + (int) quantity + StringLookup.get(1956)
                    + (int) purchasePrice + StringLookup.get(1957)
                    + (int) sellingPrice + StringLookup.get(1958)
                    + (int) quantity + StringLookup.get(1959)
                    + (int) (quantity * sellingPrice) + StringLookup.get(1960)
                    + (int) profit + StringLookup.get(1961)
                    + (quantity * sellingPrice - sellingPrice) + StringLookup.get(1962)
                    + (quantity * sellingPrice - sellingPrice) / profit + StringLookup.get(1963)
                    + (quantity * sellingPrice - sellingPrice) / profit + StringLookup.get(1964)
                    + (int) purchasePrice + StringLookup.get(1965)
                    + NumberUtils.roundTo(((quantity * sellingPrice - sellingPrice) / profit) * purchasePrice, 2)
                    + StringLookup.get(1966);

            // Repeats the expression printed at the end of the solution, so the stored answer and
            // the text agree only while both formulas are changed together.
            this.answer = NumberUtils.roundTo(((quantity * sellingPrice - sellingPrice) / profit) * purchasePrice, 2);
            this.hint = StringLookup.get(1967);
        }

        else if (level == 1) {
            // Level 1: retailPrice exceeds wholesalePrice by 2 to 4, so r1 is never zero, and
            // convertibleBonds is 2 or 3 times r1, so dividing by r1 leaves whole numbers.
            // Example: wholesalePrice 3, retailPrice 5, r1 2, convertibleBonds 4 gives answer 5 *
            // 4 * 2 / 2 = 20 and second answer 4 * 2 / 2 = 4.
            double wholesalePrice = 2 + random.nextInt(5);
            double retailPrice = 2 + random.nextInt(3) + wholesalePrice;
            double r1 = retailPrice - wholesalePrice;
            double convertibleBonds = (2 + random.nextInt(2)) * r1;

            this.question = NumberUtils.replaceTokens(true, this.config.getString(StringLookup.get(1968)),
                    retailPrice, convertibleBonds, wholesalePrice
            );

            // The opening comes from the word data rather than the lookup table, so the strings
            // object must contain that key or getString throws.
            this.solution = this.strings.getString(StringLookup.get(1969)) + StringLookup.get(1970)
                    + (int) convertibleBonds + StringLookup.get(1971)
                    + (int) retailPrice + StringLookup.get(1972)
                    + (int) wholesalePrice + StringLookup.get(1973)
                    + (int) convertibleBonds + StringLookup.get(1974)
                    + (int) retailPrice + StringLookup.get(1975)
                    + (int) wholesalePrice + StringLookup.get(1976)
                    + (int) retailPrice + StringLookup.get(1977)
                    + (int) wholesalePrice + StringLookup.get(1978)
                    + NumberUtils.roundTo(retailPrice * convertibleBonds * (wholesalePrice - 1) / r1, 2)
                    + StringLookup.get(1979)
                    + (int) convertibleBonds + StringLookup.get(1980)
                    + (int) wholesalePrice + StringLookup.get(1981)
                    + (int) retailPrice + StringLookup.get(1982)
                    + (int) wholesalePrice + StringLookup.get(1983)
                    + NumberUtils.roundTo(convertibleBonds * (wholesalePrice - 1) / r1, 2)
                    + StringLookup.get(1984);

            // Marks the two-answer form that hasSecondAnswer reports.
            this.multiStep = true;
            this.answer = NumberUtils.roundTo((retailPrice * convertibleBonds * (wholesalePrice - 1)) / r1, 2);
            this.secondAnswer = NumberUtils.roundTo((convertibleBonds * (wholesalePrice - 1)) / r1, 2);
            this.hint = StringLookup.get(1985);
        }

        else if (level == 2) {
            // Level 2: check2 is 1 or 2 above check1, so difference is 1 or 2, and retail and
            // wholesale are multiples of difference, which keeps both quotients whole. Example:
            // check1 2, check2 3, multiplier 1 gives difference 1, retail 1 and wholesale 2; the
            // answer is (2 * 3 * 1 + 1 * 2 * 2) / 1 = 10 and the second answer (1 * 2 + 1 * 2) / 1
            // = 4.
            double check1 =  2 + random.nextInt(3);
            double check2 = random.nextInt(2) + 1 + check1;
            int multiplier = 1 + random.nextInt(2);
            double difference = check2 - check1;
            double retail = multiplier * difference;
            double wholesale = (multiplier + 1) * difference;

            this.question = NumberUtils.replaceTokens(true, this.config.getString(StringLookup.get(1986)),
                    retail, check2, wholesale, check1
            );

            this.solution = this.strings.getString(StringLookup.get(1987)) + StringLookup.get(1988)
                    + (int) retail + StringLookup.get(1989)
                    + (int) wholesale + StringLookup.get(1990)
                    + (int) check2 + StringLookup.get(1991)
                    + (int) check1 + StringLookup.get(1992)
                    + (int) wholesale + StringLookup.get(1993)
                    + (int) check2 + StringLookup.get(1994)
                    + (int) check1 + StringLookup.get(1995)
                    + (int) retail + StringLookup.get(1996)
                    + (int) check1 + StringLookup.get(1997)
                    + (int) check2 + StringLookup.get(1998)
                    + (int) check2 + StringLookup.get(1999)
                    + (int) check1 + StringLookup.get(2000)
                    + (int) (wholesale * check2) + StringLookup.get(2001) + (int) (check1 - 1) + StringLookup.get(2002)
                    + (int) (retail * check1) + StringLookup.get(2003) + (int) (check2 - 1) + StringLookup.get(2004)
                    + (int) difference + StringLookup.get(2005)
                    + NumberUtils.roundTo(((wholesale * check2) * (check1 - 1) + (retail * check1) * (check2 - 1)) / difference, 2)
                    + StringLookup.get(2006)
                    + (int) wholesale + StringLookup.get(2007)
                    + (int) check1 + StringLookup.get(2008)
                    + (int) retail + StringLookup.get(2009)
                    + (int) check2 + StringLookup.get(2010)
                    + (int) check2 + StringLookup.get(2011)
                    + (int) check1 + StringLookup.get(2012)
                    + (int) wholesale + StringLookup.get(2013)
                    + (int) (check1 - 1) + StringLookup.get(2014)
                    + (int) retail + StringLookup.get(2015)
                    + (int) (check2 - 1) + StringLookup.get(2016)
                    + (int) difference + StringLookup.get(2017)
                    + NumberUtils.roundTo(((check1 - 1) * wholesale + retail * (check2 - 1)) / difference, 2)
                    + StringLookup.get(2018);

            this.multiStep = true;
            // Match the two rounded figures printed in the solution, so an edit to either formula
            // must be made in both places.
            this.answer = NumberUtils.roundTo((((wholesale * check2) * (check1 - 1)) + ((retail * check1) * (check2 - 1))) / difference, 2);
            this.secondAnswer = NumberUtils.roundTo((((check1 - 1) * wholesale) + (retail * (check2 - 1))) / difference, 2);
            this.hint = StringLookup.get(2019);
        }

        else if (level == 3) {
            // Level 3: an even count from 36 to 72, so halving it in the solution and answer
            // always gives a whole number from 18 to 36.
            double kitchenPairs = (18 + random.nextInt(19)) * 2;

            this.question = NumberUtils.replaceTokens(true, this.config.getString(StringLookup.get(2020)),
                    kitchenPairs
            );

            this.solution = this.strings.getString(StringLookup.get(2021)) + StringLookup.get(2022)
                    + (int) kitchenPairs + StringLookup.get(2023)
                    + (int) (kitchenPairs / 2) + StringLookup.get(2024);

            this.answer = NumberUtils.roundTo((kitchenPairs / 2), 2);
            this.hint = StringLookup.get(2025);
        }

        else if (level == 4) {
            // Level 4: an even stock from 36 to 60 and diff from 4 to 8, so the answer stock / 2 -
            // diff lies between 10 and 26. Example: 40 and 6 give 20 - 6 = 14.
            double kitchenStock = (18 + random.nextInt(13)) * 2;
            double diff = 4 + random.nextInt(5);

            this.question = NumberUtils.replaceTokens(true, this.config.getString(StringLookup.get(2026)),
                    kitchenStock, diff
            );

            this.solution = StringLookup.get(2027)
                    + (int) kitchenStock + StringLookup.get(2028)
                    + (int) kitchenStock + StringLookup.get(2029)
                    + (int) (kitchenStock / 2) + StringLookup.get(2030)
                    + (int) diff + StringLookup.get(2031)
                    + (int) (kitchenStock / 2) + StringLookup.get(2032)
                    + (int) diff + StringLookup.get(2033)
                    + (int) (kitchenStock / 2 - diff) + StringLookup.get(2034);

            this.answer = NumberUtils.roundTo((kitchenStock / 2 - diff), 2);
            this.hint = StringLookup.get(2035);
        }

        else if (level == 5) {
            // Level 5: a value from 10 to 22 that is both shown in the question and returned
            // unchanged as the answer.
            double maxSpots = 10 + random.nextInt(13);

            this.question = NumberUtils.replaceTokens(true, this.config.getString(StringLookup.get(2036)),
                    maxSpots
            );

            this.solution = StringLookup.get(2037)
                    + (int) maxSpots + StringLookup.get(2038)
                    + (int) maxSpots + StringLookup.get(2039)
                    + (int) maxSpots + StringLookup.get(2040);

            this.answer = maxSpots;
            this.hint = StringLookup.get(2041);
        }

        else if (level == 6) {
            // Level 6: nonNWcc is nonNWBlack times maxPairs and product multiplies that by
            // nonNWBlack again, so product / maxPairs in the solution equals nonNWBlack squared.
            // Example: maxPairs 5, nonNWBlack 6, blackNonNWcc 5 give nonNWcc 30, product 180, 180
            // / 5 = 36 and total 30 + 5 = 35.
            double maxPairs = 5 + random.nextInt(5);
            double nonNWBlack = 6 + random.nextInt(6);
            double nonNWcc = nonNWBlack * maxPairs;
            double product = nonNWcc * nonNWBlack;
            double blackNonNWcc = 5 + random.nextInt(6);

            // nonNWBlack and nonNWcc are not passed to the question; only maxPairs, a literal 1.0,
            // product and blackNonNWcc are.
            this.question = NumberUtils.replaceTokens(true, this.config.getString(StringLookup.get(2042)),
                    maxPairs, 1.0, product, blackNonNWcc
            );

            double total = nonNWcc + blackNonNWcc;

            this.solution = StringLookup.get(2043)
                    + (int) maxPairs + StringLookup.get(2044)
                    + (int) maxPairs + StringLookup.get(2045)
                    + (int) product + StringLookup.get(2046)
                    + (int) (product / maxPairs) + StringLookup.get(2047)
                    + (int) nonNWBlack + StringLookup.get(2048)
                    + (int) maxPairs + StringLookup.get(2049)
                    + (int) nonNWcc + StringLookup.get(2050)
                    + (int) blackNonNWcc + StringLookup.get(2051)
                    + (int) nonNWcc + StringLookup.get(2052)
                    + (int) blackNonNWcc + StringLookup.get(2053)
                    + (int) total + StringLookup.get(2054);

            this.answer = NumberUtils.roundTo(total, 2);
            this.hint = StringLookup.get(2055);
        }

        else if (level == 7) {
            // Level 7: shortFive exceeds eggsPerCarton by 3 to 5, and cartons ends up at least 1
            // above its drawn value of 8 to 13 because the loop adds one before its first test.
            double total = 10 + random.nextInt(16);
            double eggsPerCarton = 10 + random.nextInt(8);
            double cartons = 8 + random.nextInt(6);
            double shortFive = eggsPerCarton + (3 + random.nextInt(3));
            double values;
            double totalCartons;
            double combinedTotal;

            // Raise the carton count until both divisions come out even
            do {
                // The first test is always false, since combinedTotal - values is cartons *
                // shortFive; the loop ends when totalCartons divides combinedTotal, which holds
                // once it divides total * (shortFive - eggsPerCarton). That product is at least 3
                // * total, never below the starting totalCartons, so the loop always stops.
                cartons = cartons + 1;
                values = total * eggsPerCarton;
                combinedTotal = (cartons * shortFive) + values;
                totalCartons = total + cartons;
            } while (anyOf((combinedTotal - values) % cartons != 0,
                    combinedTotal % totalCartons != 0));

            // Example: total 10, eggs 10, shortFive 13 stops at 20 cartons. values is 100,
            // combinedTotal is 360 and totalCartons is 30, so targetPrice is 12 - 10 = 2.
            double targetPrice = (combinedTotal / totalCartons) - eggsPerCarton;

            // targetPrice is passed but shortFive is not; the answer recovers shortFive from the
            // other values.
            this.question = NumberUtils.replaceTokens(true, this.config.getString(StringLookup.get(2056)),
                    total, eggsPerCarton, cartons, targetPrice
            );

            // revenue equals combinedTotal, so (revenue - values) / cartons always comes back to
            // shortFive. In the example above that is 260 / 20 = 13.
            double revenue = totalCartons * (eggsPerCarton + targetPrice);

            // (eggsPerCarton + targetPrice) is printed without an int cast, so it appears as a
            // double such as 12.0.
            this.solution = StringLookup.get(2057)
                    + (int) total + StringLookup.get(2058)
                    + (int) total + StringLookup.get(2059)
                    + (int) eggsPerCarton + StringLookup.get(2060)
                    + (int) values + StringLookup.get(2061)
                    + (int) totalCartons + StringLookup.get(2062)
                    + (int) totalCartons + StringLookup.get(2063)
                    + (eggsPerCarton + targetPrice) + StringLookup.get(2064)
                    + (int) (revenue) + StringLookup.get(2065)
                    + (int) cartons + StringLookup.get(2066)
                    + (int) (revenue) + StringLookup.get(2067)
                    + (int) (values) + StringLookup.get(2068)
                    + (int) (revenue - values) + StringLookup.get(2069)
                    + (int) cartons + StringLookup.get(2070)
                    + (int) (revenue - values) + StringLookup.get(2071)
                    + (int) cartons + StringLookup.get(2072)
                    + NumberUtils.roundTo(((revenue - values) / cartons), 2)
                    + StringLookup.get(2073);

            // With the ranges above, this answer is a whole number from 13 to 22.
            this.answer = NumberUtils.roundTo(((revenue - values) / cartons), 2);
            this.hint = StringLookup.get(2074);
        }

        else if (level == 8) {
            // Level 8: profitBar and dollarBars are drawn from 1 to 10 and forced to differ, so
            // dollarBars can reach 11.
            double profitBar = random.nextInt(10) + 1;
            double dollarBars = random.nextInt(10) + 1;
            if (profitBar == dollarBars) {
                dollarBars = dollarBars + 1;
            }
            // opt comes from the bare pair and npv from both values shifted by years, each as a
            // two-element array from NumberUtils.normalizePair.
            double[] opt = NumberUtils.normalizePair(profitBar, dollarBars);
            double years = random.nextInt(11) + 5;
            double[] npv = NumberUtils.normalizePair(profitBar + years, dollarBars + years);
            // When the second entries match, only opt[1] is raised by one; opt[0] and npv keep
            // their values.
            if (opt[1] == npv[1]) {
                opt[1] = opt[1] + 1;
            }

            this.question = NumberUtils.replaceTokens(true, this.config.getString(StringLookup.get(2075)),
                    opt[0], opt[1], years, npv[0], npv[1]
            );

            // The ratio printed twice near the end is concatenated unrounded and can show many
            // decimal digits; only the final product goes through roundTo.
            this.solution = StringLookup.get(2076)
                    + (int) opt[0] + StringLookup.get(2077)
                    + (int) opt[1] + StringLookup.get(2078)
                    + (int) years + StringLookup.get(2079)
                    + (int) opt[0] + StringLookup.get(2080)
                    + (int) years + StringLookup.get(2081)
                    + (int) opt[1] + StringLookup.get(2082)
                    + (int) years + StringLookup.get(2083)
                    + (int) npv[0] + StringLookup.get(2084)
                    + (int) npv[1] + StringLookup.get(2085)
                    + (int) npv[1] + StringLookup.get(2086)
                    + (int) opt[0] + StringLookup.get(2087)
                    + (int) years + StringLookup.get(2088)
                    + (int) npv[0] + StringLookup.get(2089)
                    + (int) opt[1] + StringLookup.get(2090)
                    + (int) years + StringLookup.get(2091)
                    + (int) (npv[1] * opt[0]) + StringLookup.get(2092)
                    + (int) (npv[1] * years) + StringLookup.get(2093)
                    + (int) (npv[0] * opt[1]) + StringLookup.get(2094)
                    + (int) (npv[0] * years) + StringLookup.get(2095)
                    + (int) (Math.abs((npv[1] * opt[0]) - (npv[0] * opt[1]))) + StringLookup.get(2096)
                    + (int) (Math.abs((npv[1] * years) - (npv[0] * years))) + StringLookup.get(2097)
                    + ((Math.abs((npv[1] * years) - (npv[0] * years))) / Math.abs((npv[1] * opt[0]) - (npv[0] * opt[1]))) + StringLookup.get(2098)
                    + (int) (opt[1]) + StringLookup.get(2099)
                    + ((Math.abs((npv[1] * years) - (npv[0] * years))) / Math.abs((npv[1] * opt[0]) - (npv[0] * opt[1]))) + StringLookup.get(2100)
                    + NumberUtils.roundTo(((opt[1] * Math.abs((npv[1] * years) - (npv[0] * years))) / Math.abs((npv[1] * opt[0]) - (npv[0] * opt[1]))), 2) + StringLookup.get(2101);

            // The numerator equals years times the absolute difference of npv[1] and npv[0].
            // Example with opt {1, 2}, npv {3, 4} and years 5: numerator 5 * 1 = 5, denominator |4
            // * 1 - 3 * 2| = 2, and 2 * 5 / 2 = 5.0.
            this.answer = NumberUtils.roundTo(((opt[1] * Math.abs((npv[1] * years) - (npv[0] * years))) / Math.abs((npv[1] * opt[0]) - (npv[0] * opt[1]))), 2);
            this.hint = StringLookup.get(2102);
        }

        else if (level == 9) {
            // Level 9: totalDollarBars is wholesale times (marketValue + 1), and both answers are
            // stored unrounded since all parts are whole. Example: marketValue 2, wholesale 4,
            // unvested 3 give totalDollarBars 12, second answer 8 + 3 = 11 and answer 4 + 11 + 3 =
            // 18.
            double marketValue = 2 + random.nextInt(9);
            double wholesale = 4 + random.nextInt(7);
            double totalDollarBars = ((marketValue * wholesale)) + wholesale;
            double unvested = 3 + random.nextInt(7);

            // wholesale itself is not passed; only totalDollarBars, marketValue and unvested are.
            this.question = NumberUtils.replaceTokens(true, this.config.getString(StringLookup.get(2103)),
                    totalDollarBars, marketValue, unvested
            );

            this.solution = StringLookup.get(2104)
                    + (int) totalDollarBars + StringLookup.get(2105)
                    + (int) marketValue + StringLookup.get(2106)
                    + (int) (marketValue * wholesale) + StringLookup.get(2107)
                    + (int) wholesale + StringLookup.get(2108)
                    + (int) (unvested) + StringLookup.get(2109)
                    + (int) ((marketValue * wholesale) + unvested) + StringLookup.get(2110)
                    + (int) (wholesale + unvested) + StringLookup.get(2111)
                    + (int) (unvested) + StringLookup.get(2112)
                    + (int) (wholesale + ((marketValue * wholesale) + unvested) + (unvested)) + StringLookup.get(2113)
                    + (int) (unvested) + StringLookup.get(2114)
                    + (int) ((marketValue * wholesale) + unvested) + StringLookup.get(2115);

            this.multiStep = true;
            this.answer = (wholesale + ((marketValue * wholesale) + unvested) + (unvested));
            this.secondAnswer = ((marketValue * wholesale) + unvested);
            this.hint = StringLookup.get(2116);
        }
    }

    /**
     * Return the solution to the equation.
     *
     * @return the solution
     */
    @Override
    public double getAnswer() {
        // Fixed at construction; 0.0 if the level matched no branch.
        return answer;
    }

    /**
     * Return the additional solution to the equation.
     *
     * @return the additional solution
     */
    @Override
    public double getSecondAnswer() {
        // Meaningful only when hasSecondAnswer returns true; otherwise it is 0.0.
        return secondAnswer;
    }

    /**
     * Return the description of the solution.
     *
     * @return the solution description
     */
    @Override
    public String getSolution() {
        // Null when no level branch ran.
        return solution;
    }

    /**
     * Return the title of this problem type.
     *
     * @return the title
     */
    @Override
    public String getTitle() {
        // Returns hint, which each level branch replaces with its own lookup string.
        return hint;
    }

    /**
     * Return the highest type index callers cycle through.
     *
     * @return the highest type index
     */
    @Override
    public int getLastType() {
        // The same static value for every instance, whatever level this problem was built with.
        return limit;
    }

    /**
     * Return the question of this problem.
     *
     * @return the question
     */
    @Override
    public String getQuestion() {
        // Filled by replaceTokens from the config template; null if no level branch ran.
        return question;
    }

    /**
     * Return the optional flag, which this problem never sets.
     *
     * @return the optional flag
     */
    @Override
    public boolean hasChoices() {
        return optional;
    }

    /**
     * Return if this problem has multiple questions.
     *
     * @return true if yes, false if no
     */
    @Override
    public boolean hasSecondAnswer() {
        return multiStep;
    }

    /**
     * Return the list of choices.
     *
     * @return the list of choices
     */
    @Override
    public String[] getChoices() {
        return choices;
    }

    /**
     * Return true if either condition holds.
     */
    private boolean anyOf(boolean x, boolean y) {
        // The four branches together return true when x, y or both are true and false only when
        // both are false, the same result as x || y, except that both arguments are evaluated
        // before the call rather than short-circuited.
        if (x && y) {
            return true;
        }

        else if (x && !y) {
            return true;
        }

        else if (!x && y) {
            return true;
        }

        else if (x || y) {
            return true;
        }

        return false;
    }
}
