/*
 * Builds one random number puzzle per instance: six integers following a pattern chosen by the
 * mode, plus text hints that describe each step of that pattern. The constructor stores the mode,
 * makes an unseeded Random and runs generate once, which dispatches to exactly one fill method.
 * Each fill method writes all six number fields and only its own group of phrase fields; every
 * other phrase stays null. Callers then read the results through the getters, so an instance never
 * changes after construction. The hint texts are built from StringLookup entries joined with the
 * generated values, often through formatSignedNumber.
 */
package com.telbetro.mockro.problems2;

import text.lookup.table.StringLookup;
import java.util.Random;

/**
 * Generate random Math puzzles
 */
public class MathPuzzleGenerator {
    /**
     * Selects the pattern in generate; values outside 1 to 18 match no case, so all numbers stay 0
     * and all phrases stay null.
     */
    private int mode;

    /**
     * Step hints for the two interleaved series of modes 1 and 2: phrase1 and phrase2 belong to
     * the odd positions, phrase3 and phrase4 to the even positions.
     */
    private String phrase1;
    private String phrase2;
    private String phrase3;
    private String phrase4;

    /**
     * Hints for the five steps between consecutive numbers, filled in the order phrase5, phrase8,
     * phrase6, phrase9, phrase7 for steps one to five; modes 3 and 4 have only three pairs and set
     * just phrase5, phrase6 and phrase7.
     */
    private String phrase5;
    private String phrase6;
    private String phrase7;
    private String phrase8;
    private String phrase9;

    /**
     * Hints for the change between successive steps, used by modes 13, 14 and 15; all four always
     * hold the same text.
     */
    private String phrase10;
    private String phrase11;
    private String phrase12;
    private String phrase13;

    /**
     * One hint per number, phrase14 for number1 through phrase19 for number6, set only by modes 17
     * and 18.
     */
    private String phrase14;
    private String phrase15;
    private String phrase16;
    private String phrase17;
    private String phrase18;
    private String phrase19;

    private Random random;
    private int number1;
    private int number2;
    private int number3;
    private int number4;
    private int number5;
    private int number6;

    /**
     * Pass something between 1 and 18
     * @param mode
     */
    public MathPuzzleGenerator(int mode) {
        this.mode = mode;
        random = new Random();
        // Runs once per instance, so the generated values are fixed from here on.
        generate();
    }

    private void fillOffsetPairs() {
        // Gives a range of -10 to 10; turning 0 into 1 keeps each series changing, but makes a
        // step of 1 twice as likely as any other value.
        int d1 = random.nextInt(21) - 10;
        if (d1 == 0) d1++;

        int d2 = random.nextInt(21) - 10;
        if (d2 == 0) d2++;

        // Odd positions step by d1 and even positions by d2; for example number1 = 50 and d1 = -3
        // give number3 = 47 and number5 = 44.
        number1 = random.nextInt(100) + 1;
        number3 = number1 + d1;
        number5 = number3 + d1;

        number2 = random.nextInt(100) + 1;
        number4 = number2 + d2;
        number6 = number4 + d2;

        this.phrase1 = formatSignedNumber(d1);
        this.phrase2 = formatSignedNumber(d1);

        this.phrase3 = formatSignedNumber(d2);
        this.phrase4 = formatSignedNumber(d2);
    }

    private void fillLargeSequence(){
        // The step is 1 to 250 and is added five times, so with number1 = 20 and d1 = 100 the
        // terms are 20, 120, 220, 320, 420, 520.
        int d1 = random.nextInt(250) + 1;

        number1 = random.nextInt(100) + 1;
        number2 = number1 + d1;
        number3 = number2 + d1;
        number4 = number3 + d1;
        number5 = number4 + d1;
        number6 = number5 + d1;

        phrase5 = StringLookup.get(2789) + formatSignedNumber(d1);
        this.phrase8 = phrase5;
        this.phrase6 = phrase5;
        this.phrase9 = phrase5;
        this.phrase7 = phrase5;
    }

    private void fillNegativeSequence(){
        // nextInt(150) - 200 spans -200 to -51, so the series always falls; start 500 with step
        // -100 gives 500, 400, 300, 200, 100, 0.
        int d1 = random.nextInt(150) - 200;

        number1 = random.nextInt(1000) + 1;
        number2 = number1 + d1;
        number3 = number2 + d1;
        number4 = number3 + d1;
        number5 = number4 + d1;
        number6 = number5 + d1;

        phrase5 = StringLookup.get(2788) + formatSignedNumber(d1);
        this.phrase8 = phrase5;
        this.phrase6 = phrase5;
        this.phrase9 = phrase5;
        this.phrase7 = phrase5;
    }

