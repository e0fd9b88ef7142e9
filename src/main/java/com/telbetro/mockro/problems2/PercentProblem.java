/*
 * Generates one randomized percentage word problem, chosen by an index from 0 to 10, and exposes
 * it through the Problem getters. The constructor stores two JSON objects and a Random, then calls
 * generate once, so every getter already holds a result after construction. generate draws the
 * numbers for the chosen variant, fills a question template read from config by replacing
 * placeholder tokens, and builds the worked solution by appending text fragments and values to a
 * heading read from summary. All text pieces come from StringLookup by index. The rounded answer
 * goes into answerValue.
 */
package com.telbetro.mockro.problems2;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import com.telbetro.mockro.problems.NumberUtils;
import text.lookup.table.StringLookup;

public class PercentProblem extends Problem {
    /**
     * This starting title survives only when generate matches no branch, because every handled
     * index overwrites it.
     */
    private String label = StringLookup.get(3028);
    /**
     * Question templates are read from this object with getString under looked-up keys; a missing
     * key raises JSONException out of the constructor.
     */
    private JSONObject config;

    /**
     * The highest type index callers cycle through.
     */
    @Override
    public int getLastType() {
        return lastType;
    }

    /**
     * This matches the highest index that generate handles; indices 0 through 10 each have a
     * branch.
     */
    private static int lastType = 10;

    private Random random;

    private String prompt;
    private boolean enabled;

    private String solution;

    private boolean finished;

    private String[] options = new String[4];

    private double score;

    private double answerValue;
    /**
     * Source of the heading that starts each solution string, read with getString just like
     * config.
     */
    private JSONObject summary;
    /**
     * Any solutionindex outside 0 to 10 matches no branch, so prompt and solution stay null and
     * the answer stays 0.0.
     */
    public PercentProblem(JSONObject config, JSONObject summary, int solutionindex) throws JSONException {
        super();

        this.config = config;
        this.summary = summary;
        this.random = new Random();
        
        // Runs last, after config, summary and random are set, because generate reads all three.
        generate(solutionindex);
    }

