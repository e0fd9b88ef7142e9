/*
 * Builds one randomly generated ratio or proportion exercise, chosen by the integer passed to the
 * constructor, and exposes it through the Problem accessors. The constructor stores the two JSON
 * sources and a Random, then calls generate once. The chosen branch draws numbers, fills figure
 * from a params template through NumberUtils.replaceTokens, concatenates a worked text into
 * question, and sets answer, sometimes secondaryAnswer, and title. The flags questionReady and
 * secondaryReady tell callers whether choices and the second answer carry data. Every field is
 * written during construction and only read by the accessors afterwards.
 */
package com.telbetro.mockro.problems2;

import static text.lookup.table.StringLookup.lookup;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import com.telbetro.mockro.problems.NumberUtils;
import com.telbetro.mockro.problems.StringTable;

public class MathProblem3 extends Problem {

    /**
     * Holds the worked text built in generate; getSolution returns it, not getQuestion. It stays
     * null for a selection outside 0 to 9.
     */
    private String question;
    /**
     * The params template with the drawn numbers filled in by replaceTokens; getQuestion returns
     * this string.
     */
    private String figure;

    /**
     * The highest type index, shared by all instances of this class.
     */
    private static int lastType = 9;

    /**
     * Main numeric result of the chosen branch; it stays 0.0 when the selection matches no branch.
     */
    private double answer;
    /**
     * Returned by getSecondAnswer whether or not it was filled, so callers need hasSecondAnswer to
     * tell a real value from the default 0.0.
     */
    private double secondaryAnswer;

    /**
     * Starts as lookup(3849) from the constructor and is replaced by every branch of generate, so
     * it keeps that first value only for an unmatched selection.
     */
    private String title;

    /**
     * Always four slots; only selections 0 and 1 write them, with the correct ratio at index 0, so
     * in every other case all four stay null.
     */
    private String[] choices;
    private boolean questionReady;
    private boolean secondaryReady;

    /**
     * Both are read by key in generate: params supplies the figure templates and messages the
     * opening of the worked text for selections 0 to 4. A missing key makes getString throw
     * JSONException, which escapes the constructor.
     */
    private JSONObject params;
    private JSONObject messages;
    /**
     * One unseeded Random per instance, so each construction draws fresh numbers.
     */
    private Random random;

    /**
     * The fields are assigned before generate runs because every branch reads params and random,
     * and selections 0 and 1 write into the choices array, which must already exist.
     */
    public MathProblem3(JSONObject params, JSONObject messages, int problem) throws JSONException {
        this.title = lookup(3849);
        this.choices = new String[4];
        this.params = params;
        this.messages = messages;
        this.random = new Random();
        this.generate(problem);
    }