    private void fillMultiplierSequence(){
        int multiplier = 1 + random.nextInt(100);
        number1 =  1 + random.nextInt(100);
        // Term k+1 is term k times k plus the same constant; number1 = 3 with multiplier 2 gives
        // 3, 5, 12, 38, 154, 772.
        number2 = number1 * 1 + multiplier;
        number3 = number2 * 2 + multiplier;
        number4 = number3 * 3 + multiplier;
        number5 = number4 * 4 + multiplier;
        number6 = number5 * 5 + multiplier;

        phrase5 = StringLookup.get(2783) + formatSignedNumber(multiplier);
        this.phrase8 = StringLookup.get(2784) + formatSignedNumber(multiplier);
        this.phrase6 = StringLookup.get(2785) + formatSignedNumber(multiplier);
        this.phrase9 = StringLookup.get(2786) + formatSignedNumber(multiplier);
        this.phrase7 = StringLookup.get(2787) + formatSignedNumber(multiplier);
    }

    private void fillAdditiveSequence(){
        // Differences start at startD and each grows by abstand (1 to 12); startD = 5, abstand =
        // 2, number1 = 10 give 10, 15, 22, 31, 42, 55, with differences 5, 7, 9, 11, 13.
        int startD = 1 + random.nextInt(100);
        int abstand = random.nextInt(12) + 1;
        number1 = 1 + random.nextInt(100);
        number2 = number1 + startD;
        number3 = number2 + startD + abstand;
        number4 = number3 + startD + abstand * 2;
        number5 = number4 + startD + abstand * 3;
        number6 = number5 + startD + abstand * 4;

        phrase5 = formatSignedNumber(startD);
        this.phrase8 = formatSignedNumber(abstand + startD);
        this.phrase6 = formatSignedNumber(abstand * 2 + startD);
        this.phrase9 = formatSignedNumber(abstand * 3 + startD);
        this.phrase7 = formatSignedNumber(abstand * 4 + startD);

        // The second-order difference is constant, so the four hints share one text.
        phrase10 = formatSignedNumber(abstand);
        phrase11 = phrase10;
        phrase12 = phrase10;
        phrase13 = phrase10;
    }

    private void fillSubtractiveSequence(){
        int startD = 1 + random.nextInt(100);
        // abstand is -25 to -1, so the differences shrink and can turn negative; startD = 30,
        // abstand = -10, number1 = 10 give 10, 40, 60, 70, 70, 60.
        int abstand = random.nextInt(25) - 25;
        number1 = 1 + random.nextInt(100);
        number2 = number1 + startD;
        number3 = number2 + startD + abstand;
        number4 = number3 + startD + abstand * 2;
        number5 = number4 + startD + abstand * 3;
        number6 = number5 + startD + abstand * 4;

        phrase5 = formatSignedNumber(startD);
        this.phrase8 = formatSignedNumber(abstand + startD);
        this.phrase6 = formatSignedNumber(abstand * 2 + startD);
        this.phrase9 = formatSignedNumber(abstand * 3 + startD);
        this.phrase7 = formatSignedNumber(abstand * 4 + startD);

        phrase10 = formatSignedNumber(abstand);
        phrase11 = phrase10;
        phrase12 = phrase10;
        phrase13 = phrase10;
    }

    private void fillProductSequence() {
        // Differences are p1 times successive powers of multiplier (2 to 6); p1 = 2, multiplier =
        // 3, number1 = 1 give 1, 3, 9, 27, 81, 243.
        int p1 = 1 + random.nextInt(25);
        int multiplier = 2 + random.nextInt(5);
        number1 =  1 + random.nextInt(100);
        number2 = number1 + p1;
        number3 = number2 +  p1 * multiplier;
        number4 = number3 +  p1 * multiplier * multiplier;
        number5 = number4 +  p1 * multiplier * multiplier * multiplier;
        number6 = number5 +  p1 * multiplier * multiplier * multiplier * multiplier;

        phrase5 = formatSignedNumber(p1);
        this.phrase8 = formatSignedNumber(p1 * multiplier);
        this.phrase6 = formatSignedNumber(p1 * multiplier * multiplier);
        this.phrase9 = formatSignedNumber(p1 * multiplier * multiplier * multiplier);
        this.phrase7 = formatSignedNumber(p1 * multiplier * multiplier * multiplier * multiplier);

        // The constant ratio between successive differences, repeated in all four second-level
        // hints.
        phrase10 = StringLookup.get(2782) + multiplier;
        phrase11 = phrase10;
        phrase12 = phrase10;
        phrase13 = phrase10;
    }

