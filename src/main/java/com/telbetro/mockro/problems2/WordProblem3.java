/*
 * Builds one randomized percentage word problem per instance. The constructor stores the template
 * and params JSON objects, creates a Random and calls generate with the difficulty value, which
 * selects one of sixteen branches (0 to 15). Each branch draws random numbers, fills placeholders
 * in a template string fetched from template by a lookup key using String.replace, joins lookup
 * strings and computed values into a step-by-step solution, and stores the numeric answer and a
 * category title. The getters only read these fields, so all work happens once, during
 * construction. A value outside 0 to 15 matches no branch, leaving question and solution null,
 * result 0.0 and category at its initial lookup value.
 */
package com.telbetro.mockro.problems2;

import java.util.Random;

import com.telbetro.mockro.problems.NumberUtils;
import text.lookup.table.StringLookup;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Word problem factory class.
 * <p/>
 * 16 different types of questions/problems are generated
 */
public class WordProblem3 extends Problem {

    /**
     * Question text with its placeholders filled in; stays null if generate matched no branch.
     */
    private String question;
    /**
     * Worked solution text; in branches 6 to 15 it starts with a string read from params.
     */
    private String solution;
    /**
     * Numeric answer returned by getAnswer, usually passed through NumberUtils.roundTo with 2 as
     * the second argument.
     */
    private double result;
    /**
     * Returned by getSecondAnswer; nothing in this class assigns it, so it keeps its default of
     * 0.0.
     */
    private double weight;
    /**
     * JSON object holding the question templates; each branch reads one entry by a lookup key, and
     * a missing key makes getString throw JSONException out of the constructor.
     */
    private JSONObject template;
    /**
     * The highest type index, shared by every instance.
     */
    private static int limit = 15;
    /**
     * JSON object that supplies the opening text of the solution in branches 6 to 15; branches 0
     * to 5 never read it.
     */
    private JSONObject params;
    /**
     * Fixed four-slot array returned as-is by getChoices; this class never fills it, so its slots
     * stay null.
     */
    private String[] choices = new String[4];
    /**
     * Returned by hasSecondAnswer; never set here, so it stays false.
     */
    private boolean hintEnabled;
    /**
     * Returned by hasChoices; never set here, so it stays false, matching the unfilled choices
     * array.
     */
    private boolean randomized;
    /**
     * Initial title; each branch of generate overwrites it, so this value survives only when the
     * type index matches no branch.
     */
    private String category = StringLookup.get(3454);
    /**
     * Per-instance generator; every branch draws all of its numbers from it, so two instances of
     * the same type usually get different numbers.
     */
    private Random random;

    /**
     * The difficulty argument is passed straight to generate as the problem type index, so it
     * picks the kind of problem rather than scaling its numbers. Random must be created before
     * generate runs, since every branch draws from it.
     */
    public WordProblem3(JSONObject template, JSONObject params, int difficulty) throws JSONException {
        this.template = template;
        this.params = params;
        this.random = new Random();
        generate(difficulty);
    }

