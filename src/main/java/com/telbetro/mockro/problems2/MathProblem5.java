/*
 * Builds one randomly generated arithmetic word problem per instance, choosing among eleven
 * formulas by a level from 0 to 10. The constructor stores two JSON objects and a new Random, then
 * calls generate. generate picks numbers for the chosen level, fills a formulaData template
 * through NumberUtils.replaceTokens to make the question, and joins a textData entry with lookup
 * strings to make a worked explanation. Each branch either records a numeric answer or fills the
 * four-entry steps array for multiple choice, with the correct entry first and three distractors
 * built above it. generate runs only from the constructor, and the getters then return what it
 * produced.
 */
package com.telbetro.mockro.problems2;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import com.telbetro.mockro.problems.NumberUtils;
import text.lookup.table.StringLookup;

/**
 * The getters report values that generate computed once, during construction.
 */
public class MathProblem5 extends Problem {
    /**
     * Numeric answer. It stays 0.0 in the branches that fill choices instead, and for any level
     * outside 0 to 10.
     */
    private double answerValue;
    /**
     * Question text made from a formulaData template with the drawn numbers substituted;
     * getQuestion returns it.
     */
    private String title;
    /**
     * Worked explanation assembled in generate; getSolution returns it.
     */
    private String description;
    /**
     * Starts as a lookup string, and each level branch replaces it; getTitle returns it, so a
     * level outside 0 to 10 leaves the initial value.
     */
    private String solution = StringLookup.get(4946);
    /**
     * Four choice texts. When a branch fills them, index 0 holds the correct entry; otherwise
     * these initial lookup strings remain.
     */
    private String[] steps = new String[]{StringLookup.get(4947), StringLookup.get(4948), StringLookup.get(4949), StringLookup.get(4950)};
    private boolean complete;
    private double weight;
    /**
     * Set true only where steps is filled: the remainder cases of levels 1 to 3, and levels 6 and
     * 7. hasChoices reads it.
     */
    private boolean hasStepsFlag;
    /**
     * Read with getString, which throws JSONException when a key is missing; it supplies the
     * question templates.
     */
    private JSONObject formulaData;
    /**
     * Supplies the opening sentence of each explanation, also read with getString.
     */
    private JSONObject textData;
    /**
     * A new generator is created for each instance, so each problem draws its own sequence.
     */
    private Random random;
    /**
     * Shared by every instance and returned by getLastType.
     */
    private static int lastType = 10;

    /**
     * Order matters here: generate reads formulaData, textData and random, so all three must be
     * assigned before it runs. A JSONException from a missing key propagates out of the
     * constructor, and no instance is made.
     */
    public MathProblem5(JSONObject formulaData, JSONObject textData, int level) throws JSONException {
        this.formulaData = formulaData;
        this.textData = textData;
        this.random = new Random();
        this.generate(level);
    }