    private void fillPowerSequence() {
        // number1 + p1^power ...
        number1 = 1 + random.nextInt(75);
        int p1 = 1 + random.nextInt(4);
        int power = 2 + random.nextInt(2);
        // Differences are the power of p1, p1+1 and so on; number1 = 10, p1 = 2, power = 2 add 4,
        // 9, 16, 25, 36 and give 14, 23, 39, 64, 100.
        number2 = number1 + (int)Math.pow(p1, power);
        number3 = number2 + (int)Math.pow(p1 + 1, power);
        number4 = number3 + (int)Math.pow(p1 + 2, power);
        number5 = number4 + (int)Math.pow(p1 + 3, power);
        number6 = number5 + (int)Math.pow(p1 + 4, power);

        phrase5 = formatSignedNumber(p1) + StringLookup.get(2772) + power + StringLookup.get(2773);
        this.phrase8 = formatSignedNumber(p1 + 1) + StringLookup.get(2774) + power + StringLookup.get(2775);
        this.phrase6 = formatSignedNumber(p1 + 2) + StringLookup.get(2776) + power + StringLookup.get(2777);
        this.phrase9 = formatSignedNumber(p1 + 3) + StringLookup.get(2778) + power + StringLookup.get(2779);
        this.phrase7 = formatSignedNumber(p1 + 4) + StringLookup.get(2780) + power + StringLookup.get(2781);
    }

    private void fillExponentTerms()
    {
        // random number with power 2 or 3
        int start = 1 + random.nextInt(5);
        int power = 2 + random.nextInt(2);
        // Each number is a consecutive base raised to the same power; start 1 to 5 and power 2 or
        // 3 keep the largest at 10 cubed, 1000, which the int cast from Math.pow represents
        // exactly.
        number1 = (int)Math.pow(start, power);
        number2 = (int)Math.pow(start + 1, power);
        number3 = (int)Math.pow(start + 2, power);
        number4 = (int)Math.pow(start + 3, power);
        number5 = (int)Math.pow(start + 4, power);
        number6 = (int)Math.pow(start + 5, power);

        phrase14 = start + StringLookup.get(2760) + power + StringLookup.get(2761);
        phrase15 = (start + 1) + StringLookup.get(2762) + power + StringLookup.get(2763);
        phrase16 = (start + 2) + StringLookup.get(2764) + power + StringLookup.get(2765);
        phrase17 = (start + 3) + StringLookup.get(2766) + power + StringLookup.get(2767);
        phrase18 = (start + 4) + StringLookup.get(2768) + power + StringLookup.get(2769);
        phrase19 = (start + 5) + StringLookup.get(2770) + power + StringLookup.get(2771);
    }

    private void fillExponentTermsWithOffset()
    {
        // random number with power 2 or 3
        int start = 1 + random.nextInt(5);
        int power = 2 + random.nextInt(2);
        int offset = 1 + random.nextInt(9);
        // Same terms as the plain power series, shifted by a constant offset of 1 to 9 that every
        // hint also shows.
        number1 = (int)Math.pow(start, power) + offset;
        number2 = (int)Math.pow(start + 1, power) + offset;
        number3 = (int)Math.pow(start + 2, power) + offset;
        number4 = (int)Math.pow(start + 3, power) + offset;
        number5 = (int)Math.pow(start + 4, power) + offset;
        number6 = (int)Math.pow(start + 5, power) + offset;

        phrase14 = start + StringLookup.get(2748) + power + StringLookup.get(2749) + formatSignedNumber(offset);
        phrase15 = (start + 1) + StringLookup.get(2750) + power + StringLookup.get(2751) + formatSignedNumber(offset);
        phrase16 = (start + 2) + StringLookup.get(2752) + power + StringLookup.get(2753) + formatSignedNumber(offset);
        phrase17 = (start + 3) + StringLookup.get(2754) + power + StringLookup.get(2755) + formatSignedNumber(offset);
        phrase18 = (start + 4) + StringLookup.get(2756) + power + StringLookup.get(2757) + formatSignedNumber(offset);
        phrase19 = (start + 5) + StringLookup.get(2758) + power + StringLookup.get(2759) + formatSignedNumber(offset);
    }

