/*
 * Builds one randomly generated arithmetic problem of a given type (0 to 10) and exposes it
 * through the Problem getters. The constructor stores the two JSON objects, sets a default title
 * and four default choice texts from StringLookup, creates a Random, then calls generate once.
 * Generate draws operands, fills the question from a template in the problem JSON with
 * NumberUtils.replaceTokens, builds a solution text, and sets either a numeric answer or four
 * choice strings. Types 0 to 4 pass two derived values to NumberUtils.normalizePair and build
 * their output from the returned pair, while types 5 to 10 pick operands so the answer comes out
 * whole. All state is set during construction, and the getters only read it.
 */
package com.telbetro.mockro.problems2;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import com.telbetro.mockro.problems.NumberUtils;
import text.lookup.table.StringLookup;

public class ArithmeticProblem extends Problem {

    /**
     * Shared by all instances; it starts at 10 and is not reassigned in this class, so getLastType
     * reports 10 whatever type was generated.
     */
    private static int lastType = 10;

    /**
     * Stays 0.0 unless the branch sets it: types 5 to 10 always do, and types 2 to 4 do only when
     * the pair's second value is 1.
     */
    private double answer;

    /**
     * This is never assigned here, so getSecondAnswer always returns 0.0.
     */
    private double bonus;

    private String question;

    private String solution;

    private String title;

    /**
     * True for types 0 and 1, and for types 2 to 4 when the pair's second value is not 1; in every
     * other case it stays false.
     */
    private boolean hasChoices;

    /**
     * This is never assigned here, so hasSecondAnswer always returns false.
     */
    private boolean reversed;

    private JSONObject problemJson;

    private JSONObject textJson;

    private String[] choices;

    private Random random;

    /**
     * The two JSON objects and random are assigned before generate runs because every branch reads
     * the problem JSON and random, and types 2 to 10 also read the text JSON. The default choices
     * set here remain for types 5 to 10 and for types 2 to 4 when a numeric answer is chosen. A
     * JSONException from getString on a missing key propagates out of the constructor.
     */
    public ArithmeticProblem(JSONObject problem, JSONObject text, int type) throws JSONException {
        title = StringLookup.get(3242);
        choices = new String[4];
        choices[0] = StringLookup.get(3243);
        choices[1] = StringLookup.get(3244);
        choices[2] = StringLookup.get(3245);
        choices[3] = StringLookup.get(3246);

        problemJson = problem;
        textJson = text;
        random = new Random();

        generate( type );
    }

