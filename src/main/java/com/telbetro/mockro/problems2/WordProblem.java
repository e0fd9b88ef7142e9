/*
 * Builds one randomly generated arithmetic word problem per instance. The constructor stores two
 * JSON objects, creates a Random and immediately runs generate, where problemOffset (0 to 8) picks
 * one of nine problem kinds. Each branch draws integers from fixed ranges and fills a template
 * from templateJson to form the question. It then concatenates a worked solution that starts with
 * a string from dataJson, and stores the numeric answer and a title string. All text fragments and
 * JSON keys come from StringLookup.decode by index, and the Problem overrides at the end only read
 * the fields generate filled.
 */
package com.telbetro.mockro.problems2;

import static text.lookup.table.StringLookup.decode;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import com.telbetro.mockro.problems.NumberUtils;
import text.lookup.table.StringLookup;

/**
 * Instances are filled once, in the constructor, and nothing in the class changes those fields
 * afterwards.
 */
public class WordProblem extends Problem{
    private String statement;
    /**
     * templateJson supplies the question templates and dataJson the opening line of each solution;
     * both are read by key only inside generate.
     */
    private JSONObject templateJson, dataJson;
    /**
     * answerValue holds the numeric result of the chosen branch and stays 0.0 when problemOffset
     * is outside 0 to 8, because then no branch runs.
     */
    private double answerValue, score;
    /**
     * Every branch from 0 to 8 replaces this looked-up default, so it only survives for other
     * offsets.
     */
    private String solution, answerText = StringLookup.decode(2120);
    private static int lastType = 8;
    private String choices[] = new String[4];
    private boolean multipleChoice, ordered;
    /**
     * Unseeded, so two instances normally produce different problems and a run cannot be replayed
     * with the same numbers.
     */
    private Random random;

    /**
     * The JSON fields and random must be assigned before generate is called, because generate
     * reads all three; a missing key in either object surfaces as the JSONException thrown by
     * getString.
     */
    public WordProblem(JSONObject problemTemplates, JSONObject keyValuePairsData, int problemOffset) throws JSONException {
        templateJson = problemTemplates;
        dataJson = keyValuePairsData;

        random = new Random();

        generate(problemOffset);
    }