    private void fillScaledPairs(){
        int m = 1 + random.nextInt(10);
        int a = 1 + random.nextInt(20);
        int b = 1 + random.nextInt(20);
        // Both halves are built from the right end: even positions grow by a factor of m toward
        // the left, and odd positions by times m plus m; m = 2, a = 3, b = 4 give number6 = 3,
        // number4 = 6, number2 = 12, number5 = 4, number3 = 10, number1 = 22.
        number6 =  a;
        number4 = a * m;
        number2 = number4 * m;
        number5 =  b;
        number3 = b * m + m;
        number1 = number3 * m + m;

        phrase1 = StringLookup.get(2808) + m + StringLookup.get(2809) + m;
        phrase2 = StringLookup.get(2810) + m + StringLookup.get(2811) + m;

        phrase3 = StringLookup.get(2812) + m;
        phrase4 = StringLookup.get(2813) + m;
    }

    private void fillScaledTriple(){
        int m = 1 + random.nextInt(10);
        // Three independent pairs, each second value being the first times m; with m = 1 every
        // pair repeats its value.
        number5 = 1 + random.nextInt(100);
        number6 = number5 * m;
        number3 = 1 + random.nextInt(100);
        number4 = number3 * m;
        number1 = 1 + random.nextInt(100);
        number2 = number1 * m;

        phrase5 = StringLookup.get(2807) + m;
        this.phrase6 = phrase5;
        this.phrase7 = phrase5;
    }

    private void fillScaledTripleReversed(){
        int m = 1 + random.nextInt(10);
        // Mirror of the scaled triple: each first value is the second times m, so reading left to
        // right means dividing.
        number6 = 1 + random.nextInt(100);
        number5 = number6 * m;
        number4 = 1 + random.nextInt(100);
        number3 = number4 * m;
        number2 = 1 + random.nextInt(100);
        number1 = number2 * m;

        phrase5 = StringLookup.get(2806) + m;
        this.phrase6 = phrase5;
        this.phrase7 = phrase5;
    }

    private void fillGeometricSequence(){
        // m is 2 to 6 and number1 is 1 to 10, so the largest term is 10 times 6 to the fifth,
        // 77760.
        int m = 2 + random.nextInt(5);
        number1 = 1 + random.nextInt(10);
        number2 = number1 * m;
        number3 = number2 * m;
        number4 = number3 * m;
        number5 = number4 * m;
        number6 = number5 * m;

        phrase5 = StringLookup.get(2805) + m;
        this.phrase8 = phrase5;
        this.phrase6 = phrase5;
        this.phrase9 = phrase5;
        this.phrase7 = phrase5;
    }

    private void fillGeometricSequenceAlt(){
        int m = 2 + random.nextInt(5);
        // Built from number6 upward, so read left to right each term is the previous one divided
        // by m.
        number6 = 1 + random.nextInt(10);
        number5 = number6 * m;
        number4 = number5 * m;
        number3 = number4 * m;
        number2 = number3 * m;
        number1 = number2 * m;

        phrase5 = StringLookup.get(2804) + m;
        this.phrase8 = phrase5;
        this.phrase6 = phrase5;
        this.phrase9 = phrase5;
        this.phrase7 = phrase5;
    }

    private void fillLinearOffsetSequence(){
        int m = 2 + random.nextInt(5);
        int c = random.nextInt(21) - 10;
        // c starts in -10 to 10; a zero draw is replaced by 1 to 10, so c is never 0 and the
        // offset always shows.
        if (c == 0) c = random.nextInt(10) + 1;
        number1 = 1 + random.nextInt(10);
        // Each term is the previous one times m plus c; number1 = 2, m = 3, c = -1 give 2, 5, 14,
        // 41, 122, 365.
        number2 = number1 * m + c;
        number3 = number2 * m + c;
        number4 = number3 * m + c;
        number5 = number4 * m + c;
        number6 = number5 * m + c;

        phrase5 = StringLookup.get(2802) + m + StringLookup.get(2803) + formatSignedNumber(c);
        this.phrase8 = phrase5;
        this.phrase6 = phrase5;
        this.phrase9 = phrase5;
        this.phrase7 = phrase5;
    }

    private void fillNegatedOffsetSequence() {
        int m = 2 + random.nextInt(5);
        int c = random.nextInt(21) - 10;
        if (c == 0) c = random.nextInt(10) + 1;
        // Built backwards, so left to right each term is the previous minus c, divided by m; the
        // hint therefore shows -c before m, and the chain 365, 122, 41, 14, 5, 2 (m = 3, c = -1)
        // checks as (365 + 1) / 3 = 122.
        number6 = 1 + random.nextInt(10);
        number5 = number6 * m + c;
        number4 = number5 * m + c;
        number3 = number4 * m + c;
        number2 = number3 * m + c;
        number1 = number2 * m + c;

        phrase5 = StringLookup.get(2800) + formatSignedNumber(c * -1) + StringLookup.get(2801) + m;
        this.phrase8 = phrase5;
        this.phrase6 = phrase5;
        this.phrase9 = phrase5;
        this.phrase7 = phrase5;
    }