    /**
     * Dispatches on level. A level outside 0 to 10 matches no branch, so title and description
     * stay null, answerValue stays 0.0, and steps keeps its initial strings.
     */
    private void generate(int level) throws JSONException {
        StringLookup.get(4951);
        if (level == 0) {
            // Level 0: unitA, valueB and unitD are even numbers from 10 to 22, unitC is 4, 6 or 8,
            // and each value is a whole multiple of its unit.
            double unitA = (random.nextInt(7) + 5) * 2;
            double valueA = (random.nextInt(5) + 2) * unitA;
            double valueB = (random.nextInt(7) + 5) * 2;
            double unitC = (random.nextInt(3) + 2) * 2;
            int factorC = random.nextInt(2) + 2;
            double unitD = (random.nextInt(7) + 5) * 2;
            int factorD = random.nextInt(7) + 2;
            double valueC = factorC * unitC;
            double valueD = factorD * unitD;
            this.title = NumberUtils.replaceTokens(true, this.formulaData.getString(StringLookup.get(4952)), valueA, unitD, valueB, valueC, unitA, valueD, unitC);
            // The quotient is always whole, because it equals
            // (valueA/unitA)·factorC·factorD·valueB. For example, unitA=10, valueA=30, valueB=12,
            // unitC=4, valueC=8, unitD=10 and valueD=30 give 86400/400 = 216 = 3·2·3·12.
            double result = valueA * valueB * valueC * valueD / (unitA * unitC * unitD);
            this.description = this.textData.getString(StringLookup.get(4953)) + StringLookup.get(4954) + (int) valueA + StringLookup.get(4955) + (int) unitA + StringLookup.get(4956) + (int) valueB + StringLookup.get(4957) + (int) valueC + StringLookup.get(4958) + (int) unitC + StringLookup.get(4959) + (int) unitD + StringLookup.get(4960) + (int) valueD + StringLookup.get(4961) + valueA + StringLookup.get(4962) + valueB + StringLookup.get(4963) + valueC + StringLookup.get(4964) + unitD + StringLookup.get(4965) + unitA + StringLookup.get(4966) + unitC + StringLookup.get(4967) + valueD + StringLookup.get(4968) + valueA + StringLookup.get(4969) + valueB + StringLookup.get(4970) + valueC + StringLookup.get(4971) + valueD + StringLookup.get(4972) + unitA + StringLookup.get(4973) + unitC + StringLookup.get(4974) + unitD + StringLookup.get(4975) + result + StringLookup.get(4976);
            this.answerValue = result;
            this.solution = StringLookup.get(4977);
        } else if (level == 1) {
            // Level 1: first runs from 4 to 13 and second from first+3 to first+7, so both are
            // positive and the sum is never zero.
            double first = random.nextInt(10) + 4;
            double second = first + 3.0 + random.nextInt(5);
            Double product = first * second;
            Double sum = first + second;
            // With positive operands the remainder is 0 or more, so the test below splits the
            // cases into exact division and a mixed-number answer.
            double remainder = product % sum;
            this.title = NumberUtils.replaceTokens(true, this.formulaData.getString(StringLookup.get(4978)), first, second);
            this.description = this.textData.getString(StringLookup.get(4979)) + StringLookup.get(4980) + (int) first + StringLookup.get(4981) + (int) second + StringLookup.get(4982) + first + StringLookup.get(4983) + second + StringLookup.get(4984) + first + StringLookup.get(4985) + second + StringLookup.get(4986);
            // Truncating toward zero gives the whole part of the mixed number.
            double quotient = (int) (product / sum);
            // Worked case: first=4 and second=8 give product 32 and sum 12, so the remainder is 8,
            // the quotient is 2 and the pair 8/12 goes to normalizePair.
            if (remainder > 0.0D) {
                // Here leftover equals the remainder computed above, because the quotient was
                // truncated.
                double leftover = product - sum * quotient;
                double divisor = sum;
                // The two returned entries are used as the numerator and denominator shown in the
                // correct choice and in the explanation.
                double[] reduced = NumberUtils.normalizePair(Double.valueOf(leftover), Double.valueOf(divisor));
                double reducedNumerator = reduced[0];
                double reducedDenominator = reduced[1];
                this.hasStepsFlag = true;
                int wholePart = (int) quotient;
                int numeratorPart = (int) reducedNumerator;
                int denominatorPart = (int) reducedDenominator;
                this.steps[0] = StringLookup.get(4987) + wholePart + StringLookup.get(4988) + numeratorPart + StringLookup.get(4989) + denominatorPart + StringLookup.get(4990);
                // Each distractor adds at least 2, 3 or 4 to the whole part, so none repeats the
                // correct whole number. They all keep the correct denominator.
                this.steps[1] = StringLookup.get(4991) + (int) (quotient + 2.0 + random.nextInt(12)) + StringLookup.get(4992) + (int) (2.0 + reducedNumerator + random.nextInt(12)) + StringLookup.get(4993) + denominatorPart + StringLookup.get(4994);
                this.steps[2] = StringLookup.get(4995) + (int) (quotient + 3.0 + random.nextInt(14)) + StringLookup.get(4996) + (int) (reducedNumerator + 3.0 + random.nextInt(13)) + StringLookup.get(4997) + denominatorPart + StringLookup.get(4998);
                this.steps[3] = StringLookup.get(4999) + (int) (quotient + 4.0 + random.nextInt(16)) + StringLookup.get(5000) + (int) (reducedNumerator + 4.0 + random.nextInt(14)) + StringLookup.get(5001) + denominatorPart + StringLookup.get(5002);
                this.description = this.description + StringLookup.get(5003) + wholePart + StringLookup.get(5004) + numeratorPart + StringLookup.get(5005) + denominatorPart + StringLookup.get(5006);
                this.solution = StringLookup.get(5007);
            } else {
                // Exact case: first=6 and second=12 give 72/18 = 4, which becomes answerValue, and
                // no choices are set.
                this.description = this.description + StringLookup.get(5008) + (int) quotient + StringLookup.get(5009);
                this.answerValue = quotient;
                this.solution = StringLookup.get(5010);
            }
        } else if (level == 2) {
            // Level 2: second-first lies between 3 and 7, so the divisor is never zero.
            double first = random.nextInt(10) + 4;
            double second = first + 3.0 + random.nextInt(5);
            Double product = first * second;
            Double difference = second - first;
            double remainder = product % difference;
            this.title = NumberUtils.replaceTokens(true, this.formulaData.getString(StringLookup.get(5011)), first, second);
            this.description = this.textData.getString(StringLookup.get(5012)) + StringLookup.get(5013) + (int) first + StringLookup.get(5014) + (int) second + StringLookup.get(5015) + first + StringLookup.get(5016) + second + StringLookup.get(5017) + second + StringLookup.get(5018) + first + StringLookup.get(5019);
            double quotient = (int) (product / difference);
            // Worked case: first=4 and second=7 give 28 % 3 = 1, so the quotient is 9 and the pair
            // 1/3 is sent on. first=6 and second=9 divide exactly, 54/3 = 18.
            if (remainder > 0.0D) {
                double leftover = product - difference * quotient;
                double divisor = difference;
                double[] reduced = NumberUtils.normalizePair(Double.valueOf(leftover), Double.valueOf(divisor));
                double reducedNumerator = reduced[0];
                double reducedDenominator = reduced[1];
                this.hasStepsFlag = true;
                int wholePart = (int) quotient;
                int numeratorPart = (int) reducedNumerator;
                int denominatorPart = (int) reducedDenominator;
                this.steps[0] = StringLookup.get(5020) + wholePart + StringLookup.get(5021) + numeratorPart + StringLookup.get(5022) + denominatorPart + StringLookup.get(5023);
                this.steps[1] = StringLookup.get(5024) + (int) (quotient + 2.0 + random.nextInt(12)) + StringLookup.get(5025) + (int) (reducedNumerator + 2.0 + random.nextInt(12)) + StringLookup.get(5026) + denominatorPart + StringLookup.get(5027);
                this.steps[2] = StringLookup.get(5028) + (int) (quotient + 3.0 + random.nextInt(14)) + StringLookup.get(5029) + (int) (reducedNumerator + 3.0 + random.nextInt(13)) + StringLookup.get(5030) + denominatorPart + StringLookup.get(5031);
                this.steps[3] = StringLookup.get(5032) + (int) (quotient + 4.0 + random.nextInt(16)) + StringLookup.get(5033) + (int) (reducedNumerator + 4.0 + random.nextInt(14)) + StringLookup.get(5034) + denominatorPart + StringLookup.get(5035);
                this.description = this.description + StringLookup.get(5036) + wholePart + StringLookup.get(5037) + numeratorPart + StringLookup.get(5038) + denominatorPart + StringLookup.get(5039);
                this.solution = StringLookup.get(5040);
            } else {
                this.description = this.description + StringLookup.get(5041) + (int) quotient + StringLookup.get(5042);
                this.answerValue = quotient;
                this.solution = StringLookup.get(5043);
            }
        } else if (level == 3) {
            // Level 3: three increasing values, each step 3 to 7 apart, feed 2abc divided by
            // ab+bc+ca.
            double first = random.nextInt(10) + 4;
            double second = first + 3.0 + random.nextInt(5);
            double third = second + 3.0 + random.nextInt(5);
            double twiceProduct = first * 2.0 * second * third;
            Double numerator = twiceProduct;
            double firstPair = first * second;
            double secondPair = second * third;
            double thirdPair = third * first;
            double pairSum = firstPair + secondPair + thirdPair;
            Double denominator = pairSum;
            // Worked case: 4, 7 and 10 give 560 over 28+70+40 = 138. The remainder is 8 and the
            // quotient 4, so 4 and 8/138 drive the choices.
            double remainder = numerator % denominator;
            this.title = NumberUtils.replaceTokens(true, this.formulaData.getString(StringLookup.get(5044)), first, second, third);
            this.description = this.textData.getString(StringLookup.get(5045)) + StringLookup.get(5046) + (int) first + StringLookup.get(5047) + (int) second + StringLookup.get(5048) + (int) third + StringLookup.get(5049) + first + StringLookup.get(5050) + second + StringLookup.get(5051) + third + StringLookup.get(5052) + first + StringLookup.get(5053) + second + StringLookup.get(5054) + second + StringLookup.get(5055) + third + StringLookup.get(5056) + third + StringLookup.get(5057) + first + StringLookup.get(5058) + twiceProduct + StringLookup.get(5059) + firstPair + StringLookup.get(5060) + secondPair + StringLookup.get(5061) + thirdPair + StringLookup.get(5062) + twiceProduct + StringLookup.get(5063) + pairSum + StringLookup.get(5064);
            double quotient = (int) (numerator / denominator);
            if (remainder > 0.0D) {
                double leftover = numerator - denominator * quotient;
                double divisor = denominator;
                double[] reduced = NumberUtils.normalizePair(Double.valueOf(leftover), Double.valueOf(divisor));
                double reducedNumerator = reduced[0];
                double reducedDenominator = reduced[1];
                this.hasStepsFlag = true;
                int wholePart = (int) quotient;
                int numeratorPart = (int) reducedNumerator;
                int denominatorPart = (int) reducedDenominator;
                this.steps[0] = StringLookup.get(5065) + wholePart + StringLookup.get(5066) + numeratorPart + StringLookup.get(5067) + denominatorPart + StringLookup.get(5068);
                this.steps[1] = StringLookup.get(5069) + (int) (quotient + 2.0 + random.nextInt(12)) + StringLookup.get(5070) + (int) (2.0 + reducedNumerator + random.nextInt(12)) + StringLookup.get(5071) + denominatorPart + StringLookup.get(5072);
                this.steps[2] = StringLookup.get(5073) + (int) (quotient + 3.0 + random.nextInt(14)) + StringLookup.get(5074) + (int) (reducedNumerator + 3.0 + random.nextInt(13)) + StringLookup.get(5075) + denominatorPart + StringLookup.get(5076);
                this.steps[3] = StringLookup.get(5077) + (int) (quotient + 4.0 + random.nextInt(16)) + StringLookup.get(5078) + (int) (reducedNumerator + 4.0 + random.nextInt(14)) + StringLookup.get(5079) + denominatorPart + StringLookup.get(5080);
                this.description = this.description + StringLookup.get(5081) + wholePart + StringLookup.get(5082) + numeratorPart + StringLookup.get(5083) + denominatorPart + StringLookup.get(5084);
                this.solution = StringLookup.get(5085);
            } else {
                this.description = this.description + StringLookup.get(5086) + (int) quotient + StringLookup.get(5087);
                this.answerValue = quotient;
                this.solution = StringLookup.get(5088);
            }
        } else if (level == 4) {
            // Level 4: second lies 2 to 9 above first, third 4 to 13 above first, and fourth 2 to
            // 9 above third, so every value is positive.
            double first = random.nextInt(10) + 4;
            double second = first + 2.0 + random.nextInt(8);
            double third = 4.0 + first + random.nextInt(10);
            double fourth = 2.0 + third + random.nextInt(8);
            double weightedSum = third * second + first * fourth;
            // The total is 1 to 3 times weightedSum, so the division below cancels.
            double total = (random.nextInt(3) + 1) * weightedSum;
            this.title = NumberUtils.replaceTokens(true, this.formulaData.getString(StringLookup.get(5089)), first, second, total, third, fourth);
            // share reduces to multiplier·first·second and is therefore whole. For example, 4, 6,
            // 8 and 10 give weightedSum 48+40 = 88; with multiplier 2 the total is 176 and the
            // share is 176·24/88 = 48.
            double share = total * first * second / weightedSum;
            this.description = this.textData.getString(StringLookup.get(5090)) + StringLookup.get(5091) + (int) first + StringLookup.get(5092) + (int) second + StringLookup.get(5093) + (int) third + StringLookup.get(5094) + (int) fourth + StringLookup.get(5095) + (int) total + StringLookup.get(5096) + total + StringLookup.get(5097) + first + StringLookup.get(5098) + second + StringLookup.get(5099) + third + StringLookup.get(5100) + second + StringLookup.get(5101) + first + StringLookup.get(5102) + fourth + StringLookup.get(5103) + NumberUtils.roundTo(share, 2) + StringLookup.get(5104);
            this.answerValue = NumberUtils.roundTo(share, 2);
            this.solution = StringLookup.get(5105);
        } else if (level == 5) {
            // Level 5: rate runs from 2 to 9, amount is (rate+10) times 3 to 17, and percent is
            // rate·10.
            double rate = random.nextInt(8) + 2;
            double amount = (rate + 10.0) * (random.nextInt(15) + 3);
            double percent = rate * 10.0;
            this.title = NumberUtils.replaceTokens(true, this.formulaData.getString(StringLookup.get(5106)), amount, percent);
            double scaled = amount * 100.0;
            double percentBase = percent + 100.0;
            // The result always comes out as 10 times the multiplier, because percent+100 =
            // 10·(rate+10). For example, rate 5 and multiplier 4 give amount 60, percent 50 and
            // 6000/150 = 40.
            double result = scaled / percentBase;
            this.description = this.textData.getString(StringLookup.get(5107)) + StringLookup.get(5108) + (int) amount + StringLookup.get(5109) + (int) percent + StringLookup.get(5110) + amount + StringLookup.get(5111) + percent + StringLookup.get(5112) + scaled + StringLookup.get(5113) + percentBase + StringLookup.get(5114) + NumberUtils.roundTo(result, 2) + StringLookup.get(5115);
            this.answerValue = NumberUtils.roundTo(result, 2);
            this.solution = StringLookup.get(5116);
        } else if (level == 6) {
            // Level 6: each factor runs from 4 to 11, and each total is 2 to 4 times its product;
            // normalizePair turns the two totals into ratioFirst and ratioSecond.
            double firstA = random.nextInt(8) + 4;
            double firstB = random.nextInt(8) + 4;
            double firstProduct = firstA * firstB;
            double firstTotal = (random.nextInt(3) + 2) * firstProduct;
            double secondA = random.nextInt(8) + 4;
            double secondB = random.nextInt(8) + 4;
            double secondProduct = secondA * secondB;
            double secondTotal = (random.nextInt(3) + 2) * secondProduct;
            double[] normalizedPrices = NumberUtils.normalizePair(Double.valueOf(firstTotal), Double.valueOf(secondTotal));
            double ratioFirst = normalizedPrices[0];
            double ratioSecond = normalizedPrices[1];
            this.title = NumberUtils.replaceTokens(true, this.formulaData.getString(StringLookup.get(5117)), firstA, firstB, secondA, secondB, ratioFirst, ratioSecond);
            // Evaluated left to right as (ratio/A)·B for each term, so the sum can be fractional.
            // For instance, ratios 3 and 2 with 4, 6, 5 and 10 give 4.5 + 4 = 8.5, and the whole
            // part shown is 8.
            double combined = ratioFirst / firstA * firstB + ratioSecond / secondA * secondB;
            int combinedWhole = (int) combined;
            this.description = this.textData.getString(StringLookup.get(5118)) + StringLookup.get(5119) + (int) firstA + StringLookup.get(5120) + (int) secondA + StringLookup.get(5121) + (int) firstB + StringLookup.get(5122) + (int) secondB + StringLookup.get(5123) + (int) ratioFirst + StringLookup.get(5124) + (int) ratioSecond + StringLookup.get(5125) + (int) ratioFirst + StringLookup.get(5126) + (int) ratioSecond + StringLookup.get(5127) + ratioFirst + StringLookup.get(5128) + firstA + StringLookup.get(5129) + firstB + StringLookup.get(5130) + ratioSecond + StringLookup.get(5131) + secondA + StringLookup.get(5132) + secondB + StringLookup.get(5133) + ratioFirst + StringLookup.get(5134) + firstProduct + StringLookup.get(5135) + ratioSecond + StringLookup.get(5136) + secondProduct + StringLookup.get(5137) + combinedWhole + StringLookup.get(5138);
            this.hasStepsFlag = true;
            this.steps[0] = StringLookup.get(5139) + combinedWhole;
            // Each distractor truncates combined plus at least 2, so it is never below
            // combinedWhole+2 and never equals the correct entry.
            this.steps[1] = StringLookup.get(5140) + (int) (2.0 + combined + random.nextInt(5));
            this.steps[2] = StringLookup.get(5141) + (int) (combined + 3.0 + random.nextInt(5));
            this.steps[3] = StringLookup.get(5142) + (int) (combined + 4.0 + random.nextInt(5));
            this.solution = StringLookup.get(5143);
        } else if (level == 7) {
            // Level 7: coefficients run from 2 to 6, offsets from 7 to 16, and each value is at
            // least 25 above its offset.
            double coefA = random.nextInt(5) + 2;
            double coefB = random.nextInt(5) + 2;
            double offsetA = random.nextInt(10) + 7;
            double valueA = 25.0 + offsetA + random.nextInt(15);
            double offsetB = random.nextInt(10) + 7;
            double valueB = 25.0 + offsetB + random.nextInt(15);
            // Raising valueB and valueA until both cross differences are positive keeps the
            // reduced pair whole and positive.
            while (coefB * valueB <= coefA * offsetB) {
                // Worked case: coefB=2, valueB=32, coefA=6 and offsetB=16 give 64 ≤ 96, so valueB
                // is raised to 37, 42, 47 and then 52, where 104 exceeds 96.
                valueB += 5.0;
            }
            while (coefA * valueA <= coefB * offsetA) {
                valueA += 5.0;
            }
            double crossA = coefB * valueB;
            double crossB = coefA * offsetB;
            Double numerator = crossA - crossB;
            double crossC = coefA * valueA;
            double crossD = coefB * offsetA;
            // Worked case: coefA=2, coefB=3, offsetA=10, valueA=40, offsetB=8 and valueB=35 pass
            // the pair 105−16 = 89 and 80−30 = 50.
            double[] result = NumberUtils.normalizePair(numerator, Double.valueOf(crossC - crossD));
            this.title = NumberUtils.replaceTokens(true, this.formulaData.getString(StringLookup.get(5144)), valueA, offsetB, coefA, offsetA, valueB, coefB);
            this.description = this.textData.getString(StringLookup.get(5145)) + StringLookup.get(5146) + (int) valueA + StringLookup.get(5147) + (int) offsetB + StringLookup.get(5148) + (int) coefA + StringLookup.get(5149) + (int) offsetA + StringLookup.get(5150) + (int) valueB + StringLookup.get(5151) + (int) coefB + StringLookup.get(5152) + coefB + StringLookup.get(5153) + valueB + StringLookup.get(5154) + coefA + StringLookup.get(5155) + offsetB + StringLookup.get(5156) + coefA + StringLookup.get(5157) + valueA + StringLookup.get(5158) + coefB + StringLookup.get(5159) + offsetA + StringLookup.get(5160) + crossA + StringLookup.get(5161) + crossB + StringLookup.get(5162) + crossC + StringLookup.get(5163) + crossD + StringLookup.get(5164) + result[0] + StringLookup.get(5165) + result[1] + StringLookup.get(5166);
            this.hasStepsFlag = true;
            // The correct choice is always in steps[0]. Each distractor's first term lies above
            // result[0], so no distractor equals it.
            this.steps[0] = result[0] + StringLookup.get(5167) + result[1];
            // The double, 1 and nextInt are added as numbers before the string is joined, and the
            // parenthesised second term is numeric too. Random.nextInt throws
            // IllegalArgumentException unless its bound is at least 1, so both truncated entries
            // must be at least 1. With result[1]=6 the second term is 6−3+0..5, which is 3 to 8.
            this.steps[1] = result[0] + 1 + random.nextInt((int) result[0]) + StringLookup.get(5168) + (result[1] - (int) result[1] / 2 + random.nextInt((int) result[1]));
            this.steps[2] = result[0] + 1 + random.nextInt((int) result[0]) + StringLookup.get(5169) + (result[1] - (int) result[1] / 2 + random.nextInt((int) result[1]));
            this.steps[3] = result[0] + 1 + random.nextInt((int) result[0]) + StringLookup.get(5170) + (result[1] - (int) result[1] / 2 + random.nextInt((int) result[1]));
            this.solution = StringLookup.get(5171);
        } else if (level == 8) {
            // Level 8: the two roots run from 3 to 10, and the question shows their squares.
            double rootA = random.nextInt(8) + 3;
            double rootB = random.nextInt(8) + 3;
            // Equal roots would make the two squares identical, so rootB is moved 2 higher,
            // possibly up to 12. For example, 4 and 4 become 4 and 6, giving squares 16 and 36 and
            // answer 24.
            if (rootA == rootB) {
                rootB += 2.0;
            }
            double squareA = Math.pow(rootA, 2.0);
            double squareB = Math.pow(rootB, 2.0);
            this.title = NumberUtils.replaceTokens(true, this.formulaData.getString(StringLookup.get(5172)), squareA, squareB);
            double product = rootA * rootB;
            this.description = this.textData.getString(StringLookup.get(5173)) + StringLookup.get(5174) + (int) squareA + StringLookup.get(5175) + (int) squareB + StringLookup.get(5176) + (int) squareA + StringLookup.get(5177) + (int) squareB + StringLookup.get(5178) + (int) rootA + StringLookup.get(5179) + (int) rootB + StringLookup.get(5180) + (int) product + StringLookup.get(5181);
            this.answerValue = product;
            this.solution = StringLookup.get(5182);
        } else if (level == 9) {
            // Level 9: first and second are multiples of 5 from 50 to 95.
            double first = (random.nextInt(10) + 10) * 5;
            double second = (random.nextInt(10) + 10) * 5;
            double offset = 1.0;
            double sum;
            // smallest offset for which the expression divides evenly by the sum
            while (true) {
                sum = first + second;
                // The test is first·(second+offset) divisible by the sum. It must succeed by
                // offset=first at the latest, because first·(first+second) is a multiple of the
                // sum, so the loop ends.
                if ((first * second + first * offset) % sum == 0.0) {
                    break;
                }
                offset += 1.0;
            }
            this.title = NumberUtils.replaceTokens(true, this.formulaData.getString(StringLookup.get(5183)), first, second, offset);
            double adjusted = second + offset;
            // The loop makes this quotient whole. For example, 50 and 50 fail at offset 1 (2550 %
            // 100 = 50) and pass at offset 2, giving 50·52/100 = 26.
            double result = adjusted * first / sum;
            this.description = this.textData.getString(StringLookup.get(5184)) + StringLookup.get(5185) + (int) first + StringLookup.get(5186) + (int) second + StringLookup.get(5187) + (int) offset + StringLookup.get(5188) + (int) second + StringLookup.get(5189) + (int) offset + StringLookup.get(5190) + (int) first + StringLookup.get(5191) + (int) first + StringLookup.get(5192) + (int) second + StringLookup.get(5193) + (int) adjusted + StringLookup.get(5194) + (int) first + StringLookup.get(5195) + (int) sum + StringLookup.get(5196) + NumberUtils.roundTo(result, 2) + StringLookup.get(5197);
            this.answerValue = NumberUtils.roundTo(result, 2);
            this.solution = StringLookup.get(5198);
        } else if (level == 10) {
            // Level 10: the same ranges as level 9, but the offset is subtracted from second.
            double first = (random.nextInt(10) + 10) * 5;
            double second = (random.nextInt(10) + 10) * 5;
            double offset = 1.0;
            double sum;
            // smallest offset for which the expression divides evenly by the sum
            while (true) {
                sum = first + second;
                // The test is first·(second−offset) divisible by the sum. It succeeds at
                // offset=second at the latest, where the product is 0, so the loop ends and
                // adjusted is never negative.
                if ((first * second - first * offset) % sum == 0.0) {
                    break;
                }
                offset += 1.0;
            }
            this.title = NumberUtils.replaceTokens(true, this.formulaData.getString(StringLookup.get(5199)), first, second, offset);
            double adjusted = second - offset;
            // Example: 50 and 50 give offset 2, because 50 − 2 = 48 is even, and the result is
            // 50·48/100 = 24.
            double result = adjusted * first / sum;
            this.description = this.textData.getString(StringLookup.get(5200)) + StringLookup.get(5201) + (int) first + StringLookup.get(5202) + (int) second + StringLookup.get(5203) + (int) offset + StringLookup.get(5204) + (int) second + StringLookup.get(5205) + (int) offset + StringLookup.get(5206) + (int) first + StringLookup.get(5207) + (int) first + StringLookup.get(5208) + (int) second + StringLookup.get(5209) + (int) adjusted + StringLookup.get(5210) + (int) first + StringLookup.get(5211) + (int) sum + StringLookup.get(5212) + NumberUtils.roundTo(result, 2) + StringLookup.get(5213);
            this.answerValue = NumberUtils.roundTo(result, 2);
            this.solution = StringLookup.get(5214);
        }
    }

    /**
     * Returns answerValue, which is 0.0 whenever the branch used choices instead.
     */
    @Override
    public double getAnswer() {
        return this.answerValue;
    }

    @Override
    public double getSecondAnswer() {
        return this.weight;
    }

    /**
     * Returns description, the worked explanation built in generate.
     */
    @Override
    public String getSolution() {
        return this.description;
    }

    /**
     * Returns the solution field, which each level branch sets to its own lookup string.
     */
    @Override
    public String getTitle() {
        return this.solution;
    }

    @Override
    public int getLastType() {
        return lastType;
    }

    /**
     * Returns title, the filled question template.
     */
    @Override
    public String getQuestion() {
        return this.title;
    }

    /**
     * True only when generate filled steps, in which case getChoices holds the correct entry at
     * index 0.
     */
    @Override
    public boolean hasChoices() {
        return this.hasStepsFlag;
    }

    @Override
    public boolean hasSecondAnswer() {
        return this.complete;
    }

    /**
     * Returns the steps array itself rather than a copy, so any change a caller makes to it is
     * visible through this instance.
     */
    @Override
    public String[] getChoices() {
        return this.steps;
    }
}