    /**
     * Builds the question, solution, answer and title for the given problem type
     *
     * @param argument problem type, 0 to 15
     * @throws JSONException if a template entry is missing
     */
    private void generate(int argument) throws JSONException {

        StringLookup.get(3455);

        // Type 0: the prize is (0..499 + 500) * 100, so 50000 to 99900 in steps of 100, and the
        // chance is 2 to 32. Both stay doubles in the question, so they print with a ".0" suffix
        // there, while the solution also shows the chance cast to int.
        if (argument == 0) {

            double prize = (random.nextInt(500) + 500) * 100;
            double chance = random.nextInt(31) + 2;
            question = this.template
                    .getString(StringLookup.get(3456))
                    .replace(StringLookup.get(3457), StringLookup.get(3458) + prize)
                    .replace(StringLookup.get(3459), StringLookup.get(3460) + chance);

            // Net amount is the prize reduced by the chance percentage; for example a prize of
            // 60000 and a chance of 10 give 0.9 * 60000 = 54000.0.
            double net = (100 - chance) / 100 * prize;

            solution = StringLookup.get(3461)
                    + prize
                    + StringLookup.get(3462)
                    + (int) chance
                    + StringLookup.get(3463)
                    + chance
                    + StringLookup.get(3464)
                    + prize
                    + StringLookup.get(3465)
                    + net
                    + StringLookup.get(3466);
            result = net;
            category = StringLookup.get(3467);

        } else if (argument == 1) {

            // Type 1: the pass percentage is 5 to 25 and the student count is 10 to 40; the
            // failing share is the remaining percentage.
            double passPer = random.nextInt(21) + 5;
            double numStudents = random.nextInt(31) + 10;
            double failPer = 100 - passPer;
            // Product of the failing percentage and the student count; it is the figure shown in
            // the question, not a head count.
            double failed = (failPer * numStudents);
            question = template.getString(StringLookup.get(3468))
                    .replace(StringLookup.get(3469),
                            StringLookup.get(3470) + failed)
                    .replace(StringLookup.get(3471),
                            StringLookup.get(3472) + (int) passPer);

            // Algebraically (100 / failPer) * failPer * numStudents is 100 * numStudents, and
            // roundTo absorbs floating error; for example passPer 10 and 20 students give failPer
            // 90, failed 1800 and rate 2000.0.
            double rate = NumberUtils.roundTo((100 / failPer) * failed, 2);
            solution = StringLookup.get(3473)
                    + failed
                    + StringLookup.get(3474)
                    + passPer
                    + StringLookup.get(3475)
                    + (int) failPer
                    + StringLookup.get(3476)
                    + failed
                    + StringLookup.get(3477)
                    + rate
                    + StringLookup.get(3478)
                    + rate
                    + StringLookup.get(3479)
                    + (int) passPer
                    + StringLookup.get(3480)
                    + rate
                    + StringLookup.get(3481)
                    + (int) (passPer + 100)
                    + StringLookup.get(3482)
                    + NumberUtils.roundTo(rate * (passPer + 100) / 100, 2);

            // Increases rate by passPer percent, repeating the last solution figure; in the
            // example 2000 * 110 / 100 = 2200.0.
            result = NumberUtils.roundTo(rate * (passPer + 100) / 100, 2);
            category = StringLookup.get(3483);


        } else if (argument == 2) {

            // Type 2: the base amount is 50000 to 99900 in steps of 100, and both percentages are
            // 5 to 25.
            double moneyR = (random.nextInt(500) + 500) * 100;
            double firstProb = random.nextInt(21) + 5;
            double secondProb = random.nextInt(21) + 5;
            double firstFail = 100 - firstProb;
            // First amount is the base reduced by firstProb percent; the second is the base
            // increased by secondProb percent. The question shows only these two amounts and
            // firstProb, so the solver must recover the base from the first amount.
            double firstAmount = moneyR * firstFail / 100;
            double secondAmount = (secondProb + 100) * moneyR / 100;
            question = template.getString(StringLookup.get(3484))
                    .replace(StringLookup.get(3485),
                            StringLookup.get(3486) + (int) firstProb)
                    .replace(StringLookup.get(3487),
                            StringLookup.get(3488) + firstAmount)
                    .replace(StringLookup.get(3489),
                            StringLookup.get(3490) + secondAmount);

            // Gain over the base equals secondProb percent of it, so the result works out to
            // secondProb itself up to rounding; for example a base of 80000, firstProb 10 and
            // secondProb 15 give 72000, 92000, a gain of 12000 and 15.0.
            double firstWin = secondAmount - moneyR;
            double percentageNeeded = (firstWin / moneyR) * 100;

            solution = StringLookup.get(3491)
                    + firstAmount
                    + StringLookup.get(3492)
                    + (int) firstProb
                    + StringLookup.get(3493)
                    + (int) firstFail
                    + StringLookup.get(3494)
                    + firstAmount
                    + StringLookup.get(3495)
                    + moneyR
                    + StringLookup.get(3496)
                    + moneyR
                    + StringLookup.get(3497)
                    + secondAmount
                    + StringLookup.get(3498)
                    + secondAmount
                    + StringLookup.get(3499)
                    + moneyR
                    + StringLookup.get(3500)
                    + firstWin
                    + StringLookup.get(3501)
                    + firstWin
                    + StringLookup.get(3502)
                    + moneyR
                    + StringLookup.get(3503)
                    + NumberUtils.roundTo(percentageNeeded, 2)
                    + StringLookup.get(3504);

            result = NumberUtils.roundTo(percentageNeeded, 2);
            category = StringLookup.get(3505);


        } else if (argument == 3) {

            // Type 3: characterGroups is 1 to 7 and numNames is 10 to 60; the character count is
            // characterGroups * 100 and the name maximum is 100 + numNames.
            double characterGroups = random.nextInt(7) + 1;
            double numNames = random.nextInt(51) + 10;
            Double numCharacters = characterGroups * 100;
            double maxNames = 100 + numNames;
            // Index 0 and index 1 of the pair returned by NumberUtils.normalizePair serve as
            // numerator and denominator in all later steps.
            double [] normPair = NumberUtils.normalizePair(numCharacters,maxNames);
            // Whole-number multiple of normPair[0] with factor 2 to 5; because of this the result
            // simplifies to characterGroups * normPair[1] * factor.
            double combinations = normPair[0] * (random.nextInt(4) + 2);
            // One of four lookup names is chosen and reused in both the question and the solution,
            // so question and answer refer to the same name.
            String names[] = {StringLookup.get(3506), StringLookup.get(3507), StringLookup.get(3508), StringLookup.get(3509)};
            int name = random.nextInt(4);
            question = template.getString(StringLookup.get(3510))
                    .replace(StringLookup.get(3511),
                            StringLookup.get(3512) + names[name])
                    .replace(StringLookup.get(3513), StringLookup.get(3514)
                            + (int) combinations)
                    .replace(StringLookup.get(3515),
                            StringLookup.get(3516) + (int) characterGroups)
                    .replace(StringLookup.get(3517), StringLookup.get(3518)
                            + (int) numNames);

            // Second pair is used only in the solution text; the answer uses normPair directly.
            double [] normPair2 = NumberUtils.normalizePair(normPair[0],normPair[1]*combinations);

            solution = StringLookup.get(3519)
                    + (int) combinations
                    + StringLookup.get(3520)
                    + names[name]
                    + StringLookup.get(3521)
                    + characterGroups
                    + StringLookup.get(3522)
                    + (int) numNames
                    + StringLookup.get(3523)
                    + (int) combinations
                    + StringLookup.get(3524)
                    + names[name]
                    + StringLookup.get(3525)
                    + (int) combinations
                    + StringLookup.get(3526)
                    + (int) maxNames
                    + StringLookup.get(3527)
                    + normPair[0]
                    + StringLookup.get(3528)
                    + normPair[1]
                    + StringLookup.get(3529)
                    + names[name]
                    + StringLookup.get(3530)
                    + normPair[0]
                    + StringLookup.get(3531)
                    + normPair[1]
                    + StringLookup.get(3532)
                    + combinations
                    + StringLookup.get(3533)
                    + normPair[0]
                    + StringLookup.get(3534)
                    + normPair[1]*combinations
                    + StringLookup.get(3535)
                    + normPair2[0]
                    + StringLookup.get(3536)
                    + normPair2[1]
                    + StringLookup.get(3537)
                    + characterGroups
                    + StringLookup.get(3538)
                    + (int) characterGroups
                    + StringLookup.get(3539)
                    + normPair2[0]
                    + StringLookup.get(3540)
                    + normPair2[1]
                    + StringLookup.get(3541)
                    + names[name]
                    + StringLookup.get(3542)
                    + NumberUtils.roundTo(characterGroups / (normPair[0] / (normPair[1] * combinations)), 2)
                    + StringLookup.get(3543)
                    + names[name]
                    + StringLookup.get(3544)
                    + combinations
                    + StringLookup.get(3545)
                    + (int) maxNames
                    + StringLookup.get(3546)
                    + NumberUtils.roundTo(characterGroups / (normPair[0] / (normPair[1] * combinations)), 2)
                    + StringLookup.get(3547);


            // Divides characterGroups by the fraction normPair[0] / (normPair[1] * combinations);
            // the same expression appears twice in the solution, so any change must be made in all
            // three places to keep text and answer equal.
            result = NumberUtils.roundTo(characterGroups / (normPair[0] / (normPair[1] * combinations)), 2);
            category = StringLookup.get(3548);


        } else if (argument == 4) {

            // Type 4: both stakes are 20 to 200 in steps of 10, the two percentages are 10 to 60
            // and 10 to 70, and the reward is 10 to 100 in steps of 10.
            double risk = (random.nextInt(19) + 2) * 10;
            double ventureYield = (random.nextInt(19) + 2) * 10;
            double probOfRice = random.nextInt(51) + 10;
            double probOfVenYield = random.nextInt(61) + 10;
            double reward = (random.nextInt(10) + 1) * 10;

            question = template.getString(StringLookup.get(3549))
                    .replace(StringLookup.get(3550), StringLookup.get(3551) + (int) risk)
                    .replace(StringLookup.get(3552),
                            StringLookup.get(3553) + (int) probOfRice)
                    .replace(StringLookup.get(3554),
                            StringLookup.get(3555) + (int) ventureYield)
                    .replace(StringLookup.get(3556),
                            StringLookup.get(3557) + (int) probOfVenYield)
                    .replace(StringLookup.get(3558),
                            StringLookup.get(3559) + (int) reward);

            // Each stake is weighted by its percentage, the sum is increased by the reward percent
            // and rounded, then divided by the total stake, giving a percentage. Example: stakes
            // 100 and 50 at 20 and 40 with reward 10 give 2000 + 2000 = 4000, then 4400.0, then
            // 4400 / 150 = 29.33.
            double totalrate = (100 + reward);
            double rice = risk * probOfRice;
            double venYield = ventureYield * probOfVenYield;
            double combined = rice + venYield;
            double riceCombined = totalrate / 100 * combined;
            // Rounding happens before the final division, so the solution's intermediate figure
            // and the answer are built from the same rounded value.
            riceCombined = NumberUtils.roundTo(riceCombined, 2);
            double combinedStake = risk + ventureYield;
            double finalPercentage = riceCombined / combinedStake;

            solution = StringLookup.get(3560)
                    + risk
                    + StringLookup.get(3561)
                    + ventureYield
                    + StringLookup.get(3562)
                    + combinedStake
                    + StringLookup.get(3563)
                    + combinedStake
                    + StringLookup.get(3564)
                    + risk
                    + StringLookup.get(3565)
                    + probOfRice
                    + StringLookup.get(3566)
                    + ventureYield
                    + StringLookup.get(3567)
                    + probOfVenYield
                    + StringLookup.get(3568)
                    + rice
                    + StringLookup.get(3569)
                    + venYield
                    + StringLookup.get(3570)
                    + combined
                    + StringLookup.get(3571)
                    + combined
                    + StringLookup.get(3572)
                    + (int) reward
                    + StringLookup.get(3573)
                    + (int) totalrate
                    + StringLookup.get(3574)
                    + combined
                    + StringLookup.get(3575)
                    + riceCombined
                    + StringLookup.get(3576)
                    + riceCombined
                    + StringLookup.get(3577)
                    + combinedStake
                    + StringLookup.get(3578)
                    + NumberUtils.roundTo(finalPercentage,2)
                    + StringLookup.get(3579);
           
            
            
            result = NumberUtils.roundTo(finalPercentage,2);
            category = StringLookup.get(3580);


        } else if (argument == 5) {

            // Type 5: sizeA is 2 to 9 and sizeB is 3 to 17.
            double sizeA = random.nextInt(8) + 2;
            double sizeB = random.nextInt(15) + 3;

            // Equal sizes would make the two parts identical, so sizeB is pushed 5 higher; both 5
            // become 5 and 10. Together with the swap below this leaves sizeA strictly smaller
            // than sizeB.
            if (sizeA == sizeB)
                sizeB = sizeB + 5;

            // keep the smaller size in sizeA
            if (sizeA > sizeB) {
                double temp = sizeA;
                sizeA = sizeB;
                sizeB = temp;
            }

            question = template.getString(StringLookup.get(3581))
                    .replace(StringLookup.get(3582),
                            StringLookup.get(3583) + (int) sizeA)
                    .replace(StringLookup.get(3584),
                            StringLookup.get(3585) + (int) sizeB)
                    .replace(StringLookup.get(3586), StringLookup.get(3587) + (int)
                            sizeA);

            // First pair is built from the sum and product of the sizes, the parts of 1/sizeA +
            // 1/sizeB; for sizes 3 and 6 the raw values are 9 and 18.
            double[] normPair = NumberUtils.normalizePair(sizeA+sizeB,sizeB*sizeA);
            // Second pair has numerator 2 * normPair[1] - sizeA * normPair[0] and denominator 2 *
            // sizeA * normPair[1]; each is handed to normalizePair before use.
            double[] normPair2 = NumberUtils.normalizePair(normPair[1] * 2 - normPair[0] * sizeA, normPair[1] * sizeA * 2);

            solution = StringLookup.get(3588)
                    + (int) sizeA
                    + StringLookup.get(3589)
                    + (int) sizeB
                    + StringLookup.get(3590)
                    + (int) sizeA
                    + StringLookup.get(3591)
                    + (int) sizeB
                    + StringLookup.get(3592)
                    + normPair[0]
                    + StringLookup.get(3593)
                    + normPair[1]
                    + StringLookup.get(3594)
                    + normPair[0]
                    + StringLookup.get(3595)
                    + normPair[1]
                    + StringLookup.get(3596)
                    + normPair[0]
                    + StringLookup.get(3597)
                    + normPair[1] * 2
                    + StringLookup.get(3598)
                    + (int) sizeA
                    + StringLookup.get(3599)
                    + (int) sizeA
                    + StringLookup.get(3600)
                    + normPair[0]
                    + StringLookup.get(3601)
                    + normPair[1] * 2
                    + StringLookup.get(3602)
                    + normPair[1] * 2
                    + StringLookup.get(3603)
                    + normPair[0] * sizeA
                    + StringLookup.get(3604)
                    + sizeA * normPair[1] * 2
                    + StringLookup.get(3605)
                    + normPair2[0]
                    + StringLookup.get(3606)
                    + normPair2[1]
                    + StringLookup.get(3607)
                    + normPair2[0]
                    + StringLookup.get(3608)
                    + normPair2[1]
                    + StringLookup.get(3609)
                    + normPair[1]
                    + StringLookup.get(3610)
                    + normPair[0]
                    + StringLookup.get(3611)
                    + NumberUtils.roundTo((normPair[1] / (normPair[0])) * (normPair2[0] / normPair2[1]) * 100, 2)
                    + StringLookup.get(3612);

            // Multiplies the inverse of the first fraction by the second fraction and scales by
            // 100; the identical expression in the solution must stay in step with this one.
            result = NumberUtils.roundTo((normPair[1] / (normPair[0])) * (normPair2[0] / normPair2[1]) * 100, 2);
            category = StringLookup.get(3613);


        } else if (argument == 6) {

            // Type 6: sample is 400 to 2500 in steps of 100 and appears only in the question;
            // edgeLength is 10 to 25.
            double sample = (random.nextInt(22) + 4) * 100;
            double edgeLength = random.nextInt(16) + 10;
            question = template.getString(StringLookup.get(3614))
                    .replace(StringLookup.get(3615), StringLookup.get(3616)
                            + (int) sample)
                    .replace(StringLookup.get(3617),
                            StringLookup.get(3618) + (int) edgeLength);

            // Solution text begins with the params entry, a pattern shared by branches 6 to 15.
            solution = params.getString(StringLookup.get(3619)) + StringLookup.get(3620)  + (int) edgeLength + StringLookup.get(3621)  + (int) edgeLength
                    + StringLookup.get(3622)  + (int) Math.pow(edgeLength, 2)
                    + StringLookup.get(3623) +  Math.pow(edgeLength, 2) / 100
                    + StringLookup.get(3624);

            // Square of the edge length divided by 100, unrounded; for example an edge of 12 gives
            // 144 / 100 = 1.44.
            result =  Math.pow(edgeLength, 2) / 100;
            category = StringLookup.get(3625);
            
        } else if (argument == 7) {

            // Type 7: the blood amount is 400 to 2500 in steps of 100 and is used only in the
            // question; bloodComposition is 2 to 9 and prints as a double followed by a lookup
            // suffix.
            double amountOfBlood = (random.nextInt(22) + 4) * 100;
            double bloodComposition = random.nextInt(8) + 2;
            question = template.getString(StringLookup.get(3626))
                    .replace(StringLookup.get(3627),
                            StringLookup.get(3628) + (int) amountOfBlood)
                    .replace(StringLookup.get(3629),
                            StringLookup.get(3630) + bloodComposition + StringLookup.get(3631));

            double protienPer = 10 * bloodComposition;
            // Second replace pass fills the protein placeholder once its value, 10 times
            // bloodComposition, has been computed.
            question = question
                    .replace(StringLookup.get(3632), StringLookup.get(3633)
                            + (int) protienPer);
            
            // The denominator 1 - 1/bloodComposition is never zero because bloodComposition is at
            // least 2. The level simplifies to 10c / (c - 1): c = 2 gives 20 * 0.5 / 0.5 = 20.0,
            // and c = 4 gives 10 / 0.75 = 13.33.
            double perProtein = 1 /bloodComposition;
            double proteinLevel = (protienPer * perProtein) / (1 - perProtein);

            solution = params.getString(StringLookup.get(3634)) + StringLookup.get(3635)
                    + bloodComposition
                    + StringLookup.get(3636)
                    + (int) protienPer
                    + StringLookup.get(3637)
                    + bloodComposition
                    + StringLookup.get(3638)
                    + (int) protienPer
                    + StringLookup.get(3639)
                    + bloodComposition
                    + StringLookup.get(3640)
                    + NumberUtils.roundTo(proteinLevel, 2)
                    + StringLookup.get(3641);

            result = NumberUtils.roundTo(proteinLevel, 2);
            category = StringLookup.get(3642);


        } else if (argument == 8) {

            // Type 8: the brine amount is 4000 to 25000 in steps of 1000, brinePer is 4 to 13, and
            // targetPer is brinePer plus 10 to 19, so their difference is never below 10.
            double brineAmount = (random.nextInt(22) + 4) * 1000;
            double brinePer = random.nextInt(10) + 4;
            double targetPer = 10 + brinePer + random.nextInt(10);

            // Both amounts are the brine amount increased by a percentage; their difference is
            // (targetPer - brinePer) percent of the brine amount and is the figure shown in the
            // question.
            double send1 = (targetPer + 100) * brineAmount / 100;
            double send2 = (brinePer + 100) * brineAmount / 100;

            double saltAmount = send1 - send2;

            question = template.getString(StringLookup.get(3643))
                    .replace(StringLookup.get(3644),
                            StringLookup.get(3645) + (int) brinePer)
                    .replace(StringLookup.get(3646), StringLookup.get(3647)
                            + saltAmount);
            question = question
                    .replace(StringLookup.get(3648), StringLookup.get(3649)
                            + (int) targetPer);

            // Never zero, since targetPer exceeds brinePer by at least 10, so the division in the
            // solution's last figure is defined.
            double addedSalt = targetPer - brinePer;

            solution = params.getString(StringLookup.get(3650))
                    + StringLookup.get(3651)
                    + (int) brinePer
                    + StringLookup.get(3652)
                    + (int) targetPer
                    + StringLookup.get(3653)
                    + saltAmount
                    + StringLookup.get(3654)
                    + saltAmount
                    + StringLookup.get(3655)
                    + targetPer
                    + StringLookup.get(3656)
                    + brinePer
                    + StringLookup.get(3657)
                    + saltAmount
                    + StringLookup.get(3658)
                    + addedSalt
                    + StringLookup.get(3659)
                    + (saltAmount / addedSalt) * 100
                    + StringLookup.get(3660);

            // The answer is the hidden brine amount; the solution's last figure, salt / difference
            // * 100, gives the same value. Example: 5000 at 5 and 20 gives 6000 - 5250 = 750, then
            // 750 / 15 * 100 = 5000.
            result =  brineAmount;
            category = StringLookup.get(3661);


        } else if (argument == 9) {

            // Type 9: aAmount is 10 to 60 and bAmount exceeds it by 5 to 25.
            double aAmount = random.nextInt(51) + 10;
            double bAmount = aAmount + 5 + (random.nextInt(21));

            question = template.getString(StringLookup.get(3662))
                    .replace(StringLookup.get(3663), StringLookup.get(3664) + (int) bAmount)
                    .replace(StringLookup.get(3665), StringLookup.get(3666) + (int) aAmount);

            // Difference times 100 divided by aAmount gives the percentage by which bAmount
            // exceeds aAmount; for example 20 and 30 give 1000 / 20 = 50.0. aAmount is at least
            // 10, so the division is defined.
            double difference = (bAmount - aAmount) * 100;

            solution = params.getString(StringLookup.get(3667)) + StringLookup.get(3668)
                    + (int) bAmount
                    + StringLookup.get(3669)
                    + (int) aAmount
                    + StringLookup.get(3670)
                    + (int) bAmount
                    + StringLookup.get(3671)
                    + (int) aAmount
                    + StringLookup.get(3672)
                    + (int) aAmount
                    + StringLookup.get(3673)
                    + (int) difference
                    + StringLookup.get(3674)
                    + (int) aAmount
                    + StringLookup.get(3675)
                    + NumberUtils.roundTo(difference / aAmount, 2)
                    + StringLookup.get(3676);

            result = NumberUtils.roundTo(difference / aAmount, 2);
            category = StringLookup.get(3677);


        } else if (argument == 10) {

            // Type 10: sizeA is 8 to 28, desiredPer exceeds it by 2 to 7, iSet is 10 to 70 and
            // neededP exceeds iSet by 0 to 8. These orderings keep the container product above the
            // added product, so the answer is positive.
            double sizeA = random.nextInt(21) + 8;

            double desiredPer = sizeA + 2 + (random.nextInt(6));

            double iSet = random.nextInt(61) + 10;

            double neededP = iSet + (random.nextInt(9));

            String names[] = {StringLookup.get(3678), StringLookup.get(3679), StringLookup.get(3680),
                    StringLookup.get(3681), StringLookup.get(3682), StringLookup.get(3683)};

            int name = random.nextInt(6);

            // Placeholders are filled in two replace passes, the second adding sizeA and neededP.
            question = template.getString(StringLookup.get(3684))
                    .replace(StringLookup.get(3685), StringLookup.get(3686) + (int) desiredPer)
                    .replace(StringLookup.get(3687),
                            StringLookup.get(3688) + names[name])
                    .replace(StringLookup.get(3689), StringLookup.get(3690)
                            + (int) iSet);
            question = question
                    .replace(StringLookup.get(3691), StringLookup.get(3692)
                            + (int) sizeA)
                    .replace(StringLookup.get(3693), StringLookup.get(3694)
                            + (int) neededP);

            // Example: sizeA 10, desiredPer 12, iSet 20 and neededP 25 give 300 and 200, then (300
            // - 200) / 200 * 100 = 50.0. The smaller product is at least 8 * 10 = 80, so the
            // division is defined.
            double containerInKg = desiredPer * neededP;
            double addedLiquidInKg = sizeA * iSet;
            double solutionLiquid = (containerInKg - addedLiquidInKg) / addedLiquidInKg * 100;

            solution = params.getString(StringLookup.get(3695)) + StringLookup.get(3696)
                    + (int) desiredPer
                    + StringLookup.get(3697)
                    + (int) iSet
                    + StringLookup.get(3698)
                    + (int) sizeA
                    + StringLookup.get(3699)
                    + (int) neededP
                    + StringLookup.get(3700)
                    + desiredPer
                    + StringLookup.get(3701)
                    + neededP
                    + StringLookup.get(3702)
                    + sizeA
                    + StringLookup.get(3703)
                    + iSet
                    + StringLookup.get(3704)
                    + sizeA
                    + StringLookup.get(3705)
                    + iSet
                    + StringLookup.get(3706)
                    + containerInKg
                    + StringLookup.get(3707)
                    + addedLiquidInKg
                    + StringLookup.get(3708)
                    + addedLiquidInKg
                    + StringLookup.get(3709)
                    + NumberUtils.roundTo(solutionLiquid, 2)
                    + StringLookup.get(3710);

            result = NumberUtils.roundTo(solutionLiquid, 2);
            category = StringLookup.get(3711);


        } else if (argument == 11) {

            // Type 11: the thirteen names are indexed by name1, name1 + 1 and name1 + 2.
            String names[] = {StringLookup.get(3712), StringLookup.get(3713), StringLookup.get(3714), StringLookup.get(3715),
                    StringLookup.get(3716), StringLookup.get(3717), StringLookup.get(3718), StringLookup.get(3719),
                    StringLookup.get(3720), StringLookup.get(3721), StringLookup.get(3722), StringLookup.get(3723),
                    StringLookup.get(3724)};

            // nextInt(11) yields 0 to 10, so name1 + 2 reaches at most 12, the last index of the
            // thirteen-entry array; enlarging the bound or shrinking the array would overrun it.
            int name1 = random.nextInt(11);

            // Mixture is 4000 to 25000 in steps of 1000; the first percentage is 20 to 60 and the
            // second 20 to 40, both in steps of 10.
            double mixture = (random.nextInt(22) + 4) * 1000;

            double amountPer2 = (random.nextInt(5) + 2) * 10;
            double amountPer3 = (random.nextInt(3) + 2) * 10;

            question = template.getString(StringLookup.get(3725))
                    .replace(StringLookup.get(3726), StringLookup.get(3727) + names[name1])
                    .replace(StringLookup.get(3728), StringLookup.get(3729) + names[name1 + 1]);
            question = question
                    .replace(StringLookup.get(3730),
                            StringLookup.get(3731) + (int) amountPer2)
                    .replace(StringLookup.get(3732),
                            StringLookup.get(3733) + names[name1 + 2])
                    .replace(StringLookup.get(3734),
                            StringLookup.get(3735) + (int) amountPer3)
                    .replace(StringLookup.get(3736), StringLookup.get(3737)
                            + (int) mixture);

            // Raises the mixture by amountPer2 percent and then lowers it by amountPer3 percent;
            // for example 10000 with 20 and 30 gives 10000 * 1.2 * 0.7 = 8400.0.
            double firstPer = 100 + amountPer2;
            double secondPer = (100 - amountPer3);
            double proper100 = firstPer / 100;
            double per100 = secondPer / 100;
            double percentage = mixture * proper100 * per100;

            percentage = NumberUtils.roundTo(percentage, 2);

            solution = params.getString(StringLookup.get(3738))
                    + StringLookup.get(3739)
                    + (int) amountPer2
                    + StringLookup.get(3740)
                    + (int) amountPer3
                    + StringLookup.get(3741)
                    + names[name1]
                    + StringLookup.get(3742)
                    + (int) mixture
                    + StringLookup.get(3743)
                    + names[name1 + 2]
                    + StringLookup.get(3744)
                    + names[name1]
                    + StringLookup.get(3745)
                    + mixture
                    + StringLookup.get(3746)
                    + amountPer2
                    + StringLookup.get(3747)
                    + amountPer3
                    + StringLookup.get(3748)
                    + mixture
                    + StringLookup.get(3749)
                    + firstPer
                    + StringLookup.get(3750)
                    + secondPer
                    + StringLookup.get(3751)
                    + percentage
                    + StringLookup.get(3752);

            result = percentage;
            category = StringLookup.get(3753);


        } else if (argument == 12) {

            // Type 12: water amount is 700 to 920 in steps of 10, so the remainder out of 1000 is
            // 80 to 300.
            double waterAmount = (random.nextInt(23) + 70) * 10;

            question = template.getString(StringLookup.get(3754)).
                    replace(StringLookup.get(3755),
                            StringLookup.get(3756) +  (int) waterAmount);

            double remainder = (1000 - waterAmount);
            // 1000 - (1000 - waterAmount) is waterAmount again, so the result is remainder as a
            // percentage of the water amount; 800 gives 200 / 800 * 100 = 25.0.
            double maintainanceWater = (1000 - remainder);
            double chargeMount = (remainder / maintainanceWater) * 100;

            solution = params.getString(StringLookup.get(3757))
                    + StringLookup.get(3758)
                    + (int) waterAmount
                    + StringLookup.get(3759)
                    + (int) remainder
                    + StringLookup.get(3760)
                    + (int) remainder
                    + StringLookup.get(3761)
                    + (int) remainder
                    + StringLookup.get(3762)
                    + (int) remainder
                    + StringLookup.get(3763)
                    + (int) maintainanceWater
                    + StringLookup.get(3764)
                    + NumberUtils.roundTo(chargeMount, 2)
                    + StringLookup.get(3765);

            result = NumberUtils.roundTo(chargeMount, 2);
            category = StringLookup.get(3766);

        } else if (argument == 13) {

            // Type 13: investmentIncome is 4 to 24, yearlyInvestment is 10 to 24, and
            // totalInvestment exceeds it by 6 to 20.
            double investmentIncome = random.nextInt(21) + 4;
            double yearlyInvestment = random.nextInt(15) + 10;
            double totalInvestment = yearlyInvestment + 6 + random.nextInt(15);

            question = template.getString(StringLookup.get(3767))
                    .replace(StringLookup.get(3768), StringLookup.get(3769)  + (int) investmentIncome)
                    .replace(StringLookup.get(3770), StringLookup.get(3771)  + (int) yearlyInvestment)
                    .replace(StringLookup.get(3772), StringLookup.get(3773)  + (int) totalInvestment);

            // Scales 100 - investmentIncome by the total-to-yearly ratio and subtracts 100.
            // Example: 10, 20 and 30 give 90 * 30 / 20 - 100 = 35. The value can be negative, as
            // with 24, 24 and 30, giving 76 * 1.25 - 100 = -5.
            double netLoss = (100 - investmentIncome) * totalInvestment / yearlyInvestment - 100;

            solution = params.getString(StringLookup.get(3774))
                    + StringLookup.get(3775)
                    + (int) investmentIncome
                    + StringLookup.get(3776)
                    + (int) yearlyInvestment
                    + StringLookup.get(3777)
                    + (int) totalInvestment
                    + StringLookup.get(3778)
                    + (int) investmentIncome
                    + StringLookup.get(3779)
                    + (int) totalInvestment
                    + StringLookup.get(3780)
                    + (int) yearlyInvestment
                    + StringLookup.get(3781)
                    + (100 - investmentIncome) * totalInvestment
                    + StringLookup.get(3782)
                    + (int) yearlyInvestment
                    + StringLookup.get(3783)
                    + NumberUtils.roundTo(netLoss, 2)
                    + StringLookup.get(3784);

            // Answer drops the sign with Math.abs, while the solution text shows the signed
            // rounded value.
            result = Math.abs(NumberUtils.roundTo(netLoss, 2));
            category = StringLookup.get(3785);

        } else if (argument == 14) {

            // Type 14: discount is 5 to 30 in steps of 5, and paidMAmount exceeds it by 10 to 25,
            // so paidMAmount is at most 55 and paidRate at least 45.
            double discount = (random.nextInt(6) + 1) * 5;
            double paidMAmount = 5 + discount + ((random.nextInt(4) + 1) * 5);

            question = template.getString(StringLookup.get(3786)).
                    replace(StringLookup.get(3787), StringLookup.get(3788)  + (int) discount)
                    .replace(StringLookup.get(3789), StringLookup.get(3790)  + (int) paidMAmount);

            // Difference over the remaining rate, as a percentage; discount 10 and paid 30 give 20
            // / 70 * 100 = 28.57.
            double listedPrice = paidMAmount - discount;
            double paidRate = 100 - paidMAmount;
            double discLoss = (listedPrice / paidRate) * 100;

            solution = params.getString(StringLookup.get(3791))
                    + StringLookup.get(3792)
                    + (int) discount
                    + StringLookup.get(3793)
                    + (int) paidMAmount
                    + StringLookup.get(3794)
                    + (int) paidMAmount
                    + StringLookup.get(3795)
                    + (int) discount
                    + StringLookup.get(3796)
                    + (int) paidMAmount
                    + StringLookup.get(3797)
                    + (int) listedPrice
                    + StringLookup.get(3798)
                    + (int) paidRate
                    + StringLookup.get(3799)
                    + NumberUtils.roundTo(discLoss, 2)
                    + StringLookup.get(3800);

            result = NumberUtils.roundTo(discLoss, 2);
            category = StringLookup.get(3801);


        } else if (argument == 15) {

            // Type 15: two fractions chainRate / cheinTotal, with totals drawn from 2 to 8 and
            // rates from 1 to 4.
            double cheinTotal1 = random.nextInt(7) + 2;
            double chainRate1 = random.nextInt(4) + 1;

            // When the rate is not below the total, the total is raised by 1 plus rate mod total;
            // for example total 2 and rate 3 become total 2 + 1 + 1 = 4.
            if(cheinTotal1 <= chainRate1){

                cheinTotal1 = cheinTotal1 + 1 + chainRate1 % (cheinTotal1);

            }

            double cheinTotal2 = random.nextInt(7) + 2;
            double chainRate2 = random.nextInt(4) + 1;

            if(cheinTotal2 <= chainRate2){

                cheinTotal2 = cheinTotal2 + 1 + chainRate2 % (cheinTotal2);

            }
            // Cross-multiplied test of whether the two fractions sum to at least 1; if so both
            // totals grow by 6, once only. Example: 1/2 and 1/2 give 4 >= 4, so the totals become
            // 8 and 8 and 16 < 64 holds.
            if(chainRate1*(cheinTotal2) + chainRate2*(cheinTotal1) >= cheinTotal1*(cheinTotal2)){
                cheinTotal1 += 6;
                cheinTotal2 += 6;
            }

            // Each role is a multiple, 3 to 13 times, of its own total, so rate / total * role is
            // a whole number.
            double corporateRole = (random.nextInt(11) + 3) * cheinTotal1;
            double corporateRole2 = (random.nextInt(11) + 3) * cheinTotal2;
            // Pair built from the cross-multiplied sum of the two fractions; index 1 serves as the
            // common denominator below.
            double[] normPair = NumberUtils.normalizePair(chainRate1*(cheinTotal2) +  chainRate2*(cheinTotal1),cheinTotal1*(cheinTotal2));
            // remaining part of the whole after both fractions
            double newNumTime = normPair[1] - normPair[0];
            double lastDenominator = normPair[1];
            // Initial contribution is 2 to 7 times the common denominator, falling back to twice
            // the denominator when it would exceed 100, so the remaining-fraction term stays a
            // whole multiple.
            double initContri = (random.nextInt(6) + 2) * lastDenominator;
            if(initContri > 100){
                initContri = lastDenominator * 2;
            }
            // Total adds each fraction applied to its role plus the remaining fraction applied to
            // the initial contribution.
            double totalVal = (((chainRate1 / cheinTotal1)*(corporateRole)) + (chainRate2 / cheinTotal2)*(corporateRole2)) + (((newNumTime/(lastDenominator)))*initContri);
            // Money amount is 3 to 13 times the total, rounded, so the final share percentage is
            // about 100 times that multiplier; a multiplier of 5 gives about 500.
            double amountOfMoney = NumberUtils.roundTo((random.nextInt(11) + 3) * totalVal, 2);

            question = template.getString(StringLookup.get(3802)).replace(StringLookup.get(3803),
                    StringLookup.get(3804) + (int) chainRate1 + StringLookup.get(3805)
                            + (int) cheinTotal1 + StringLookup.get(3806) ).
                    replace(StringLookup.get(3807), StringLookup.get(3808) + (int) corporateRole)
                    .replace(StringLookup.get(3809),
                            StringLookup.get(3810) + (int) chainRate2 + StringLookup.get(3811)
                                    + (int) cheinTotal2 + StringLookup.get(3812))
                    .replace(StringLookup.get(3813), StringLookup.get(3814) + (int) corporateRole2)
                    .replace(StringLookup.get(3815), StringLookup.get(3816) + (int)
                            initContri);
            // Second replace pass inserts the money amount, which prints as a double rather than
            // an int.
            question = question.replace(StringLookup.get(3817), StringLookup.get(3818)
                            + amountOfMoney);


            // The first fragment comes from params like the other branches from 6 on; the
            // remaining lookup fragments are interleaved with values in this order when the
            // solution is built.
            String sol1TextPart1 = params.getString(StringLookup.get(3819));
            String sol1TextPart2 = StringLookup.get(3820);
            String sol1TextPart3 = StringLookup.get(3821);
            String sol1TextPart4 = StringLookup.get(3822);
            String sol1TextPart5 = StringLookup.get(3823);
            String sol1TextPart6 = StringLookup.get(3824);
            String sol1TextPart7 = StringLookup.get(3825);
            String sol1TextPart8 = StringLookup.get(3826);
            String sol1TextPart9 = StringLookup.get(3827);
            String sol1TextPart10 = StringLookup.get(3828);
            String sol1TextPart11 = StringLookup.get(3829);
            String sol1TextPart12 = StringLookup.get(3830);
            String sol1TextPart13 = StringLookup.get(3831);
            String sol1TextPart14 = StringLookup.get(3832);
            String sol1TextPart15 = StringLookup.get(3833);
            String sol1TextPart16 = StringLookup.get(3834);
            String sol1TextPart17 = StringLookup.get(3835);
            String sol1TextPart18 = StringLookup.get(3836);
            String sol1TextPart19 = StringLookup.get(3837);
            String sol1TextPart20 = StringLookup.get(3838);
            String sol1TextPart21 = StringLookup.get(3839);
            String sol1TextPart22 = StringLookup.get(3840);
            String sol1TextPart23 = StringLookup.get(3841);
            String sol1TextPart24 = StringLookup.get(3842);
            String sol1TextPart25 = StringLookup.get(3843);
            String sol1TextPart26 = StringLookup.get(3844);
            String sol1TextPart27 = StringLookup.get(3845);
            String sol1TextPart28 = StringLookup.get(3846);
            // Share is the money amount as a percentage of the total; since the amount is k times
            // the total rounded, this returns close to 100 * k.
            double amountTocompar = amountOfMoney * 100;
            double sharePercentage = amountTocompar / totalVal;

            solution = sol1TextPart1
                    + sol1TextPart2 + (int) chainRate1 + sol1TextPart3 + (int) cheinTotal1
                    + sol1TextPart4 + (int) corporateRole + sol1TextPart5 + (int) chainRate2
                    + sol1TextPart6 + (int) cheinTotal2 + sol1TextPart7 + (int) corporateRole2
                    + sol1TextPart8 + (int) initContri + sol1TextPart9 + amountOfMoney
                    + sol1TextPart10 + (int) chainRate1 + sol1TextPart11 + (int) cheinTotal1
                    + sol1TextPart12 + (int) chainRate2 + sol1TextPart13 + (int) cheinTotal2
                    + sol1TextPart14 + (int) newNumTime + sol1TextPart15 + (int) lastDenominator
                    + sol1TextPart16 + amountOfMoney
                    + sol1TextPart17 + (int) chainRate1 + sol1TextPart18 + (int) cheinTotal1
                    + sol1TextPart19 + (int) corporateRole + sol1TextPart20 + (int) chainRate2
                    + sol1TextPart21 + (int) cheinTotal2 + sol1TextPart22 + (int) corporateRole2
                    + sol1TextPart23 + (int) newNumTime + sol1TextPart24 + (int) lastDenominator
                    + sol1TextPart25 + (int) initContri + sol1TextPart26 + amountTocompar
                    + sol1TextPart27 + totalVal
                    + sol1TextPart28 + NumberUtils.roundTo(sharePercentage, 2)
                    + StringLookup.get(3847);

            result = NumberUtils.roundTo(sharePercentage, 2);
            category = StringLookup.get(3848);

        }

    }