    /**
     * Only the branch matching problemOffset assigns statement, solution, answerValue and
     * answerText. The locals are reused by name across branches, but each branch draws its own
     * values, so no branch sees another's numbers.
     */
    private void generate(int problemOffset) throws JSONException {
        double price1, quantity1;
        double price2, quantity2;
        double price3, quantity3;
        double value1, amount1, value2, amount2;
        double initial1, initial2;

        decode(2121);
        // Prices are multiples of 10 from 10 to 90 and quantities run 5 to 20, so the divisor
        // price1 + price2 + price3 is at least 30 and never zero. The answer is the price-weighted
        // average of the quantities: prices 10, 20, 30 with quantities 5, 10, 15 give 700 / 60 =
        // 11.666…, which is then passed to roundTo with 2.
        if (problemOffset == 0) {
            price1 = (random.nextInt(9) + 1) * 10;
            quantity1 = random.nextInt(16) + 5;
            price2 = (random.nextInt(9) + 1) * 10;
            quantity2 = random.nextInt(16) + 5;
            price3 = (random.nextInt(9) + 1) * 10;
            quantity3 = random.nextInt(16) + 5;

            statement = NumberUtils.replaceTokens(true, templateJson.getString(decode(2122)), price1, quantity1, price2, quantity2,
                    price3, quantity3);

            // The (int) casts print the inputs without a decimal part, while the two sums and the
            // final result are printed as doubles.
            solution = dataJson.getString(decode(2123))
                    + decode(2124)
                    + (int) price1
                    + decode(2125)
                    + (int) price2
                    + decode(2126)
                    + (int) price3
                    + decode(2127)
                    + (int) quantity1
                    + decode(2128)
                    + (int) quantity2
                    + decode(2129)
                    + (int) quantity3
                    + decode(2130)
                    + (int) price1
                    + decode(2131)
                    + (int) quantity1
                    + decode(2132)
                    + (int) price2
                    + decode(2133)
                    + (int) quantity2
                    + decode(2134)
                    + (int) price3
                    + decode(2135)
                    + (int) quantity3
                    + decode(2136)
                    + (int) price1
                    + decode(2137)
                    + (int) price2
                    + decode(2138)
                    + (int) price3
                    + decode(2139)
                    + (price1*quantity1 + price2*quantity2 + price3*quantity3)
                    + decode(2140)
                    + (price1 + price2 + price3)
                    + decode(2141)
                    + NumberUtils
                    .roundTo((price1 * quantity1 + price2 * quantity2 + price3 * quantity3)
                            / (price1 + price2 + price3), 2) + decode(2142);

            // Uses the same expression as the printed result, so the stored answer matches the
            // last number in the solution; every branch below follows this pattern.
            answerValue = NumberUtils.roundTo(
                    (price1 * quantity1 + price2 * quantity2 + price3 * quantity3) / (price1 + price2 + price3), 2);

            answerText = decode(2143);
        } else if (problemOffset == 1) {
            String[] labels = {
                    decode(2144),
                    decode(2145),
                    decode(2146),
                    decode(2147)
            };
            // The randomly picked label only appears in the text and has no effect on the numbers.
            int choiceIndex = random.nextInt(labels.length);
            value1 = random.nextInt(26) + 10; //10-35
            amount1 = (random.nextInt(26) + 20) * 100; //2000-4500
            value2 = random.nextInt(26) + 10; //10-35
            amount2 = (random.nextInt(26) + 15) * 100;//1500-4000

            // These bumps make each pair distinct before ordering: amount1 + 2500 cannot equal
            // amount2, and value1 + 4 cannot equal value2, since in each case the two were equal.
            // After the swaps below, value2 > value1 strictly, so value2 - value1 is positive and
            // the later division is never by zero.
            if (amount1 == amount2) amount1 += 2500;
            if (value1 == value2) value1 += 4;

            // The !(a > b) test would also swap equal values, but the bump above has already ruled
            // equality out.
            if (!(amount2 > amount1)) {
                double temp = amount1;
                amount1 = amount2;
                amount2 = temp;
            }

            if (!(value2 > value1)) {
                double temp = value1;
                value1 = value2;
                value2 = temp;
            }

            statement = templateJson.getString(decode(2148));
            statement = statement.replace(decode(2149), decode(2150)
                    + (int) value2);
            statement = statement.replace(decode(2151), decode(2152)
                    + labels[choiceIndex]);
            statement = statement.replace(decode(2153), decode(2154)
                    + (int) (value2 * amount2));
            statement = statement.replace(decode(2155), decode(2156)
                    + (int) value1);
            statement = statement.replace(decode(2157), decode(2158)
                    + (int) amount1);

            solution = dataJson.getString(decode(2159)) + decode(2160) + (int) value2
                    + decode(2161) + labels[choiceIndex] + decode(2162)
                    + (int) (value2 * amount2)
                    + decode(2163) + (int) value2 + decode(2164)
                    + (int) amount2 + decode(2165)
                    + (int) value2 + decode(2166)
                    + (int) value1 +decode(2167)
                    + (int) amount2 + decode(2168)
                    + (int) amount1 + decode(2169)
                    + (int) value2 + decode(2170)
                    + (int) value1 + decode(2171)
                    + (int) (value2 - value1) + decode(2172)
                    + labels[choiceIndex] + decode(2173) + (int) value2 + decode(2174)
                    + (int) amount2 + decode(2175) + (int) value1 + decode(2176)
                    + (int) amount1 + decode(2177) + (int) value2 + decode(2178)
                    + (int) value1 + decode(2179) + (int) (value2 * amount2) + decode(2180)
                    + (int) (value1 * amount1) + decode(2181)
                    + (int) ((value2 - value1)) + decode(2182)
                    + (int) ((value2 * amount2 - value1 * amount1)) + decode(2183)
                    + (int) ((value2 - value1)) + decode(2184)
                    + NumberUtils.roundTo(((value2 * amount2 - value1 * amount1)/(value2-value1)), 2)
                    + decode(2185);

            // Example: value1 10, amount1 2000, value2 20 and amount2 3000 give (60000 - 20000) /
            // (20 - 10) = 4000.
            answerValue = NumberUtils.roundTo(((value2 * amount2 - value1 * amount1)/(value2-value1)), 2);

            answerText = decode(2186);
        } else if (problemOffset == 2) {
            // random.nextInt(1) always returns 0, so quantity1 is always 1, while initial1 runs 20
            // to 44 and initial2 runs 12 to 18.
            initial1 = random.nextInt(25) + 20;
            initial2 = random.nextInt(7) + 12;
            quantity1 = random.nextInt(1) + 1;

            statement = templateJson.getString(decode(2187));
            statement = statement.replace(decode(2188), decode(2189) + (int) initial1);
            statement = statement.replace(decode(2190), decode(2191) + (int) initial2);
            statement = statement.replace(decode(2192), decode(2193) + (int) quantity1);

            // Unlike the other branches, most values here are concatenated without (int), so
            // doubles such as 30.0 appear in the solution text.
            solution = dataJson.getString(decode(2194)) + decode(2195)
                    + initial1 + decode(2196) + (initial1 + 1)
                    + decode(2197) + initial2 + decode(2198) + initial2 + decode(2199)
                    + quantity1 + decode(2200)
                    + (initial2 - quantity1) + decode(2201)
                    + (initial1 + 1) + decode(2202)
                    + initial2 + decode(2203)
                    + (initial2 - quantity1)
                    + decode(2204) + (initial2 - quantity1) + decode(2205)
                    + ((initial1 + 1) * (initial2 - (initial2 - quantity1)) + (initial2 - quantity1)) + decode(2206);

            // This reduces to (initial1 + 1) * quantity1 + initial2 - quantity1, which is initial1
            // + initial2 when quantity1 is 1; for 30 and 15 it gives 31 * 1 + 14 = 45.
            answerValue = (initial1 + 1) * (initial2 - (initial2 - quantity1)) + (initial2 - quantity1);
            answerText = decode(2207);
        } else if (problemOffset == 3) {
            // initial runs 40 to 100, quantity1 10 to 40 and quantity2 1 to 4. The answer is
            // initial + quantity1 * quantity2, for example 50 + 20 * 3 = 110.
            double initial = random.nextInt(61) + 40;
            quantity1 = random.nextInt(31) + 10;
            quantity2 = random.nextInt(4) + 1;
            statement = templateJson.getString(decode(2208));
            statement = statement.replace(decode(2209), decode(2210) + (int) quantity1);
            statement = statement.replace(decode(2211), decode(2212) + (int) quantity2);
            statement = statement.replace(decode(2213), decode(2214) + (int) initial);

            solution = dataJson.getString(decode(2215)) + decode(2216)
                    + (int) quantity1 + decode(2217) + (int) initial + decode(2218)
                    + (int) quantity2 + decode(2219) + (int) initial
                    + decode(2220) + (int) quantity1 + decode(2221)
                    + (int) quantity2 + decode(2222)
                    + NumberUtils.roundTo(initial+quantity1*quantity2, 2);

            answerValue = NumberUtils.roundTo(initial+quantity1*quantity2, 2);
            answerText = decode(2223);
        } else if (problemOffset == 4) {
            // initial2 - quantity1 is at least 50 - 29 = 21, so the divisor below is positive.
            // quantity2 is a multiple k (3 to 7) of it, which makes quantity2 * (initial1 -
            // quantity1) / (initial2 - quantity1) equal k * (initial1 - quantity1) exactly.
            initial1 = random.nextInt(20) + 30;
            initial2 = random.nextInt(16) + 50;
            quantity1 = random.nextInt(20) + 10;
            quantity2 = (initial2 - quantity1);
            quantity2 = (random.nextInt(5) + 3) * (quantity2);
            statement = templateJson.getString(decode(2224));
            statement = statement.replace(decode(2225),
                    decode(2226) + (int) quantity2);
            statement = statement.replace(decode(2227),
                    decode(2228) + (int) initial1);
            statement = statement.replace(decode(2229),
                    decode(2230) + (int) (initial2));
            statement = statement.replace(decode(2231),
                    decode(2232) + (int) (quantity1));

            // In the (int) quantity2 * (initial1 - quantity1) term the cast binds to quantity2
            // alone, so the product is a double and prints with a decimal part.
            solution = dataJson.getString(decode(2233)) + decode(2234) + (int) quantity2
                    + decode(2235) + (int) initial1 + decode(2236)
                    + (int) (initial2) + decode(2237)
                    + (int) quantity1 + decode(2238)
                    + (int) quantity2 + decode(2239) + (int) initial1
                    + decode(2240) + (int) quantity1 + decode(2241)
                    + (int) (initial2) + decode(2242)
                    + (int) quantity1 + decode(2243)
                    + (int) quantity2 * (initial1 - quantity1) + decode(2244)
                    + ((int) (initial2 - quantity1)) + decode(2245)
                    + (NumberUtils.roundTo(
                    quantity2 * (initial1 - quantity1) / (initial2 - quantity1), 2)) + decode(2246)
                    + (int) (quantity2) + decode(2247)
                    + (NumberUtils.roundTo(quantity2 * (initial1 - quantity1) / (initial2 - quantity1), 2)) + decode(2248)
                    + NumberUtils.roundTo((quantity2 - (quantity2 * (initial1 - quantity1) / (initial2 - quantity1))), 2) + decode(2249);

            // Example: initial1 40, initial2 60, quantity1 20 and k 4 give quantity2 160, then 160
            // * 20 / 40 = 80, and the answer is 160 - 80 = 80.
            answerValue = NumberUtils.roundTo((quantity2 - (quantity2 * (initial1 - quantity1) / (initial2 - quantity1))), 2);
            answerText = decode(2250);
        } else if (problemOffset == 5){
            // initial1 runs 250 to 450, initial2 500 to 800 and quantity1 150 to 350. The swap and
            // the +150 below leave quantity1 strictly below initial1, so quantity1 - initial1 is
            // negative and never zero.
            initial1 = random.nextInt(201) + 250;
            initial2 = random.nextInt(301) + 500; //500-800

            quantity1 = random.nextInt(201) + 150;
            if (quantity1>initial1) {
                int temp = (int) quantity1;
                quantity1 = initial1;
                initial1 = temp;
            }
            if (initial1 == quantity1) initial1+=150;


            // quantity2 is (quantity1 - initial1) times k, with k from 4 to 7, and negating it
            // makes it positive. The answer then equals k * (initial2 - initial1): initial1 300,
            // initial2 600, quantity1 200 and k 5 give quantity2 500 and 500 * (300 - 600) / (200
            // - 300) = 1500.
            quantity2 = (quantity1 - initial1)*(random.nextInt(4)+4);
            quantity2 *= -1;

            statement = templateJson.getString(decode(2251));
            statement = statement.replace(decode(2252),
                    decode(2253) + (int)initial1);
            statement = statement.replace(decode(2254),
                    decode(2255) + (int)initial2);
            statement = statement.replace(decode(2256),
                    decode(2257) + (int)quantity1);
            statement = statement.replace(decode(2258),
                    decode(2259) + (int)quantity2);

            // As in the previous branch, (int) applies only to quantity2 in the product term, so
            // that product prints as a double.
            solution = dataJson.getString(decode(2260)) + decode(2261) + (int) quantity2
                    + decode(2262) +(int) initial1 + decode(2263)
                    +(int) initial2 + decode(2264)
                    +(int) quantity1 + decode(2265)
                    +(int) quantity2 + decode(2266) + (int) initial1
                    + decode(2267) + (int) initial2 + decode(2268)
                    + (int) quantity1 + decode(2269)
                    + (int) initial1 + decode(2270)
                    + (int) quantity2*(initial1 - initial2)+decode(2271)
                    + (quantity1 - initial1) + decode(2272)
                    + NumberUtils.roundTo(quantity2*(initial1 - initial2)/((quantity1 - initial1)), 2)+decode(2273);

            answerValue = NumberUtils.roundTo(quantity2*(initial1 - initial2)/((quantity1 - initial1)), 2);
            answerText = decode(2274);

        } else if (problemOffset == 6) {
            // Three values from 25 to 99. The expression 3abc / (ab + bc + ca) is their harmonic
            // mean, 3 / (1/a + 1/b + 1/c); with all three equal to 50 it gives 375000 / 7500 = 50.
            initial1 = random.nextInt(75)+25;
            initial2 = random.nextInt(75)+25;
            quantity2 = random.nextInt(75)+25;

            statement = templateJson.getString(decode(2275));
            statement = statement.replace(decode(2276),
                    decode(2277) + (int)initial1);
            statement = statement.replace(decode(2278),
                    decode(2279) + (int)initial2);
            statement = statement.replace(decode(2280),
                    decode(2281) + (int)quantity2);

            solution = dataJson.getString(decode(2282)) + decode(2283) + (int)initial1
                    + decode(2284) +(int) initial2 + decode(2285)
                    +(int) quantity2 + decode(2286)
                    +(int) initial1 + decode(2287)
                    +(int) initial2 + decode(2288) + (int) quantity2
                    + decode(2289) + (int) initial1 + decode(2290)
                    + (int) initial2 + decode(2291)
                    + (int) initial2 + decode(2292)
                    + (int) quantity2 + decode(2293)
                    + (int) quantity2 + decode(2294)
                    + (int) initial1 + decode(2295)
                    + (3*initial1*initial2*quantity2) + decode(2296)
                    + (initial1*initial2) + decode(2297)
                    + (initial2*quantity2) + decode(2298)
                    + (quantity2*initial1) + decode(2299)
                    + (NumberUtils.roundTo((3*initial1*initial2*quantity2)/((initial1*initial2)+(initial2*quantity2)+(quantity2*initial1)), 2)) +decode(2300);

            answerValue = (NumberUtils.roundTo((3*initial1*initial2*quantity2)/((initial1*initial2)+(initial2*quantity2)+(quantity2*initial1)), 2));
            answerText = decode(2301);
        } else if (problemOffset == 7) {
            // Each of x, y and z is its base (2 to 12) times a factor from 2 to 5, so x / initial1
            // and the other two quotients are whole numbers. Example: bases 4, 6, 3 with factors
            // 3, 2, 4 give x = y = z = 12, and 36 / (3 + 2 + 4) = 4.
            initial1 = random.nextInt(11)+2;
            initial2 = random.nextInt(11)+2;
            quantity2 = random.nextInt(11)+2;

            double x = (random.nextInt(4)+2) * initial1,
                    y = (random.nextInt(4)+2) * initial2,
                    z = (random.nextInt(4)+2) * quantity2;

            statement = templateJson.getString(decode(2302));
            statement = statement.replace(decode(2303),
                    decode(2304) + (int) x);
            statement = statement.replace(decode(2305),
                    decode(2306) + (int) initial1);
            statement = statement.replace(decode(2307),
                    decode(2308) + (int)y);
            statement = statement.replace(decode(2309),
                    decode(2310) + (int)initial2);
            statement = statement.replace(decode(2311),
                    decode(2312) + (int)z);
            statement = statement.replace(decode(2313),
                    decode(2314) + (int) quantity2);

            solution = dataJson.getString(decode(2315)) + decode(2316) + (int)x
                    + decode(2317) +(int) y + decode(2318)
                    +(int) z + decode(2319)
                    +(int) initial1 + decode(2320)
                    +(int) initial2 + decode(2321) + (int)quantity2
                    + decode(2322) + (int) x + decode(2323)
                    + (int)y + decode(2324)
                    + (int) z + decode(2325)
                    + (int) x + decode(2326)
                    + (int) initial1 + decode(2327)
                    + (int) y + decode(2328)
                    + (int) initial2 + decode(2329)
                    + (int) z + decode(2330)
                    + (int) quantity2 + decode(2331)
                    + ((x+y+z)) + decode(2332)
                    + x/initial1 + decode(2333)
                    + y/initial2 + decode(2334)
                    +z /(quantity2) +decode(2335)
                    + (NumberUtils.roundTo((x+y+z)/(  x/initial1  + y/initial2 + z /quantity2), 2)) + decode(2336);

            answerValue = (NumberUtils.roundTo((x+y+z)/(  x/initial1  + y/initial2 + z /quantity2), 2));
            answerText = decode(2337);
        } else if (problemOffset == 8) {
            initial1 = random.nextInt(11) + 10; //10-20
            initial2 = random.nextInt(11) + 10; //10-20

            // random.nextInt(1) is always 0, so every multiplier is 2 and quantity1 and quantity2
            // are exactly twice their bases. y = 100 - (quantity1 + quantity2) therefore stays
            // between 20 and 60, and x is 2y.
            quantity1 = (random.nextInt(1) + 2) * initial1;//20-40
            quantity2 = (random.nextInt(1) + 2) * initial2; //20-40
            double y = 100-(quantity1+quantity2); //20-60

            double x = (random.nextInt(1) + 2)  * y; //40-120
            statement = templateJson.getString(decode(2338));

            statement = statement.replace(decode(2339),
                    decode(2340) + (int)quantity1);
            statement = statement.replace(decode(2341),
                    decode(2342) + (int)initial1);
            statement = statement.replace(decode(2343),
                    decode(2344) + (int)quantity2);
            statement = statement.replace(decode(2345),
                    decode(2346) + (int)initial2);
            statement = statement.replace(decode(2347),
                    decode(2348) + (int)y);
            statement = statement.replace(decode(2349),
                    decode(2350) + (int)x);

            solution = dataJson.getString(decode(2351)) + decode(2352)
                    + (int)quantity1+ decode(2353) + (int) quantity2 + decode(2354)
                    + (int)y+ decode(2355)+ (int) initial1 + decode(2356)
                    + (int)initial2+ decode(2357)+ (int) x
                    + decode(2358)+ (int)quantity1+ decode(2359)
                    + (int) initial1 + decode(2360)
                    + (int)quantity2+ decode(2361)
                    + (int) initial2 + decode(2362)
                    + (int)y+ decode(2363)
                    + (int) x + decode(2364)
                    + NumberUtils.roundTo(1./((quantity1/(100*initial1) + quantity2/(100*initial2) + y/(100*x))), 2)
                    + decode(2365);


            // With the multipliers fixed, quantity1/(100*initial1) and quantity2/(100*initial2)
            // are each 0.02 and y/(100*x) is 0.005. The reciprocal of their sum, 0.045, is about
            // 22.22 for every draw before rounding.
            answerValue = NumberUtils.roundTo(1./((quantity1/(100*initial1) + quantity2/(100*initial2) + y/(100*x))), 2);
            answerText = decode(2366);
        }
    }


    /**
     * Returns the value stored by generate, which is 0.0 when no branch ran.
     */
    @Override
    public double getAnswer() {
        return answerValue;
    }

    @Override
    public double getSecondAnswer() {
        return score;
    }

    /**
     * Null when problemOffset matched no branch.
     */
    @Override
    public String getSolution() {
        return solution;
    }

    /**
     * Returns answerText, which generate sets per branch.
     */
    @Override
    public String getTitle() {
        return answerText;
    }

    /**
     * Returns the static lastType, which nothing in this class changes, so it is 8 for every
     * instance.
     */
    @Override
    public int getLastType() {
        return lastType;
    }

    /**
     * Returns the filled template, or null when no branch ran.
     */
    @Override
    public String getQuestion() {
        return statement;
    }

    @Override
    public boolean hasChoices() {
        return ordered;
    }

    @Override
    public boolean hasSecondAnswer() {
        return multipleChoice;
    }

    @Override
    public String[] getChoices() {
        return choices;
    }
}