    /**
     * Dispatches on selection 0 to 9; any other value leaves every output at its default. Each
     * branch draws operands, nudges colliding values so the ratio is not trivial, computes the
     * result, then writes figure, question, the answer fields and title.
     */
    private void generate(int selection) throws JSONException {
        lookup(3850);
        if (selection == 0) {
            // nextInt(11) yields 0 to 10, so operands start at 2 to 12. The later a == c bump can
            // change a again after it was compared with b.
            double a = 2 + random.nextInt(11);
            double b = 2 + random.nextInt(11);
            if (a == b) {
                b += 2;
            }
            double c = 2 + random.nextInt(11);
            double d = 2 + random.nextInt(11);
            if (c == d) {
                d += 3;
            }
            if (a == c) {
                a += 5;
            }
            // Combines a:b and c:d into the three-term ratio ac : cb : db with a shared middle
            // term, then divides by the gcd of all three. Example: a=4, b=6, c=3, d=9 gives 12,
            // 18, 54; gcd(12,18)=6, gcd(6,54)=6, so the reduced answer is 2:3:9.
            double productAC = a * c;
            double productCB = c * b;
            double partialGcd = NumberUtils.gcd((int) productAC, (int) productCB);
            double productDB = d * b;
            double commonGcd = NumberUtils.gcd((int) partialGcd, (int) productDB);

            figure = NumberUtils.replaceTokens(true, params.getString(lookup(3851)), a, b, c, d);

            String description = messages.getString(lookup(3852)) + lookup(3853) + (int) a + lookup(3854) + (int) b + lookup(3855) + (int) c
                    + lookup(3856) + (int) d + lookup(3857) + (int) a + lookup(3858) + (int) c + lookup(3859) + (int) c + lookup(3860) + (int) b
                    + lookup(3861) + (int) d + lookup(3862) + (int) b + lookup(3863) + (int) productAC + lookup(3864) + (int) productCB + lookup(3865)
                    + (int) productDB + lookup(3866) + (int) (productAC / commonGcd) + lookup(3867) + (int) (productCB / commonGcd) + lookup(3868)
                    + (int) (productDB / commonGcd) + lookup(3869);
            question = description;
            questionReady = true;

            // Each set of wrong values comes from randomOffsets of one reduced term; indices 0 to
            // 2 are read, so each returned array must hold at least three entries.
            Double[] r0 = NumberUtils.randomOffsets(productAC / commonGcd);
            Double[] r1 = NumberUtils.randomOffsets(productCB / commonGcd);
            Double[] r2 = NumberUtils.randomOffsets(productDB / commonGcd);

            // Index 0 holds the correct reduced ratio; indices 1 to 3 combine the matching offset
            // of each term.
            choices[0] = (int) (productAC / commonGcd) + lookup(3870) + (int) (productCB / commonGcd) + lookup(3871)
                    + (int) (productDB / commonGcd);
            choices[1] = r0[0].intValue() + lookup(3872) + r1[0].intValue() + lookup(3873) + r2[0].intValue();
            choices[2] = r0[1].intValue() + lookup(3874) + r1[1].intValue() + lookup(3875) + r2[1].intValue();
            choices[3] = r0[2].intValue() + lookup(3876) + r1[2].intValue() + lookup(3877) + r2[2].intValue();

            title = lookup(3878);
        } else if (selection == 1) {
            double a = 2 + random.nextInt(11);
            double b = 2 + random.nextInt(11);
            if (a == b) {
                b += 2;
            }
            double c = 2 + random.nextInt(11);
            double d = 2 + random.nextInt(11);
            if (c == d) {
                d += 3;
            }
            if (a == c) {
                a += 5;
            }

            // A third ratio e:f extends the chain. The c == e bump runs after the a == c check, so
            // c can be raised after a was already compared with it.
            double e = 2 + random.nextInt(11);
            double f = 2 + random.nextInt(11);
            if (e == f) {
                f += 3;
            }
            if (c == e) {
                c += 5;
            }

            // Chains a:b, c:d and e:f into ace : bce : bde : bdf and reduces by the gcd of all
            // four, found pairwise. Example: a=2, b=3, c=4, d=5, e=6, f=7 gives 48, 72, 90, 105;
            // the gcd steps 24, 6, 3 leave 16:24:30:35.
            double productACE = a * c * e;
            double productBCE = b * c * e;
            double firstGcd = NumberUtils.gcd((int) productACE, (int) productBCE);
            double productBDE = b * d * e;
            double secondGcd = NumberUtils.gcd((int) firstGcd, (int) productBDE);
            double productBDF = b * d * f;
            double commonGcd = NumberUtils.gcd((int) secondGcd, (int) productBDF);

            figure = NumberUtils.replaceTokens(true, params.getString(lookup(3879)), a, b, c, d, e, f);

            String description = messages.getString(lookup(3880)) + lookup(3881) + (int) a + lookup(3882) + (int) b + lookup(3883) + (int) c
                    + lookup(3884) + (int) d + lookup(3885) + (int) e + lookup(3886) + (int) f + lookup(3887) + (int) a + lookup(3888) + (int) c
                    + lookup(3889) + (int) e + lookup(3890) + (int) b + lookup(3891) + (int) c + lookup(3892) + (int) e + lookup(3893) + (int) b
                    + lookup(3894) + (int) d + lookup(3895) + (int) e + lookup(3896) + (int) b + lookup(3897) + (int) d + lookup(3898) + (int) f
                    + lookup(3899) + (int) productACE + lookup(3900) + (int) productBCE + lookup(3901) + (int) productBDE + lookup(3902) + (int) productBDF
                    + lookup(3903) + (int) (productACE / commonGcd) + lookup(3904) + (int) (productBCE / commonGcd) + lookup(3905)
                    + (int) (productBDE / commonGcd) + lookup(3906) + (int) (productBDF / commonGcd) + lookup(3907);
            question = description;
            questionReady = true;

            // One offset array per term, again read at indices 0 to 2 for the three wrong choices.
            Double[] r0 = NumberUtils.randomOffsets(productACE / commonGcd);
            Double[] r1 = NumberUtils.randomOffsets(productBCE / commonGcd);
            Double[] r2 = NumberUtils.randomOffsets(productBDE / commonGcd);
            Double[] r3 = NumberUtils.randomOffsets(productBDF / commonGcd);

            choices[0] = (int) (productACE / commonGcd) + lookup(3908) + (int) (productBCE / commonGcd) + lookup(3909)
                    + (int) (productBDE / commonGcd) + lookup(3910) + (int) (productBDF / commonGcd);
            choices[1] = r0[0].intValue() + lookup(3911) + r1[0].intValue() + lookup(3912) + r2[0].intValue()
                    + lookup(3913) + r3[0].intValue();
            choices[2] = r0[1].intValue() + lookup(3914) + r1[1].intValue() + lookup(3915) + r2[1].intValue()
                    + lookup(3916) + r3[1].intValue();
            choices[3] = r0[2].intValue() + lookup(3917) + r1[2].intValue() + lookup(3918) + r2[2].intValue()
                    + lookup(3919) + r3[2].intValue();

            title = lookup(3920);
        } else if (selection == 2) {
            // a and b range from 3 to 8; on a tie b becomes a + 1, which can reach 9.
            double a = 3 + random.nextInt(6);
            double b = 3 + random.nextInt(6);
            if (a == b) {
                b = a + 1;
            }

            // c is first drawn as 1200 to 5199 and then multiplied by a + b, so both shares
            // a*c/total and b*c/total come out whole. Example: a=3, b=5 and a draw of 1200 give
            // c=9600, answer 3600 and secondaryAnswer 6000.
            double c = 1200 + random.nextInt(4000);

            double total = a + b;
            c = c * total;

            figure = NumberUtils.replaceTokens(true, params.getString(lookup(3921)), c, a, b);

            // The shares are concatenated as doubles, so they print with a decimal part, such as
            // 3600.0, unlike the int-cast operands.
            String description = messages.getString(lookup(3922)) + lookup(3923) + (int) c + lookup(3924) + (int) a + lookup(3925) + (int) b + lookup(3926)
                    + (int) a + lookup(3927) + (int) a + lookup(3928) + (int) b + lookup(3929) + (int) c + lookup(3930) + (a * c / total) + lookup(3931)
                    + (int) b + lookup(3932) + (int) a + lookup(3933) + (int) b + lookup(3934) + (int) c + lookup(3935) + (b * c / total) + lookup(3936);
            question = description;
            // secondaryReady, reported by hasSecondAnswer, is set only by selections 2, 3, 8 and 9.
            // These are the ones that also fill secondaryAnswer.
            secondaryReady = true;
            answer = a * c / total;
            secondaryAnswer = b * c / total;

            title = lookup(3937);
        } else if (selection == 3) {
            // a and c draw 1 to 8 and b and d draw 8 to 15, so a tie is possible only at 8, and
            // the bump then gives b=9 or c=9.
            double a = 1 + random.nextInt(8);
            double b = 8 + random.nextInt(8);
            if (a == b) {
                b += 1;
            }
            double c = 1 + random.nextInt(8);
            double d = 8 + random.nextInt(8);
            if (c == d) {
                c += 1;
            }

            // Raising d by 5 until a*d exceeds b*c makes crossDifference positive, so the later
            // divisions never divide by zero or flip sign. The loop ends because a is at least 1.
            while (a * d <= b * c) {
                d += 5;
            }

            double crossDifference = a * d - b * c;
            // Scaling crossDifference by 3 to 10 lets both answers divide out evenly. Example:
            // a=2, b=9, c=3, d=10 steps d to 15 (30 > 27), giving crossDifference 3; with factor 4
            // the duration is 12, answer (15-3)*12*2/3 = 96 and secondaryAnswer 15*7*12/3 = 420.
            double elapsedflightduration = crossDifference * (3 + random.nextInt(8));

            // Index runs 0 to 11 and index + 1 is also read, so StringTable.names must hold
            // at least 13 entries.
            int index = random.nextInt(12);

            // Two placeholders in the template are replaced with adjacent names before token
            // replacement; the two zeros are passed ahead of a, b, c, d and the duration.
            figure = NumberUtils.replaceTokens(true, params.getString(lookup(3938)).replace(lookup(3939), StringTable.names[index])
                    .replace(lookup(3940), StringTable.names[index + 1]), 0, 0, a, b, c, d, elapsedflightduration);

            String description = messages.getString(lookup(3941)) + lookup(3942) + (int) a + lookup(3943) + (int) b + lookup(3944) + (int) c +
                    lookup(3945) + (int) d + lookup(3946) + (int) elapsedflightduration + lookup(3947) + StringTable.names[index] + lookup(3948) +
                    (int) elapsedflightduration + lookup(3949) + (int) d + lookup(3950) + (int) c + lookup(3951) + (int) a + lookup(3952)
                    + (int) d + lookup(3953) + (int) b + lookup(3954) + (int) c + lookup(3955) + (int) a + lookup(3956) +
                    ((d - c) * elapsedflightduration * a / crossDifference) + lookup(3957) + StringTable.names[index + 1] + lookup(3958) +
                    (int) elapsedflightduration + lookup(3959) + (int) d + lookup(3960) + (int) c + lookup(3961) + (int) a + lookup(3962) +
                    (int) d + lookup(3963) + (int) b + lookup(3964) + (int) c + lookup(3965) + (int) b + lookup(3966)
                    + ((d - c) * elapsedflightduration * b / crossDifference) + lookup(3967)
                    + StringTable.names[index] + lookup(3968) + (int) elapsedflightduration +
                    lookup(3969) + (int) b + lookup(3970) + (int) a + lookup(3971) + (int) a + lookup(3972) + (int) d + lookup(3973) + (int) b + lookup(3974)
                    + (int) c + lookup(3975) + (int) c + lookup(3976) + c * ((b - a) * elapsedflightduration) / crossDifference + lookup(3977) +
                    StringTable.names[(index + 1)] + lookup(3978) + (int) elapsedflightduration + lookup(3979) + (int) b + lookup(3980) + (int) a + lookup(3981) + (int) a +
                    lookup(3982) + (int) d + lookup(3983) + (int) b + lookup(3984) + (int) c + lookup(3985) + (int) d + lookup(3986) + (d * (b - a) * elapsedflightduration) / crossDifference
                    + lookup(3987);
            question = description;
            secondaryReady = true;
            answer = ((d - c) * elapsedflightduration * a / crossDifference);
            secondaryAnswer = (d * (b - a) * elapsedflightduration) / crossDifference;

            title = lookup(3988);
        } else if (selection == 4) {
            // Same ranges as selection 3, but here a tie moves d to 9 instead of c.
            double a = 1 + random.nextInt(8);
            double b = 8 + random.nextInt(8);
            if (a == b) {
                b += 1;
            }
            double c = 1 + random.nextInt(8);
            double d = 8 + random.nextInt(8);
            if (d == c) {
                d += 1;
            }

            // a grows by 5 until a*c exceeds b*d. Example: a=1, b=8, c=2, d=9 needs a to climb to
            // 41 before 82 > 72.
            while (a * c <= b * d) {
                a += 5;
            }

            // The second pair is passed as (d, c), so after the assignments c holds the value
            // derived from d and d the value derived from c; crossDifference below uses these
            // swapped values.
            double[] r0 = NumberUtils.normalizePair(a, b);
            double[] r1 = NumberUtils.normalizePair(d, c);

            a = r0[0];
            b = r0[1];
            c = r1[0];
            d = r1[1];

            double crossDifference = a * d - b * c;
            // A factor of 5 to 16 scales crossDifference, and both candidates below use the scaled
            // value.
            double scaledDifference = crossDifference * (5 + random.nextInt(12));

            figure = NumberUtils.replaceTokens(true, params.getString(lookup(3989)), a, b, scaledDifference, c, d);

            String description = messages.getString(lookup(3990)) + lookup(3991) + (int) a + lookup(3992) + (int) b + lookup(3993) + (int) c + lookup(3994) + (int) d + lookup(3995) + (int) scaledDifference + lookup(3996)
                    + (int) scaledDifference + lookup(3997) + (int) a + lookup(3998) + (int) c + lookup(3999) + (int) d + lookup(4000) + (int) a + lookup(4001) + (int) d + lookup(4002) + (int) b + lookup(4003) + (int) c + lookup(4004)
                    + ((c - d) * scaledDifference * a / crossDifference) + lookup(4005) + (int) scaledDifference + lookup(4006) + (int) b + lookup(4007) + (int) c + lookup(4008) + (int) d + lookup(4009) + (int) a + lookup(4010) + (int) d + lookup(4011)
                    + (int) b + lookup(4012) + (int) c + lookup(4013) + (b * scaledDifference * (c - d) / crossDifference) + lookup(4014);
            question = description;

            double firstCandidate, secondCandidate;
            firstCandidate = (c - d) * scaledDifference * a / crossDifference;
            secondCandidate = b * scaledDifference * (c - d) / crossDifference;

            // Only the larger candidate is kept; secondaryReady stays false in this branch, so
            // hasSecondAnswer reports no second value.
            answer = firstCandidate > secondCandidate ? firstCandidate : secondCandidate;

            title = lookup(4015);
        } else if (selection == 5) {
            boolean generated = false;
            int i = 0;

            while (!generated) {
                // i is an even number from 10 to 98.
                i = (5 + random.nextInt(45)) * 2;
                double j = NumberUtils.swapDigits(i);

                double k, l;
                double[] r0;

                // k takes the larger of i and its swapped form and l the smaller, so psn is never
                // negative.
                if (j > i) {
                    k = j;
                    l = i;
                } else {
                    k = i;
                    l = j;
                }
                double psn = k - l;

                r0 = NumberUtils.normalizePair(k, l);
                // retry while the digits are equal or the pair cannot be reduced
                if (psn == 0 || (k == r0[0] && l == r0[1])) {
                    continue;
                }

                // A and X are the reduced pair in ascending order. If normalizePair divides k and
                // l by a common factor m, then psn = m*(X - A), psn/(X - A) is m, and the answer
                // m*X equals k. Example: k=42 and l=24 reduce to 7 and 4, so psn is 18, m is 6 and
                // the answer is 42.
                double A, X;
                if (r0[0] > r0[1]) {
                    A = r0[1];
                    X = r0[0];
                } else {
                    A = r0[0];
                    X = r0[1];
                }

                figure = NumberUtils.replaceTokens(true, params.getString(lookup(4016)), psn, A, X);

                // This branch opens its text with a lookup string instead of a messages entry, as
                // do selections 6 to 9.
                String description = lookup(4017) + (int) psn + lookup(4018) + (int) A + lookup(4019) + (int) X + lookup(4020)
                        + (int) X + lookup(4021) + (int) A + lookup(4022) + (int) psn + lookup(4023) + (int) (X - A) + lookup(4024)
                        + (int) psn + lookup(4025) + (int) (psn / (X - A)) + lookup(4026) + (int) (psn / (X - A)) + lookup(4027) +
                        (int) X + lookup(4028) + ((int) (psn / (X - A)) * X) + lookup(4029) + ((int) (psn / (X - A)) * A);
                question = description;

                answer = ((psn / (X - A)) * X);

                title = lookup(4030);

                generated = true;
            }
        } else if (selection == 6) {
            // season spans 25 to 99; a, b and c start at 1, 2 and 3 and each spans 15 values.
            double season = 25 + random.nextInt(75);

            double a = 1 + random.nextInt(15);
            double b = 2 + random.nextInt(15);
            double c = 3 + random.nextInt(15);

            double v1, v2, v3;

            // Both ratios share b, but normalizing them separately can give different middle
            // terms, so the branches below rescale one side. Example: reduced pairs 2:3 and 3:4
            // already match in the middle and give 2:3:4.
            double[] r0 = NumberUtils.normalizePair(a, b);
            double[] r1 = NumberUtils.normalizePair(b, c);

            // bring both ratios to a common middle term
            if (r0[1] == r1[0]) {
                v1 = r0[0];
                v2 = r0[1];
                v3 = r1[1];
            } else if (r0[1] > r1[0]) {
                // The quotient of the two middle terms scales the outer term on the smaller side;
                // it is whole when one middle term divides the other, as 6 over 3 gives 2.
                double d = r0[1] / r1[0];
                v1 = r0[0];
                v2 = r0[1];
                v3 = r1[1] * d;
            } else {
                double d = r1[0] / r0[1];
                v1 = r0[0];
                v2 = r0[1];
                v3 = r1[1];
                v1 *= d;
                v2 *= d;
            }

            double psn1 = 5 + random.nextInt(15);
            double psn2 = 5 + random.nextInt(15);
            double psn3 = 5 + random.nextInt(15);

            // Each part is its weight times season plus an offset of 5 to 19; answer keeps only
            // the first part. Example: v1=2, season=30 and psn1=5 give an answer of 65.
            double psn = v1 * season + psn1 + (v2 * season + psn2) + (v3 * season + psn3);

            figure = NumberUtils.replaceTokens(true, params.getString(lookup(4031)), psn, psn1, psn2, psn3, v1, v2, v3);

            String description = lookup(4032) + (int) v1 + lookup(4033) + psn1 + lookup(4034) + (int) v2 + lookup(4035) + psn2 + lookup(4036) + (int) v3 + lookup(4037) + psn3 +
                    lookup(4038) + (int) v1 + lookup(4039) + psn1 + lookup(4040) + (int) v2 + lookup(4041) + psn2 + lookup(4042) + (int) v3 + lookup(4043) + psn3 + lookup(4044) +
                    psn + lookup(4045) + (int) (v1 + v2 + v3) + lookup(4046) + (int) (psn2 + psn1 + psn3) + lookup(4047) + psn + lookup(4048) + (int) (v1 + v2 + v3) +
                    lookup(4049) + (int) (psn - (psn2 + psn1 + psn3)) + lookup(4050) + (int) season + lookup(4051) + (int) v1 + lookup(4052) + (int) psn1 + lookup(4053) + (int) v1 + lookup(4054) +
                    (int) season + lookup(4055) + (int) psn1 + lookup(4056) + ((int) v1 * season) + lookup(4057) + (int) psn1 + lookup(4058) + (int) (v1 * season + psn1) + lookup(4059);

            question = description;
            answer = v1 * season + psn1;

            title = lookup(4060);
        } else if (selection == 7) {
            // totalyears is 25 to 29, so psn0 is 125 to 145, and the bound totalyears - 15 is 10
            // to 14, which keeps the argument to nextInt positive.
            double totalyears = 25 + random.nextInt(5);

            int psn0 = (int) totalyears * 5;

            // Each of the four values lies between 65 and 130 in steps of 5.
            double psn1 = (13 + random.nextInt(((int) totalyears - 15))) * 5;
            double psn2 = (13 + random.nextInt(((int) totalyears - 15))) * 5;
            double psn3 = (13 + random.nextInt(((int) totalyears - 15))) * 5;
            double psn4 = (13 + random.nextInt(((int) totalyears - 15))) * 5;

            double psn5 = psn1 + psn2 + psn3 + psn4;
            // v1 is the percentage that psn5 is of four times psn0. Then r0 = v1*psn0*5/100
            // simplifies to 5*psn5/4, so the answer is psn5/4. Example: totalyears 25 and values
            // 65, 70, 75, 80 summing to 290 give v1=58, r0=362.5 and an answer of 72.5.
            double v1 = 100 * (psn5 / (4 * psn0));

            figure = NumberUtils.replaceTokens(true, params.getString(lookup(4061)), v1, psn0, psn1, psn2, psn3, psn4);

            double r0 = v1 * psn0 * 5 / 100;
            // This local answer shadows the field, which is why the field is assigned through
            // this.answer below.
            double answer = r0 - psn5;

            String description = lookup(4062) + psn0 + lookup(4063) + (int) (5 * psn0) + lookup(4064) + (int) v1 +
                    lookup(4065) + (int) (5 * psn0) + lookup(4066) + (int) v1 + lookup(4067) + (int) (5 * psn0) + lookup(4068) + r0
                    + lookup(4069) + (int) psn1 + lookup(4070) + (int) psn2 + lookup(4071) + (int) psn3 + lookup(4072) + (int) psn4 +
                    lookup(4073) + (int) psn5 + lookup(4074) + r0 + lookup(4075) + psn5 + lookup(4076) + (answer) + lookup(4077);
            question = description;
            this.answer = answer;

            title = lookup(4078);
        } else if (selection == 8) {
            // a spans 15 to 40 and b spans 20 to 45; a tie moves b up by 12.
            double a = 15 + random.nextInt(26);
            double b = 20 + random.nextInt(26);
            if (a == b) {
                b += 12;
            }

            double[] r0 = NumberUtils.normalizePair(a, b);

            double psn = a + b;
            // Subtracting 5 to 9 from both keeps a2 and b2 at 6 or more. Both answers come from
            // the reduced pair r1, not from the original ratio r0.
            double psn1 = 5 + random.nextInt(5);

            double a2 = a - psn1;
            double b2 = b - psn1;

            double[] r1 = NumberUtils.normalizePair(a2, b2);

            figure = NumberUtils.replaceTokens(true, params.getString(lookup(4079)), r0[0], r0[1], psn, psn1);

            // The two shares are rounded to two places with roundTo, while the entries of r0 and
            // r1 print as raw doubles.
            String description = lookup(4080) + r0[0] + lookup(4081) + (r0[0] + r0[1]) + lookup(4082) + psn + lookup(4083) + NumberUtils.roundTo((r0[0] / (r0[0] + r0[1]) * psn), 2) + lookup(4084)
                    + r0[1] + lookup(4085) + (r0[0] + r0[1]) + lookup(4086) + psn + lookup(4087) + NumberUtils.roundTo((r0[1] / (r0[0] + r0[1]) * psn), 2) + lookup(4088) + (int) psn1 + lookup(4089)
                    + (int) a2 + lookup(4090) + (int) b2 + lookup(4091) + (int) a2 + lookup(4092) + (int) b2 + lookup(4093) + r1[0] + lookup(4094) + r1[1];
            question = description;
            secondaryReady = true;

            answer = r1[0];
            secondaryAnswer = r1[1];

            title = lookup(4095);
        } else if (selection == 9) {
            // The height is 10 to 30 and the width 50 to 80, both multiples of 5. Both answers
            // come from the normalized pair of twice the width and the height.
            double buildingheight = (2 + random.nextInt(5)) * 5;
            double fieldwidth = (10 + random.nextInt(7)) * 5;
            double[] r0 = NumberUtils.normalizePair(2 * fieldwidth, buildingheight);

            figure = NumberUtils.replaceTokens(true, params.getString(lookup(4096)), buildingheight, fieldwidth);

            String description =
                    lookup(4097) + (int) buildingheight + lookup(4098) + (int) fieldwidth + lookup(4099) + (int) fieldwidth + lookup(4100) + (int) buildingheight + lookup(4101) + (int) r0[0] + lookup(4102) + (int) r0[1] + lookup(4103);

            question = description;
            secondaryReady = true;

            answer = r0[0];
            secondaryAnswer = r0[1];

            title = lookup(4104);
        }
    }

    /**
     * Returns the value set by the chosen branch, or 0.0 if no branch ran.
     */
    @Override
    public double getAnswer() {
        return answer;
    }

    /**
     * Meaningful only when hasSecondAnswer is true; otherwise it returns the default 0.0.
     */
    @Override
    public double getSecondAnswer() {
        return secondaryAnswer;
    }

    /**
     * Returns the worked text held in question.
     */
    @Override
    public String getSolution() {
        return question;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Returns the shared static lastType, which matches the highest selection that generate
     * handles.
     */
    @Override
    public int getLastType() {
        return lastType;
    }

    /**
     * Returns figure, the filled params template, rather than the question field.
     */
    @Override
    public String getQuestion() {
        return figure;
    }

    /**
     * True only after selections 0 and 1; in every other case getChoices returns four null
     * entries.
     */
    @Override
    public boolean hasChoices() {
        return questionReady;
    }

    @Override
    public boolean hasSecondAnswer() {
        return secondaryReady;
    }

    /**
     * Returns the internal array itself, so any change a caller makes shows up in later calls.
     */
    @Override
    public String[] getChoices() {
        return choices;
    }

}