    /**
     * Returns the question built during construction; null if the type index matched no branch.
     */
    @Override
    public String getQuestion() {
        return question;
    }

    /**
     * Returns the numeric answer; 0.0 if no branch ran.
     */
    @Override
    public double getAnswer() {
        return result;
    }

    @Override
    public String getSolution() {
        return solution;
    }

    /**
     * Returns the static limit of 15, the highest type index generate handles; because it is
     * static, any change applies to every instance.
     */
    @Override
    public int getLastType() {
        return limit;
    }

    /**
     * Returns the category title, which is the lookup value chosen by the branch that ran.
     */
    @Override
    public String getTitle() {
        return category;
    }

    /**
     * Returns weight, which is never assigned here and therefore 0.0.
     */
    @Override
    public double getSecondAnswer() {
        return weight;
    }

    /**
     * Returns randomized, which is never set here and therefore false.
     */
    @Override
    public boolean hasChoices() {
        return randomized;
    }

    /**
     * Returns hintEnabled, which is never set here and therefore false.
     */
    @Override
    public boolean hasSecondAnswer() {
        return hintEnabled;
    }

    /**
     * Returns the field's own array rather than a copy, so callers that change its slots change
     * this instance's state.
     */
    @Override
    public String[] getChoices() {
        return choices;
    }
}