    private void fillAlternatingSequence() {
        // multiply by starter, then alternately subtract and add a growing increment
        int starter = 1 + random.nextInt(8);
        int increment = 1 + random.nextInt(2);

        number1 = 1 + random.nextInt(10);
        // Multiply by starter, then subtract and add in turn an amount growing by 2; number1 = 3,
        // starter = 2, increment = 1 give 5, 13, 21, 49, 89.
        number2 = number1 * starter - increment;
        number3 = number2 * starter + (increment + 2);
        number4 = number3 * starter - (increment + 4);
        number5 = number4 * starter + (increment + 6);
        number6 = number5 * starter - (increment + 8);

        phrase5 = StringLookup.get(2790) + starter + StringLookup.get(2791) + increment;
        this.phrase8 = StringLookup.get(2792) + starter + StringLookup.get(2793) + (increment + 2);
        this.phrase6 = StringLookup.get(2794) + starter + StringLookup.get(2795) + (increment + 4);
        this.phrase9 = StringLookup.get(2796) + starter + StringLookup.get(2797) + (increment + 6);
        this.phrase7 = StringLookup.get(2798) + starter + StringLookup.get(2799) + (increment + 8);
    }

    private void generate() {
        // Each case fills a distinct pattern; no default branch exists, so unknown modes leave
        // every field at its initial value.
        switch (mode)
        {
            case 1:
                fillOffsetPairs();
                break;
            case 2:
                fillScaledPairs();
                break;
            case 3:
                fillScaledTriple();
                break;
            case 4:
                fillScaledTripleReversed();
                break;
            case 5:
                fillGeometricSequence();
                break;
            case 6:
                fillGeometricSequenceAlt();
                break;
            case 7:
                fillLinearOffsetSequence();
                break;
            case 8:
                fillNegatedOffsetSequence();
                break;
            case 9:
                fillAlternatingSequence();
                break;
            case 10:
                fillLargeSequence();
                break;
            case 11:
                fillNegativeSequence();
                break;
            case 12:
                fillMultiplierSequence();
                break;
            case 13:
                fillAdditiveSequence();
                break;
            case 14:
                fillSubtractiveSequence();
                break;
            case 15:
                fillProductSequence();
                break;
            case 16:
                fillPowerSequence();
                break;
            case 17:
                fillExponentTerms();
                break;
            case 18:
                fillExponentTermsWithOffset();
                break;
        }
    }

    /**
     * All getters return the fields as generate left them; phrase getters return null for groups
     * the chosen mode does not fill.
     */
    public String getPhrase14() {
        return phrase14;
    }

    public String getPhrase5() {
        return phrase5;
    }

    public String getPhrase1() {
        return phrase1;
    }

    public String getPhrase15() {
        return phrase15;
    }

    public String getPhrase8() {
        return phrase8;
    }

    public String getPhrase3() {
        return phrase3;
    }

    public String getPhrase16() {
        return phrase16;
    }

    public String getPhrase6() {
        return phrase6;
    }

    public String getPhrase2() {
        return phrase2;
    }

    public String getPhrase17() {
        return phrase17;
    }

    public String getPhrase9() {
        return phrase9;
    }

    public String getPhrase4() {
        return phrase4;
    }

    public String getPhrase18() {
        return phrase18;
    }

    public String getPhrase7() {
        return phrase7;
    }

    public String getPhrase19() {
        return phrase19;
    }

    /**
     * Number getters return the six terms in puzzle order, number1 first.
     */
    public int getNumber1() {
        return number1;
    }

    public int getNumber2() {
        return number2;
    }

    public int getNumber3() {
        return number3;
    }

    public int getNumber4() {
        return number4;
    }

    public int getNumber5() {
        return number5;
    }

    public int getNumber6() {
        return number6;
    }

    public String getPhrase10() {
        return phrase10;
    }

    public String getPhrase11() {
        return phrase11;
    }

    public String getPhrase12() {
        return phrase12;
    }

    public String getPhrase13() {
        return phrase13;
    }

    /**
     * Picks a StringLookup prefix by the sign of the value and appends its decimal text; zero
     * returns the lookup entry alone, without the digit.
     */
    private String formatSignedNumber(int value) {
        if (value == 0) return StringLookup.get(2814);
        if (value > 0) return StringLookup.get(2815) + value;
        if (value < 0) return StringLookup.get(2816) + value;
        return StringLookup.get(2817) + value;
    }
}