    // Builds the question text, the worked solution and the answer for the chosen variant.
    private void generate(int solutionIndex) throws JSONException {
        String key;
        double a, b, c, e;
        String s;

        key = StringLookup.get(3029);

        // b is a multiple of a, so the answer c*b/a is exactly c times that multiple. For example
        // a=4, b=12, c=10 gives 30.
        if(solutionIndex == 0) {
            a = random.nextInt(15)+2;
            b = a * (random.nextInt(4) + 2);
            c = random.nextInt(15) + 4;

            s = config.getString(StringLookup.get(3030)).replace(StringLookup.get(3031), StringLookup.get(3032)+(int)a)
                    .replace(StringLookup.get(3033), StringLookup.get(3034)+(int)c)
                  .replace(StringLookup.get(3035), StringLookup.get(3036)+(int)b);
            solution = summary.getString(StringLookup.get(3037)) + StringLookup.get(3038) + (int)a + StringLookup.get(3039) + (int)c + StringLookup.get(3040) + (int)b
                    + StringLookup.get(3041)+(int)a+StringLookup.get(3042)+(int)c + StringLookup.get(3043) + (int)b + StringLookup.get(3044) + (int)a +
                    StringLookup.get(3045) + NumberUtils.roundTo(c*b/a, 2) + StringLookup.get(3046);
            this.prompt = s;
            label = StringLookup.get(3047);
            answerValue = NumberUtils.roundTo(c*b/a, 2);

        } else if(solutionIndex == 1) {
            // a is 4000 to 13000 in steps of 1000 and b is 20 to 160 in steps of 10; the answer is
            // a raised by b percent, so a=5000, b=30 gives 6500.
            a = (random.nextInt(10)+4) * 1000;
            b = (random.nextInt(15)+2)*10;

            s = config.getString(StringLookup.get(3048)).replace(StringLookup.get(3049), StringLookup.get(3050)+(int)a)
                    .replace(StringLookup.get(3051), StringLookup.get(3052)+(int)b);
            this.prompt = s;

            solution = summary.getString(StringLookup.get(3053)) + StringLookup.get(3054) + (int)a + StringLookup.get(3055)+(int)b
                    + StringLookup.get(3056) + (int)b + StringLookup.get(3057) + (int)a + StringLookup.get(3058) + ((int)(100+b))
                    +StringLookup.get(3059) + (int)a + StringLookup.get(3060) + NumberUtils.roundTo(a * (100+b) / (100), 2) +
                    StringLookup.get(3061);
            answerValue = NumberUtils.roundTo(a * (100+b) / (100), 2);

            label = StringLookup.get(3062);
        } else if(solutionIndex == 2) {
            String[] words = {
                StringLookup.get(3063),
                StringLookup.get(3064),
                StringLookup.get(3065),
                StringLookup.get(3066),
                StringLookup.get(3067),
                StringLookup.get(3068),
                StringLookup.get(3069),
                StringLookup.get(3070),
                StringLookup.get(3071),
                StringLookup.get(3072),
                StringLookup.get(3073),
                StringLookup.get(3074),
                StringLookup.get(3075)
            };

            // c is 0 to 10 and the template also uses words[c+1], which stays within the 13
            // entries. For a=25 the answer a/(a+100)*100 is 20.0.
            c = random.nextInt(11);
            a = (random.nextInt(22)+2) * 5;

            s = config.getString(StringLookup.get(3076)).replace(StringLookup.get(3077),StringLookup.get(3078)+words[(int)c])
                    .replace(StringLookup.get(3079), StringLookup.get(3080)+(int)a)
                    .replace(StringLookup.get(3081), StringLookup.get(3082)+words[(int)c+1]);
            this.prompt = s;

            solution = summary.getString(StringLookup.get(3083)) + StringLookup.get(3084) + (int)a + StringLookup.get(3085) + (int)a + StringLookup.get(3086) +
                    (int)a + StringLookup.get(3087) + NumberUtils.roundTo(a/(a+100)*100, 2) + StringLookup.get(3088);
            answerValue = NumberUtils.roundTo(a/(a+100)*100, 2);
            label = StringLookup.get(3089);
        } else if(solutionIndex == 3) {

            // a is 5 to 95 in steps of 5 and the answer is a squared over 100, so a=15 gives 2.25.
            a = (random.nextInt(19)+1) * 5;
            b = a * a;
            s = config.getString(StringLookup.get(3090)).replace(StringLookup.get(3091), StringLookup.get(3092)+(int)a);
            this.prompt = s;

            solution = summary.getString(StringLookup.get(3093)) + StringLookup.get(3094) + (int)a + StringLookup.get(3095) + (int)a + StringLookup.get(3096) + ((int)b) +
                    StringLookup.get(3097)+NumberUtils.roundTo(b/100,2) + StringLookup.get(3098);
            answerValue = NumberUtils.roundTo(b/100,2);
            label = StringLookup.get(3099);
        } else if(solutionIndex == 4) {
            a = (random.nextInt(17)+1)*5;
            b = (random.nextInt(17)+1)*5;
            // The bump makes the two rates differ and can push b up to 90. The answer is
            // a+b+a*b/100, so a=10, b=20 gives 32.0; the a*b/100 term is printed unrounded in the
            // solution.
            if(a==b) b = b + 5;

            key = StringLookup.get(3100);
            s = config.getString(key).replace(StringLookup.get(3101), StringLookup.get(3102)+(int)a);
            s = s.replace(StringLookup.get(3103), StringLookup.get(3104)+(int)b);
            this.prompt = s;

            solution = summary.getString(StringLookup.get(3105))+StringLookup.get(3106)+(int)a+StringLookup.get(3107)+(int)b+StringLookup.get(3108)+(int)a
                    +StringLookup.get(3109)+(int)b+StringLookup.get(3110)+(int)a + StringLookup.get(3111)+(int)b+ StringLookup.get(3112) + (int)(a+b)
            +StringLookup.get(3113)+(a*b/100)+StringLookup.get(3114) + NumberUtils.roundTo(a+b+(a*b)/100, 2)+StringLookup.get(3115);
            answerValue = NumberUtils.roundTo(a+b+(a*b)/100,2);
            label = StringLookup.get(3116);

        } else if(solutionIndex == 5) {
            // a is 15 to 95 in steps of 5; the answer a/(100+a)*100 turns a=25 into 20.0.
            a = (random.nextInt(17)+3)*5;
            key = StringLookup.get(3117);
            s = config.getString(key).replace(StringLookup.get(3118), StringLookup.get(3119)+((int)a));
            this.prompt = s;

            solution = summary.getString(StringLookup.get(3120)) + StringLookup.get(3121) + (int)a +
                    StringLookup.get(3122) + (int)a + StringLookup.get(3123) + (int)a + StringLookup.get(3124) + (int)a + StringLookup.get(3125) +
                    (100+(int)a) + StringLookup.get(3126) + NumberUtils.roundTo(a / (100+a) * 100, 2) + StringLookup.get(3127);
            answerValue = NumberUtils.roundTo(a / (100+a) * 100, 2);

            label = StringLookup.get(3128);

        } else if(solutionIndex == 6) {
            // denominator here must be twice/thrice etc of numerator
            a = random.nextInt(56)+25;
            // b and c are each a times 2 to 12, so (b+c)*100/a is a whole multiple of 100. For
            // example a=30, b=60, c=90 gives 500.
            b = a * (random.nextInt(11)+2);
            c = a * (random.nextInt(11)+2);
            s = config.getString(StringLookup.get(3129)).replace(StringLookup.get(3130), StringLookup.get(3131)+(int)a);
            s = s.replace(StringLookup.get(3132), StringLookup.get(3133)+(int)b);
            s = s.replace(StringLookup.get(3134), StringLookup.get(3135)+(int)c);
            this.prompt = s;

            solution = summary.getString(StringLookup.get(3136)) + StringLookup.get(3137) + (int)a + StringLookup.get(3138) + (int)b +
                    StringLookup.get(3139)+(int)c + StringLookup.get(3140) + (int)b + StringLookup.get(3141) + (int)c + StringLookup.get(3142) + (int)a + StringLookup.get(3143)
                    +(int)(b+c) + StringLookup.get(3144) +((int)a) + StringLookup.get(3145) + NumberUtils.roundTo(((b+c)*100)/a, 2);
            answerValue = NumberUtils.roundTo(((b+c)*100)/a, 2);
            label = StringLookup.get(3146);
        } else if(solutionIndex == 7) {
            a = 150 + 50*(random.nextInt(4)+1);
            // a is one of 200, 250, 300 or 350. For example, a=200 gives a bound of 200/20-6 = 4,
            // so b falls between 101 and 131, and c = b/a*100 is between 50.5 and 65.5; for every
            // a, c stays below 79.
            b = a/2 + (random.nextInt((int)a/20-6)*10 + 1);
            c = b/a * 100;
            e = a/100;

            // nextInt needs positive bounds, so c must be above 20 and at most 79. The loss step is
            // a whole number of 1% units of a (e = a/100), with at least 10 units.
            double lossAmount = NumberUtils.roundTo((random.nextInt((int) (c-20)) + 10) * e, 2);
            // Its bound is int(80-c), at least 1 because c stays below 79.
            double gainAmount = NumberUtils.roundTo((random.nextInt((int) (100-c-20)) + 10) * e, 2);

            // With loss m units of e and gain n units, loss is c-m and gain is c+n, so the answer
            // (m+n)*e*100/(m+n) gives back a, up to rounding. For example a=200, b=111, c=55.5,
            // m=15, n=12 gives lossAmount 30, loss 40.5, gainAmount 24, gain 67.5 and answer
            // 54*100/27 = 200.
            double loss = NumberUtils.roundTo((b-lossAmount)/a*100,2);
            double gain = NumberUtils.roundTo((b+gainAmount)/a*100,2);
            prompt = config.getString(StringLookup.get(3147)).replace(StringLookup.get(3148), StringLookup.get(3149)+loss).replace(StringLookup.get(3150), StringLookup.get(3151)+lossAmount)
            .replace(StringLookup.get(3152), StringLookup.get(3153)+gain).replace(StringLookup.get(3154), StringLookup.get(3155)+gainAmount);
            solution = summary.getString(StringLookup.get(3156)) + StringLookup.get(3157) + loss + StringLookup.get(3158) + gain + StringLookup.get(3159) + lossAmount + StringLookup.get(3160) + gainAmount
                    + StringLookup.get(3161) + lossAmount + StringLookup.get(3162) + gainAmount + StringLookup.get(3163) + gain + StringLookup.get(3164) + loss + StringLookup.get(3165) + (lossAmount+gainAmount) + StringLookup.get(3166) +
                    NumberUtils.roundTo(gain-loss, 2) + StringLookup.get(3167) + NumberUtils.roundTo((lossAmount+gainAmount) *100 / (gain-loss), 2) + StringLookup.get(3168);
            answerValue = NumberUtils.roundTo((lossAmount+gainAmount) *100 / (gain-loss), 2);
            label = StringLookup.get(3169);
        } else if(solutionIndex == 8) {
            String[] words = {
                StringLookup.get(3170),
                StringLookup.get(3171),
                StringLookup.get(3172),
                StringLookup.get(3173),
                StringLookup.get(3174),
                StringLookup.get(3175),
                StringLookup.get(3176),
                StringLookup.get(3177)
            };

            // c is 0 to 6, so words[c+1] reaches at most the eighth entry.
            c = random.nextInt(7);
            a = 5 * (2+random.nextInt((int)9));
            b = 5 * (2+random.nextInt((int)9));
            // a and b are 10 to 50 and e is 5 to 15, all in steps of 5, so a+b-e lies between 5
            // and 95.
            e = 5 * (1+random.nextInt((int)3));

            prompt = config.getString(StringLookup.get(3178)).replace(StringLookup.get(3179),
                    StringLookup.get(3180)+((int)a)).replace(StringLookup.get(3181), StringLookup.get(3182)+words[(int)c]).replace(StringLookup.get(3183), StringLookup.get(3184)+(int)b).replace(StringLookup.get(3185), StringLookup.get(3186)+words[(int)c+1])
            .replace(StringLookup.get(3187), StringLookup.get(3188)+ ((int)e));

            solution = summary.getString(StringLookup.get(3189)) + StringLookup.get(3190) + ((int)a) + StringLookup.get(3191) + ((int)b) + StringLookup.get(3192) + ((int)e) + StringLookup.get(3193) +
                    ((int)a) + StringLookup.get(3194) + ((int)b) + StringLookup.get(3195) + ((int)e) + StringLookup.get(3196) + ((int)(100-(a+b-e))) + StringLookup.get(3197) + ((int)a) +
                    StringLookup.get(3198)+((int)b)+StringLookup.get(3199)+((int)e)+StringLookup.get(3200)+((int)(a+b-e)) + StringLookup.get(3201);

            // The share outside both groups, 100-(a+b-e), is a whole number from 5 to 95; a=30,
            // b=40, e=10 gives 40.
            answerValue = ((int)(100-(a+b-e)));
            label = StringLookup.get(3202);
        } else if(solutionIndex == 9) {
            String[] words = {
                StringLookup.get(3203),
                StringLookup.get(3204),
                StringLookup.get(3205)
            };
            // a is 5 to 35 and b is 1 to 6, and the word is picked separately with nextInt(3)
            // across the three entries.
            a = 5 + random.nextInt(31);
            b = 1 + random.nextInt(6);
            c = (100-a)*b;
            e = (2+random.nextInt(11))*c;
            // If the random multiple of c goes past 400, e falls back to twice c. Because e is a
            // whole multiple of c, the answer a*e/c is a times that multiple; a=10, b=2 gives
            // c=180, and a multiple of 3 makes 540, so e becomes 360 and the answer is 20.
            if(e>400) e = 2*c;

            prompt = config.getString(StringLookup.get(3206)).replace(StringLookup.get(3207), StringLookup.get(3208)+(int)a)
                    .replace(StringLookup.get(3209), StringLookup.get(3210)+words[random.nextInt(3)]).replace(StringLookup.get(3211), StringLookup.get(3212)+(int)b)
                    .replace(StringLookup.get(3213), StringLookup.get(3214)+(int)e);
            solution = summary.getString(StringLookup.get(3215)) + StringLookup.get(3216) + (int)a + StringLookup.get(3217) + (int)e + StringLookup.get(3218) +
                    (int)b + StringLookup.get(3219) + (int)a + StringLookup.get(3220) + (int)e + StringLookup.get(3221) +
                    (int)a + StringLookup.get(3222) +(int)b + StringLookup.get(3223) + (int)(a*e) + StringLookup.get(3224) + ((int)(100-a)*b) + StringLookup.get(3225) +
                    NumberUtils.roundTo(a*e/c, 2) + StringLookup.get(3226);
            answerValue = NumberUtils.roundTo(a*e/c, 2);

            label = StringLookup.get(3227);
        } else if(solutionIndex == 10) {
            // a is 5 to 45 in steps of 5, so b = 100-2a is 10 to 90. c is b times 4 to 29, making
            // e/b exactly 100 times that factor; a=20, factor 5 gives c=300, e=30000 and answer
            // 500.
            a = 5*(1+random.nextInt((int)9));
            b = 100-(2*a);
            c = b * (4+random.nextInt(26));
            e = c * 100;

            prompt = config.getString(StringLookup.get(3228)).replace(StringLookup.get(3229), StringLookup.get(3230)+(int)a).replace(StringLookup.get(3231), StringLookup.get(3232)+(int)c);
            solution = summary.getString(StringLookup.get(3233)) + StringLookup.get(3234) + ((int)a) + StringLookup.get(3235) + (int)c + StringLookup.get(3236) +
                    (int)c + StringLookup.get(3237)+((int)a)+StringLookup.get(3238)+((int)e) + StringLookup.get(3239)+((int)b) + StringLookup.get(3240) + (e/b);
            // The answer is not passed through roundTo, unlike most branches, since e/b is already
            // a whole number.
            answerValue = e/b;
            label = StringLookup.get(3241);

        }

    }



    @Override
    public double getAnswer() {
        return answerValue;
    }

    @Override
    public double getSecondAnswer() {
        return score;
    }

    @Override
    public String getSolution() {
        return solution;
    }

    @Override
    public String getTitle() {
        return label;
    }
    @Override
    public String getQuestion() {
        return prompt;
    }
    @Override
    public boolean hasChoices() {
        return finished;
    }

    /**
     * hasSecondAnswer returns enabled, which is never set here, so it stays false.
     */
    @Override
    public boolean hasSecondAnswer() {
        return enabled;
    }

    @Override
    public String[] getChoices() {
        return options;
    }
}