    /**
     * A type outside 0 to 10 matches no branch, leaving question and solution null, answer 0.0 and
     * the constructor's title and choices in place. Each branch draws fresh operands, so two
     * problems of the same type usually differ.
     */
    private void generate( int type ) throws JSONException {
        StringLookup.get(3247);
        if( type == 0 ) {
            // Both operands fall in 2 to 6, and adding 0d turns the int sum into a double before
            // boxing. When they are equal, y is raised by 2 (up to 8), so the two numbers always
            // differ.
            Double x = random.nextInt( 5 ) + 2 + 0d;
            Double y = random.nextInt( 5 ) + 2 + 0d;
            if( x.equals( y ) )
                y += 2d;

            // The sum and the product go to normalizePair; for example, x=3 and y=5 pass 8 and 15.
            // The returned two values feed both the solution text and the choices.
            double[] result = NumberUtils.normalizePair( x + y, x * y );
            question = NumberUtils.replaceTokens( true, problemJson.getString( StringLookup.get(3248) ), x, y, 1d );

            solution = StringLookup.get(3249)+ x.intValue() +StringLookup.get(3250)+ y.intValue() +StringLookup.get(3251) + x.intValue() +StringLookup.get(3252)+ y.intValue() +StringLookup.get(3253)+ (x.intValue() + y.intValue()) +StringLookup.get(3254)+ (x.intValue() * y.intValue()) +StringLookup.get(3255) + (int) result[0]+StringLookup.get(3256) + (int) result[1] +StringLookup.get(3257);


            // This branch does not set answer, so getAnswer returns 0.0 for type 0 and the result
            // reaches callers only through the choices.
            hasChoices = true;
            // Index 0 holds the unshifted pair. Indexes 1 to 3 shift the first value by +1, -1 and
            // +2 and the second by -1, +1 and 0.
            choices[0] = StringLookup.get(3258)+ result[0] +StringLookup.get(3259) + result[1] +StringLookup.get(3260);
            choices[1] = StringLookup.get(3261)+ (result[0] + 1) +StringLookup.get(3262) + (result[1] - 1) +StringLookup.get(3263);
            choices[2] = StringLookup.get(3264)+ (result[0] - 1) +StringLookup.get(3265) + (result[1] + 1) +StringLookup.get(3266);
            choices[3] = StringLookup.get(3267) + (result[0] + 2) +StringLookup.get(3268) + result[1] +StringLookup.get(3269);

            title = StringLookup.get(3270);
        }
        else if( type == 1 ) {
            Double x = random.nextInt( 5 ) + 2 + 0d;
            // y is x plus 2 to 6, so y - x is 2 to 6 and y is 4 to 12. The difference and the
            // product go to normalizePair; for example, x=2 and y=5 pass 3 and 10.
            Double y = x + random.nextInt( 5 ) + 2 + 0d;

            double[] result = NumberUtils.normalizePair( y- x, x * y );
            question = NumberUtils.replaceTokens( true, problemJson.getString( StringLookup.get(3271) ), x, y, 1d );

            solution = StringLookup.get(3272)+ x.intValue() +StringLookup.get(3273)+ y.intValue() +StringLookup.get(3274) + x.intValue() +StringLookup.get(3275)+ y.intValue() +StringLookup.get(3276)+ (y.intValue() - x.intValue()) +StringLookup.get(3277)+ (x.intValue() * y.intValue()) +StringLookup.get(3278) + (int) result[0]+StringLookup.get(3279) + (int) result[1] +StringLookup.get(3280);

            // As in type 0, answer is left at 0.0 and the pair is offered only as choices.
            hasChoices = true;
            choices[0] = StringLookup.get(3281)+ result[0] +StringLookup.get(3282) + result[1] +StringLookup.get(3283);
            choices[1] = StringLookup.get(3284)+ (result[0] + 1) +StringLookup.get(3285) + (result[1] - 1) +StringLookup.get(3286);
            choices[2] = StringLookup.get(3287)+ (result[0] - 1) +StringLookup.get(3288) + (result[1] + 1) +StringLookup.get(3289);
            choices[3] = StringLookup.get(3290) + (result[0] + 2) +StringLookup.get(3291) + result[1] +StringLookup.get(3292);

            title = StringLookup.get(3293);
        }
        else if( type == 2 ) {
            // x ranges 4 to 13 and y ranges 3 to 17, drawn independently, so they may be equal.
            // Here the product comes first and the sum second; for example, x=4 and y=6 pass 24
            // and 10.
            Double x = random.nextInt( 10 ) + 4 + 0d;
            Double y = random.nextInt( 15 ) + 3 + 0d;

            double[] result = NumberUtils.normalizePair( x * y, x + y );
            question = NumberUtils.replaceTokens( true, problemJson.getString( StringLookup.get(3294) ), x, y );

            solution = textJson.getString( StringLookup.get(3295) ) + StringLookup.get(3296)+ (int) x.doubleValue() +StringLookup.get(3297) + (int) y.doubleValue() +StringLookup.get(3298)
                    + x.intValue() +StringLookup.get(3299)+ y.intValue() +StringLookup.get(3300)+
                    x.intValue() +StringLookup.get(3301) + y.intValue() +StringLookup.get(3302)+ (int) (x * y)+ StringLookup.get(3303)+ (x.intValue() + y.intValue()) +StringLookup.get(3304)+
                    ((int) result[0]) +StringLookup.get(3305)+ (int) result[1] +StringLookup.get(3306);

            // A second value of 1 makes the first value the numeric answer with no choices. Any
            // other value sets hasChoices and leaves answer at 0.0.
            if( result[1] == 1 ) {
                answer = result[0];
            }
            else {
                hasChoices = true;
                choices[0] = StringLookup.get(3307)+ result[0] +StringLookup.get(3308) + result[1] +StringLookup.get(3309);
                choices[1] = StringLookup.get(3310)+ (result[0] + 1) +StringLookup.get(3311) + (result[1] - 1) +StringLookup.get(3312);
                choices[2] = StringLookup.get(3313)+ (result[0] - 1) +StringLookup.get(3314) + (result[1] + 1) +StringLookup.get(3315);
                choices[3] = StringLookup.get(3316) + (result[0] + 2) +StringLookup.get(3317) + result[1] +StringLookup.get(3318);
            }

            title = StringLookup.get(3319);
        }
        else if( type == 3 ) {
            // x ranges 4 to 8 and y is x plus 4 to 8, so y - x is 4 to 8. For example, x=4 and y=9
            // pass the product 36 and the difference 5.
            Double x = random.nextInt( 5 ) + 4 + 0d;
            Double y = x + random.nextInt( 5 ) + 4 + 0d;
            double[] result = NumberUtils.normalizePair( x * y, y - x );

            question = NumberUtils.replaceTokens( true, problemJson.getString( StringLookup.get(3320) ), x, y );

            solution = textJson.getString( StringLookup.get(3321) ) + StringLookup.get(3322)+ (int) x.doubleValue() +StringLookup.get(3323) + (int) y.doubleValue() +StringLookup.get(3324)
                    + x.intValue() +StringLookup.get(3325)+ y.intValue() +StringLookup.get(3326)+ y.intValue() +StringLookup.get(3327) + x.intValue() +StringLookup.get(3328)+ (int) (x * y) +StringLookup.get(3329)+ (y.intValue() - x.intValue()) +StringLookup.get(3330)+
                    ((int) result[0]) +StringLookup.get(3331)+ (int) result[1] +StringLookup.get(3332);

            // Same rule as type 2: a second value of 1 gives a numeric answer, and anything else
            // gives four choices.
            if( result[1] == 1 ) {
                answer = result[0];
            }
            else {
                hasChoices = true;
                choices[0] = StringLookup.get(3333)+ result[0] +StringLookup.get(3334) + result[1] +StringLookup.get(3335);
                choices[1] = StringLookup.get(3336)+ (result[0] + 1) +StringLookup.get(3337) + (result[1] - 1) +StringLookup.get(3338);
                choices[2] = StringLookup.get(3339)+ (result[0] - 1) +StringLookup.get(3340) + (result[1] + 1) +StringLookup.get(3341);
                choices[3] = StringLookup.get(3342) + (result[0] + 2) +StringLookup.get(3343) + result[1] +StringLookup.get(3344);
            }

            title = StringLookup.get(3345);
        }
        else if( type == 4 ) {
            // x and y are multiples of 10 from 20 to 60, and z is a multiple of 10 from 100 to
            // 140. Because z exceeds y, y*z is larger than x*y, so the second value y*z + x*z -
            // x*y is positive. For example, x=20, y=30 and z=100 give 60000 and 3000 + 2000 - 600
            // = 4400.
            Double x = (random.nextInt( 5 ) + 2) * 10 + 0d;
            Double y = (random.nextInt( 5 ) + 2) * 10 + 0d;
            Double z = (random.nextInt( 5 ) + 10) * 10 + 0d;
            double[] result = NumberUtils.normalizePair( x * y * z, y * z + x * z - x * y );

            question = NumberUtils.replaceTokens( true, problemJson.getString( StringLookup.get(3346) ), x, y, z );

            // The intermediate products are appended as doubles, while the operands and the final
            // pair are cast to int.
            solution = StringLookup.get(3347)+ x.intValue() +StringLookup.get(3348)+ y.intValue() +StringLookup.get(3349) + z.intValue() +StringLookup.get(3350)+
                    x.intValue() +StringLookup.get(3351) + y.intValue() +StringLookup.get(3352)+ z.intValue() +StringLookup.get(3353)+ y.intValue() +StringLookup.get(3354) + z.intValue() +StringLookup.get(3355)+ x.intValue() +StringLookup.get(3356) + z.intValue() +StringLookup.get(3357)+ x.intValue() +StringLookup.get(3358)+ y.intValue() +
                    StringLookup.get(3359) + (x * y * z) +StringLookup.get(3360)+ (y * z) +StringLookup.get(3361) + (x * z) +StringLookup.get(3362)+ (x * y) +
                    StringLookup.get(3363) + (x * y * z) +StringLookup.get(3364)+ (y * z + x * z - x * y) +
                    StringLookup.get(3365) + ((int) result[0]) +StringLookup.get(3366)+ (int) result[1] +StringLookup.get(3367);

            if( result[1] == 1 ) {
                answer = result[0];
            }
            else {
                hasChoices = true;
                choices[0] = StringLookup.get(3368)+ result[0] +StringLookup.get(3369) + result[1] +StringLookup.get(3370);
                choices[1] = StringLookup.get(3371)+ (result[0] + 1) +StringLookup.get(3372) + (result[1] - 1) +StringLookup.get(3373);
                choices[2] = StringLookup.get(3374)+ (result[0] - 1) +StringLookup.get(3375) + (result[1] + 1) +StringLookup.get(3376);
                choices[3] = StringLookup.get(3377) + (result[0] + 2) +StringLookup.get(3378) + result[1] +StringLookup.get(3379);
            }

            title = StringLookup.get(3380);
        }
        else if( type == 5 ) {
            // x and y range 2 to 10. The question shows their squares, and the answer is the
            // product of the roots; for example, squares 9 and 16 give 3 * 4 = 12.
            Double x = random.nextInt( 9 ) + 2 + 0d;
            Double y = random.nextInt( 9 ) + 2 + 0d;

            question = NumberUtils.replaceTokens( true, problemJson.getString( StringLookup.get(3381) ), x * x, y * y );

            solution = textJson.getString( StringLookup.get(3382) ) + StringLookup.get(3383)+ (x.intValue() * x.intValue()) +StringLookup.get(3384)+
                    (y.intValue() * y.intValue()) +StringLookup.get(3385)+ x.intValue() +StringLookup.get(3386)+ y.intValue() +StringLookup.get(3387)+ (x.intValue() * y.intValue()) +StringLookup.get(3388);

            // The answer is whole because x and y are, and hasChoices stays false.
            answer = x * y;
            title = StringLookup.get(3389);
        }
        else if( type == 6 ) {
            Double a = random.nextInt( 25 ) + 4 + 0d; // 4 <= a < 29
            Double b = a + random.nextInt( 25 ) + 6 + 0d; // a + 6 <= b < a + 31
            Double multiple = random.nextInt( 8 ) + 3 + 0d; // 3 <= mul <= 10
            // p is a multiple of b - a, so a*p*b/(b - a) reduces to a*b*multiple and is whole. For
            // example, a=4, b=10 and multiple 3 give p=18 and an answer of 4*18*10/6 = 120.
            Double p = (b - a) * multiple;

            question = NumberUtils.replaceTokens( true, problemJson.getString( StringLookup.get(3390) ), a, p, b );

            solution = textJson.getString( StringLookup.get(3391) ) + StringLookup.get(3392)+ a.intValue() +StringLookup.get(3393)+
                    p.intValue() +StringLookup.get(3394) + b.intValue() +StringLookup.get(3395)+ a.intValue() +StringLookup.get(3396)+ p.intValue() +StringLookup.get(3397)+ b.intValue() +StringLookup.get(3398)+ b.intValue() +StringLookup.get(3399)+ a.intValue() +StringLookup.get(3400)+
                    (a.intValue() * p.intValue() * b.intValue()) +StringLookup.get(3401) + (b.intValue() - a.intValue()) +StringLookup.get(3402)+ (a * p * b) / (b - a) +StringLookup.get(3403);

            answer = (a * p * b) / (b - a);
            title = StringLookup.get(3404);
        }
        else if( type == 7 ) {
            Double a = random.nextInt( 8 ) + 3 + 0d; // 3 <= a <= 10
            // a*a - 1 is at least 8, so the division below cannot be by zero. With k as the random
            // factor, the answer reduces to a*k; for example, a=3 and k=25 give p=200 and 3*200/8
            // = 75.
            Double p = (a * a - 1) * (random.nextInt( 35 ) + 25); // (a*a - 1) times 25..59

            question = NumberUtils.replaceTokens( true, problemJson.getString( StringLookup.get(3405) ), a, p );

            solution = textJson.getString( StringLookup.get(3406) ) + StringLookup.get(3407)+ a.intValue() +StringLookup.get(3408)+
                    p.intValue() +StringLookup.get(3409)+ a.intValue() +StringLookup.get(3410)+ p.intValue() +StringLookup.get(3411)+ a.intValue() +StringLookup.get(3412)+
                    (a.intValue() * p.intValue()) +StringLookup.get(3413)+ (a * a - 1) +StringLookup.get(3414)+ (a * p) / (a * a - 1) +StringLookup.get(3415);

            answer = (a * p) / (a * a - 1);
            title = StringLookup.get(3416);
        }
        else if( type == 8 ) {
            Double a = random.nextInt( 8 ) + 3 + 0d; // 3 <= a <= 10
            // p is (a - 1) times k, so p/(a - 1) is k itself (25 to 59); for example, a=3 and k=25
            // give p=50 and an answer of 25. a - 1 is at least 2, so the divisor is never zero.
            Double p = (a - 1) * (random.nextInt( 35 ) + 25); // (a - 1) times 25..59

            question = NumberUtils.replaceTokens( true, problemJson.getString( StringLookup.get(3417) ), a, p );

            solution = textJson.getString( StringLookup.get(3418) ) + StringLookup.get(3419)+ a.intValue() +StringLookup.get(3420)+
                    p.intValue() +StringLookup.get(3421)+ p.intValue() +StringLookup.get(3422)+ a.intValue() +StringLookup.get(3423)+ p.intValue() +StringLookup.get(3424)+ (a - 1) +StringLookup.get(3425)+ (p / (a - 1)) +StringLookup.get(3426);

            answer = p / (a - 1);
            title = StringLookup.get(3427);
        }
        else if( type == 9 ) {
            Double a = random.nextInt( 8 ) + 3 + 0d; // 3 <= a <= 10
            // Same draw as type 8, but the answer a*p/(a - 1) reduces to a*k; for example, a=3 and
            // k=25 give p=50 and 150/2 = 75.
            Double p = (a - 1) * (random.nextInt( 35 ) + 25); // (a - 1) times 25..59

            question = NumberUtils.replaceTokens( true, problemJson.getString( StringLookup.get(3428) ), a, p );

            solution = textJson.getString( StringLookup.get(3429) ) + StringLookup.get(3430)+ a.intValue() +StringLookup.get(3431)+ p.intValue() +StringLookup.get(3432)+
                    a.intValue() +StringLookup.get(3433)+ p.intValue() +StringLookup.get(3434)+ a.intValue() +StringLookup.get(3435)+ (a.intValue() * p.intValue()) +StringLookup.get(3436)+ (a - 1) +StringLookup.get(3437)+ (a * p) / (a - 1) +StringLookup.get(3438);

            answer = (a * p) / (a - 1);
            title = StringLookup.get(3439);
        }
        else if( type == 10 ) {
            Double a = random.nextInt( 10 ) + 4 + 0d; // 4 <= a < 14
            Double b = a + 2 + random.nextInt( 10 ) + 0d; // a + 2 <= b < a + 14
            // p is a multiple of b, so p * (b - a) / b is whole. For example, a=4,
            // b=6, factor 2 gives p=12 and answer 4.
            Double p = b * (random.nextInt( 5 ) + 2); // 2b <= p <= 6b

            // The template values go in the order b, p, a, unlike type 6, which passes a, p, b.
            question = NumberUtils.replaceTokens( true, problemJson.getString( StringLookup.get(3440) ), b, p, a );

            solution = textJson.getString( StringLookup.get(3441) ) + StringLookup.get(3442)+ b.intValue() +StringLookup.get(3443)+
                    p.intValue() +StringLookup.get(3444)+ a.intValue() +StringLookup.get(3445)+ p.intValue() +StringLookup.get(3446)+
                    a.intValue() +StringLookup.get(3447)+ b.intValue() +StringLookup.get(3448)+ p.intValue() +StringLookup.get(3449)+
                    (b.intValue() - a.intValue()) +StringLookup.get(3450)+ b.intValue() +StringLookup.get(3451)+ (p * (b - a)) / b +StringLookup.get(3452);

            // With f as the factor used for p, the answer reduces to f*(b - a). Since f is 2 to 6
            // and b - a is 2 to 11, it ranges from 4 to 66.
            answer = (p * (b - a)) / b;
            title = StringLookup.get(3453);
        }
    }

    /**
     * Returns 0.0 whenever the outcome was given as choices or no branch matched.
     */
    @Override
    public double getAnswer() {
        return answer;
    }

    @Override
    public double getSecondAnswer() {
        return bonus;
    }

    /**
     * Returns null when the constructor's type matched no branch.
     */
    @Override
    public String getSolution() {
        return solution;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Returns the shared static value, not the type passed to this instance's constructor.
     */
    @Override
    public int getLastType() {
        return lastType;
    }

    @Override
    public String getQuestion() {
        return question;
    }

    @Override
    public boolean hasChoices() {
        return hasChoices;
    }

    /**
     * This returns the reversed field, not the bonus value that getSecondAnswer returns.
     */
    @Override
    public boolean hasSecondAnswer() {
        return reversed;
    }

    /**
     * Returns the internal array itself, so a caller's writes change this problem's choices. When
     * hasChoices is false, it still holds the constructor's four default texts.
     */
    @Override
    public String[] getChoices() {
        return choices;
    }
}
