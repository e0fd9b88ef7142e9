/*
 * Builds one randomized finance word problem per instance. The constructor records the title and
 * the two JSON sources, then calls generate, which picks a branch by num. Each branch draws random
 * integers, fills a template from bundle through chained replace calls, and concatenates looked-up
 * text with intermediate values into explanation. It stores the numeric answer in result, and for
 * some branches also in secondResult and hasVisual. The getters only return these fields, so
 * nothing is recomputed after construction, and a num matching no branch leaves question and
 * explanation null and result 0.0.
 */
package com.telbetro.mockro.problems2;

import static text.lookup.table.StringLookup.lookup;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import com.telbetro.mockro.problems.NumberUtils;

/**
 * All problem state is fixed during construction; a new instance is needed for another problem.
 */
public class FinanceProblem extends Problem {
    /**
     * Static and not final, so the value is shared by every instance and a write to it would
     * change getLastType for all of them.
     */
    static private int limit = 15;

    /**
     * Created per instance with no seed, so two instances built with the same num normally get
     * different numbers.
     */
    private Random random;
    /**
     * Holds the question templates; generate reads one with getString, and org.json throws
     * JSONException if that key is absent.
     */
    private JSONObject bundle;
    /**
     * Holds the opening text of the explanation for most branches from 2 upward, also read with
     * getString.
     */
    private JSONObject config;

    private String question;
    private String explanation;
    /**
     * Set to true only by branches 9, 10 and 15, the same branches that assign secondResult;
     * hasSecondAnswer returns it.
     */
    private boolean hasVisual;
    private String title;
    /**
     * The main answer. It is left at 0.0 for num 25 and for any num that no branch handles.
     */
    private double result;
    private double secondResult;
    private boolean hasExtra;
    private String[] choices;

    /**
     * Only branches 0 and 1 write these fields. Branches 6, 9, 10, 11, 13 and 14 declare locals
     * with the same names, which hide them, so after those branches the fields keep their default
     * 0.0.
     */
    private double principal;
    private double rate;
    private double percentRate;

	/**
	 * The assignments run before generate because generate reads bundle, config and random.
	 */
	public FinanceProblem(JSONObject bundle, JSONObject config, int num) throws JSONException {
        title = lookup(4285);

        choices = new String[4];

        this.bundle = bundle;
        this.config = config;
        random = new Random();

        // A JSONException from a missing template key propagates out of the constructor, so no
        // instance is produced.
        generate(num);
    }

    /**
     * Each branch assigns question, explanation and result itself, and the branches share no
     * values except through the fields.
     */
    private void generate(int num) throws JSONException {
        lookup(4286);

        // Branch 0: the principal is drawn from 200 to 20200, the rate from 1 to 15 and the
        // percent from 1 to 13.
        if (num == 0) {
            principal =  200 + random.nextInt(20001);
            // Truncates down to a multiple of 100, for example 13457 becomes 13400. The smallest
            // draw, 200, is unchanged, so the principal is never below 200.
            principal = principal - principal%100;

            rate = 1 + random.nextInt(15);
            percentRate = 1 + random.nextInt(13);

            // The numbers are doubles, so they appear in the text in Java's double form, for
            // example 13400.0.
            question = bundle.getString(lookup(4287)).replace(lookup(4288), lookup(4289) + principal).replace(lookup(4290), lookup(4291) + rate).replace(lookup(4292), lookup(4293) + percentRate);
            // percentRate is a double, so percentRate / 100 is not integer division. For example,
            // 13400 at 5 percent for 3 gives 13400 * 0.05 * 3 = 2010.0.
            result = NumberUtils.roundTo(principal*(percentRate / 100) * rate, 2);
            explanation = lookup(4294) + principal + lookup(4295) + percentRate + lookup(4296) + rate + lookup(4297) + principal + lookup(4298) + percentRate + lookup(4299) + rate + lookup(4300) + NumberUtils.roundTo(principal*(percentRate / 100) * rate, 2) + lookup(4301);
        } else if (num == 1) {
            // Branch 1: the principal is drawn from 200 to 2199 and truncated to 200 to 2100 in
            // steps of 100. The rate is 1 to 7, the percent 1 to 8, the years 1 to 7 and the
            // periods 1 to 8.
            principal = 200 + random.nextInt(2000);
            principal = principal - principal%100;

            rate = 1 + random.nextInt(7);
            percentRate = 1 + random.nextInt(8);

            // The question shows this amount instead of percentRate, so the percent has to be
            // worked back from it.
            double futureValue = principal + NumberUtils.roundTo(principal*(percentRate / 100) * rate, 2);

            int investedYears = 1 + random.nextInt(7);
            int investedPeriods = 1 + random.nextInt(8);

            question = bundle.getString(lookup(4302)).replace(lookup(4303), lookup(4304) + principal).replace(lookup(4305), lookup(4306) + rate).replace(lookup(4307), lookup(4308) + futureValue).replace(lookup(4309), lookup(4310) + investedYears).replace(lookup(4311), lookup(4312) + investedPeriods);
            // The explanation recovers the percent as (futureValue - principal) / (principal *
            // rate) * 100. It then adds investedYears to it and applies the sum over
            // investedPeriods.
            explanation = lookup(4313) + futureValue + lookup(4314) + principal + lookup(4315) + (futureValue - principal) + lookup(4316) + (futureValue - principal) + lookup(4317) + principal + lookup(4318) + rate + lookup(4319) + (futureValue - principal)/(principal * rate) * 100 + lookup(4320) + percentRate + lookup(4321) + investedYears + lookup(4322) + (percentRate + investedYears) + lookup(4323) + principal + lookup(4324) + (percentRate + investedYears) + lookup(4325) + investedPeriods + lookup(4326) + (principal * (percentRate + investedYears) / 100) * investedPeriods + lookup(4327) + principal + lookup(4328) + (principal * (percentRate + investedYears) / 100) * investedPeriods + lookup(4329) + (principal + (principal * (percentRate + investedYears) / 100) * investedPeriods) + lookup(4330);

            // Not rounded. For example, a principal of 1500 with percent 4, years 3 and periods 2
            // gives 1500 * 7 / 100 = 105, times 2 is 210, so the result is 1710.0.
            result = principal + (principal * (percentRate + investedYears) / 100) * investedPeriods;
        } else if (num == 2) {
            // Branch 2: percent ranges from 2 to 7, and change ranges from 8 to 20 plus three
            // times percent.
            double percent = 2 + random.nextInt(6);
            double change = 8 + random.nextInt(13) + percent * 3;
            // For example, percent 3 with a draw of 4 gives change 8 + 4 + 9 = 21, and (3 - 1) *
            // 100 / 21 rounds to 9.52, which becomes the answer.
            double sloPercent = NumberUtils.roundTo((percent - 1) * 100 / change, 2);

            question = bundle.getString(lookup(4331)).replace(lookup(4332), lookup(4333) + percent).replace(lookup(4334), lookup(4335) + change);
            explanation = config.getString(lookup(4336)) + lookup(4337) + change + lookup(4338) + percent + lookup(4339) + percent + lookup(4340) + change + lookup(4341) + sloPercent + lookup(4342);

            result = sloPercent;
        } else if (num == 3) {
            // Branch 3: count ranges from 2 to 13, the step size is a quarter multiple from 0.25
            // to 2.0, and the series has 2 to 5 terms.
            double count = 2 + random.nextInt(12);
            double interval = (1 + random.nextInt(8)) * 0.25;
            double window = 2 + random.nextInt(4);
            String expression = lookup(4343);
            double total = 0;
            // Sums the arithmetic series count, count + interval, and so on. For count 4, interval
            // 0.5 and window 3, the terms are 4, 4.5 and 5, and total is 13.5.
            for (int i = 0; i < window; i++) {
                double step = count + i * interval;
                total += step;
                expression += lookup(4344) + step;
                // The separator goes only between terms, so none follows the last one.
                if (i < window - 1) expression += lookup(4345);
            }

            // amount is an integer multiple, from 2 to 201, of total, so amount * 100 / total
            // comes out as a whole number up to floating-point rounding.
            double amount = (2 + random.nextInt(200)) * total;

            question = bundle.getString(lookup(4346)).replace(lookup(4347), lookup(4348) + count).replace(lookup(4349), lookup(4350) + interval).replace(lookup(4351), lookup(4352) + amount).replace(lookup(4353), lookup(4354) + window);
            explanation = lookup(4355) + amount + lookup(4356) + window + lookup(4357) + interval + lookup(4358) + expression + lookup(4359) + total + lookup(4360) + amount * 100.0 + lookup(4361) + total + lookup(4362) + amount * 100.0 / total + lookup(4363);

            // Continuing the example, a multiplier of 10 gives amount 135.0 and a result of
            // 1000.0.
            result = amount * 100.0 / total;
        } else if (num == 4) {
            // Branch 4: each of the two shares is 10 to 44, so together they are 20 to 88 and the
            // remainder, 100 minus their sum, stays between 12 and 80.
            double stock1 = 10 + random.nextInt(35);
            double stock2 = 10 + random.nextInt(35);
            double rate1  = 2 + random.nextInt(15);
            double rate2  = 2 + random.nextInt(15);
            double rate3  = 2 + random.nextInt(15);

            question = bundle.getString(lookup(4364)).replace(lookup(4365), lookup(4366) + stock1).replace(lookup(4367), lookup(4368) + stock2).replace(lookup(4369), lookup(4370) + rate1).replace(lookup(4371), lookup(4372) + rate2).replace(lookup(4373), lookup(4374) + rate3);

            // Treats the three shares as parts of 100 and weights each by its rate. For example,
            // 20 at 5, 30 at 10 and 50 at 4 give 1 + 3 + 2 = 5.
            double res = (stock1 * rate1 / 100) + (stock2 * rate2 / 100) + ((100 - (stock1 + stock2)) * rate3 / 100);
            explanation = lookup(4375) + stock1 + lookup(4376) + rate1 + lookup(4377) + (stock1 * rate1 / 100) + lookup(4378) + stock2 + lookup(4379) + rate2 + lookup(4380) + (stock2 * rate2 / 100) + lookup(4381) + (100 - (stock1 + stock2)) + lookup(4382) + rate3 + lookup(4383) + ((100 - (stock1 + stock2)) * rate3 / 100) + lookup(4384) + (stock1 * rate1 / 100) + lookup(4385) + (stock2 * rate2 / 100) + lookup(4386) + ((100 - (stock1 + stock2)) * rate3 / 100) + lookup(4387) + NumberUtils.roundTo(res, 2) + lookup(4388) + NumberUtils.roundTo(res, 2);

            // Unrounded, while the explanation shows the value rounded to two places.
            result = res;

        } else if (num == 5) {
            // Branch 5: rate2 is rate1 plus 2 to 11, so rate2 is always strictly greater than
            // rate1.
            double rate1 = 3 + random.nextInt(15);
            double rate2 = rate1 + 2 + random.nextInt(10);

            // Both amounts are multiples of 100, from 200 to 20100.
            double invest1 = (2 + random.nextInt(200)) * 100;
            double invest2 = (2 + random.nextInt(200)) * 100;

            // result1 puts invest1 at the lower rate, and result2 swaps the two amounts. Their
            // difference equals (invest1 - invest2) * (rate2 - rate1) / 100.
            double result1 = invest1*rate1 / 100  + invest2*rate2/100;
            double result2 = invest2*rate1/100  + invest1*rate2/100;

            // Positive exactly when invest1 is larger. Equal amounts take the else path with a
            // difference of 0, and each path replaces a different placeholder in the template.
            if (result2 - result1 > 0) {
                question = bundle.getString(lookup(4389)).replace(lookup(4390), lookup(4391) + rate1).replace(lookup(4392), lookup(4393) + rate2).replace(lookup(4394), lookup(4395) + result1).replace(lookup(4396), lookup(4397) + Math.abs(result2 - result1)).replace(lookup(4398), lookup(4399));
            } else {
                question = bundle.getString(lookup(4389)).replace(lookup(4390), lookup(4391) + rate1).replace(lookup(4392), lookup(4393) + rate2).replace(lookup(4394), lookup(4395) + result1).replace(lookup(4396), lookup(4397) + Math.abs(result2 - result1)).replace(lookup(4400), lookup(4401));
            }

            explanation = lookup(4402) + rate1 + lookup(4403) + rate2 + lookup(4404) + result1 + lookup(4405) + rate1 + lookup(4406) + rate2 + lookup(4407) + rate1 + lookup(4408) + rate2 + lookup(4409) + (result1*100) + lookup(4410) + result2 + lookup(4411) + rate2 + lookup(4412) + rate1 + lookup(4413) + rate2 + lookup(4414) + rate1 + lookup(4415) + (result2*100) + lookup(4416) + invest1 + lookup(4417) + invest2 + lookup(4418);
            // For example, invest1 1000 and invest2 500 at rates 5 and 8 give result1 90 and
            // result2 105, so the difference is 15 and the answer is 500.
            result = invest2;

        } else if (num == 6) {
            // Branch 6: these locals hide the fields of the same names. The principal is a
            // multiple of 100 from 200 to 20100, years run 2 to 10 and the rate 2 to 13.
            double principal = (2 + random.nextInt(200)) * 100;
            double years = 2 + random.nextInt(9);
            double rate = 2 + random.nextInt(12);

            // A multiple of 5 from 10 to 80, so percentNum, the scale applied to the rate, is 110
            // to 180.
            double percentRate = (2 + random.nextInt(15)) * 5;
            double percentNum = 100 + percentRate;

            double simple = NumberUtils.roundTo(principal + (principal * years * rate / 100), 2);
            // The rate is scaled by percentNum / 100 before simple interest is applied. For
            // example, 1000 for 2 years at 10 gives simple 1200, and with a 20 percent increase
            // the rate becomes 12, so compound is 1240.
            double compound = NumberUtils.roundTo(principal + (principal * years * ((rate * percentNum) / 100) / 100), 2);

            question = bundle.getString(lookup(4419)).replace(lookup(4420), lookup(4421) + simple).replace(lookup(4422), lookup(4423) + years).replace(lookup(4424), lookup(4425) + percentRate).replace(lookup(4426), lookup(4427) + compound);
            explanation = lookup(4428) + simple + lookup(4429) + years + lookup(4430) + compound + lookup(4431) + years + lookup(4432) + simple + lookup(4433) + years + lookup(4434) + percentNum + lookup(4435) + compound + lookup(4436) + years + lookup(4437) + simple + lookup(4438) + simple + lookup(4439) + percentNum + lookup(4440) + compound + lookup(4441) + principal + lookup(4442) + (rate/100) + lookup(4443) + rate + lookup(4444);

            result = rate;

        } else if (num == 7) {
            // Branch 7: r1 is at least 2, so r1 - 1 is never zero in the ratio below, and r2 is r1
            // plus 2 to 11.
            double d1 = 2 + random.nextInt(10);
            double r1 = 2 + random.nextInt(10);
            double r2 = r1 + 2 + random.nextInt(10);
            // For example, r1 3, r2 5 and d1 4 give (4 / 2) * 4 = 8.0.
            double d2 = NumberUtils.roundTo(((r2 - 1) / (r1 - 1)) * d1, 2);

            question = bundle.getString(lookup(4445)).replace(lookup(4446), lookup(4447) + r1).replace(lookup(4448), lookup(4449) + d1).replace(lookup(4450), lookup(4451) + r2);
            explanation = lookup(4452) + config.getString(lookup(4453)) + lookup(4454) + r1 + lookup(4455) + r2 + lookup(4456) + d1 + lookup(4457) + r2 + lookup(4458) + r1 + lookup(4459) + d1 + lookup(4460) + d2 + lookup(4461);

            result = d2;

        } else if (num == 8) {
            // Branch 8 uses the same formula as branch 7 but draws d1 from 4 to 13 and uses its
            // own template and text keys.
            double r1 = 2 + random.nextInt(10);
            double r2 = r1 + 2 + random.nextInt(10);
            double d1 = 4 + random.nextInt(10);
            double d2 = NumberUtils.roundTo(((r2 - 1) / (r1 - 1)) * d1, 2);

            question = bundle.getString(lookup(4462)).replace(lookup(4463), lookup(4464) + r1).replace(lookup(4465), lookup(4466) + d1).replace(lookup(4467), lookup(4468) + r2);
            explanation = lookup(4469) + config.getString(lookup(4470)) + lookup(4471) + r1 + lookup(4472) + r2 + lookup(4473) + d1 + lookup(4474) + r2 + lookup(4475) + r1 + lookup(4476) + d1 + lookup(4477) + d2 + lookup(4478);

            result = d2;

        } else if (num == 9) {
            // Branch 9: the principal is a multiple of 10 from 5000 to 54990, the rate 4 to 23,
            // year1 2 to 11, and year2 is year1 plus 5 to 14.
            double principal = (500 + random.nextInt(5000)) * 10;
            double rate = 4 + random.nextInt(20);
            double year1 = 2 + random.nextInt(10);
            double year2 = year1 + 5 + random.nextInt(10);

            // Both are the full amount, principal plus simple interest, and only these two amounts
            // and their years appear in the question.
            double result1 = (principal + principal * year1 * rate / 100);
            double result2 = (principal + principal * year2 * rate / 100);

            double part1 = result1 * year2;
            double part2 = result2 * year1;
            // Cross-multiplying cancels the interest terms, so total equals principal * (year2 -
            // year1).
            double total = part1 - part2;
            double smallerYears = year2 - year1;
            // For example, principal 10000 at 5 percent with years 2 and 8 gives amounts 11000 and
            // 14000. Then 88000 - 28000 = 60000, and dividing by 6 recovers 10000.
            double raised = NumberUtils.roundTo(total / smallerYears, 2);
            double difference = result2 - result1;
            // Continuing the example, 3000 / 60000 * 100 = 5 recovers the rate, which becomes the
            // second answer.
            double rateDiff = NumberUtils.roundTo((difference / total) * 100, 2);

            question = bundle.getString(lookup(4479)).replace(lookup(4480), lookup(4481) + result2).replace(lookup(4482), lookup(4483) + year2).replace(lookup(4484), lookup(4485) + result1).replace(lookup(4486), lookup(4487) + year1);
            explanation = config.getString(lookup(4488)) + lookup(4489) + year2 + lookup(4490) + year1 + lookup(4491) + result2 + lookup(4492) + result1 + lookup(4493) + result1 + lookup(4494) + year2 + lookup(4495) + result2 + lookup(4496) + year1 + lookup(4497) + year2 + lookup(4498) + year1 + lookup(4499) + NumberUtils.roundTo(part1, 2) + lookup(4500) + NumberUtils.roundTo(part2, 2) + lookup(4501) + smallerYears + lookup(4502) + raised + lookup(4503) + result2 + lookup(4504) + result1 + lookup(4505) + result1 + lookup(4506) + year2 + lookup(4507) + result2 + lookup(4508) + year1 + lookup(4509) + NumberUtils.roundTo(difference, 2) + lookup(4510) + NumberUtils.roundTo(part1, 2) + lookup(4511) + NumberUtils.roundTo(part2, 2) + lookup(4512) + rateDiff + lookup(4513);

            // The principal is the first answer and the rate the second.
            result = principal;

            hasVisual = true;
            secondResult = rate;

        } else if (num == 10) {
            // Branch 10 repeats branch 9 with the rate at 4 to 16 and year2 at year1 plus 8 to 32.
            double principal = (500 + random.nextInt(5000)) * 10;
            double rate = 4 + random.nextInt(13);
            double year1 = 2 + random.nextInt(10);
            double year2 = year1 + 8 + random.nextInt(25);

            double result1 = (principal + principal * rate * year1 / 100);
            double result2 = (principal + principal * rate * year2 / 100);

            double part1 = result1 * year2;
            double part2 = result2 * year1;
            double total = part1 - part2;
            double smallerYears = year2 - year1;
            double raised = NumberUtils.roundTo(total / smallerYears, 2);
            double difference = result2 - result1;
            double rateDiff = NumberUtils.roundTo((difference/total) * 100, 2);

            question = bundle.getString(lookup(4514)).replace(lookup(4515), lookup(4516) + result2).replace(lookup(4517), lookup(4518) + year2).replace(lookup(4519), lookup(4520) + result1).replace(lookup(4521), lookup(4522) + year1);
            explanation = config.getString(lookup(4523)) + lookup(4524) + year2 + lookup(4525) + year1 + lookup(4526) + result2 + lookup(4527) + result1 + lookup(4528) + result1 + lookup(4529) + year2 + lookup(4530) + result2 + lookup(4531) + year1 + lookup(4532) + year2 + lookup(4533) + year1 + lookup(4534) + NumberUtils.roundTo(part1, 2) + lookup(4535)  + NumberUtils.roundTo(part2, 2) + lookup(4536) + smallerYears + lookup(4537) + raised + lookup(4538) + result2 + lookup(4539) + result1 + lookup(4540) + result1 + lookup(4541) + year2 + lookup(4542) + result2 + lookup(4543) + year1 + lookup(4544) + NumberUtils.roundTo(difference, 2) + lookup(4545) + NumberUtils.roundTo(part1, 2) + lookup(4546) + NumberUtils.roundTo(part2, 2) + lookup(4547) + rateDiff + lookup(4548);

            result = principal;

            hasVisual = true;
            secondResult = rate;
        } else if (num == 11) {
            double principal = (500 + random.nextInt(5000)) * 10;
            double rate = 2 + random.nextInt(13);
            double year1 = 2 + random.nextInt(12);
            double year2 = year1 + 2 + random.nextInt(12);

            // Branch 11: unlike branches 9 and 10, these are interest only, without the principal
            // added.
            double result1 = principal*rate*year1/100;
            double result2 = principal*rate*year2/100;

            question = bundle.getString(lookup(4549)).replace(lookup(4550), lookup(4551) + principal).replace(lookup(4552), lookup(4553) + result1).replace(lookup(4554), lookup(4555) + year1).replace(lookup(4556), lookup(4557) + result2).replace(lookup(4558), lookup(4559) + year2);
            // The rate is recovered as the interest difference divided by principal * (year2 -
            // year1) / 100. For example, 10000 at 3 percent for 2 and 5 years gives 600 and 1500,
            // and 900 / 300 = 3.
            explanation = config.getString(lookup(4560)) + lookup(4561) + result1 + lookup(4562) + result2 + lookup(4563) + year1 + lookup(4564) + year2 + lookup(4565) + principal + lookup(4566) + result2 + lookup(4567) + result1 + lookup(4568) + principal + lookup(4569) + year2 + lookup(4570) + year1 + lookup(4571) + NumberUtils.roundTo(result2 - result1, 2) + lookup(4572) + (principal * (year2 - year1) / 100) + lookup(4573) + NumberUtils.roundTo((result2 - result1) / ((principal * (year2 - year1) / 100)), 2) + lookup(4574);
            result = rate;

        } else if (num == 12) {
            double principal1 = (500 + random.nextInt(5000)) * 10;
            double principal2 = (500 + random.nextInt(5000)) * 10;
            // Keeps the two principals distinct, so (principal2 - principal1) * year in the
            // explanation is never zero.
            if (principal1 == principal2) principal2 += 100;
            double rate = 2 + random.nextInt(13);
            double year = 2 + random.nextInt(12);

            double result1 = NumberUtils.roundTo((principal1*year*rate)/100, 2);
            double result2 = NumberUtils.roundTo((principal2*year*rate)/100, 2);

            question = bundle.getString(lookup(4575)).replace(lookup(4576), lookup(4577) + principal1).replace(lookup(4578), lookup(4579) + year).replace(lookup(4580), lookup(4581) + NumberUtils.roundTo(Math.abs(result2-result1), 2)).replace(lookup(4582), lookup(4583) + principal2);
            // The question gives only the absolute gap, so the chosen placeholder replacement
            // carries which interest is larger.
            if (result1 > result2) {
                question = question.replace(lookup(4584), lookup(4585));
            } else {
                question = question.replace(lookup(4586), lookup(4587));
            }

            // The signed gap and the signed principal difference share a sign, so the ratio is
            // positive. For example, 10000 and 15000 for 4 years at 6 give 2400 and 3600, and 1200
            // * 100 / 20000 = 6.
            explanation = config.getString(lookup(4588)) + lookup(4589) + NumberUtils.roundTo(result2-result1, 2) + lookup(4590) + principal1 + lookup(4591) + principal2 + lookup(4592) + year + lookup(4593) + NumberUtils.roundTo(result2-result1, 2) + lookup(4594) + year + lookup(4595) + principal2 + lookup(4596) + principal1 + lookup(4597) + NumberUtils.roundTo(result2-result1, 2) + lookup(4598) + ((principal2 - principal1)*year) + lookup(4599) + (NumberUtils.roundTo(((result2-result1)*100)/((principal2 - principal1)*year), 2)) + lookup(4600);
            result = rate;
        } else if (num == 13) {
            double principal = (500 + random.nextInt(5000)) * 10;
            double rate1 = 2 + random.nextInt(12);
            double rate2 = 2 + random.nextInt(20);
            // Keeps the two rates distinct, and the check on years below does the same for the
            // years.
            if (rate1 == rate2) rate2 += 4;
            double year1 = 2 + random.nextInt(15);
            double year2 = 2 + random.nextInt(15);
            if (year1 == year2) year2 += 4;
            // This runs before result1 and result2 are computed, so a bumped year2 goes into
            // result2 as well; it keeps the gap non-zero and stops the explanation from dividing
            // by zero.
            if (year2*rate2 - year1*rate1 == 0) year2 += 2;

            // For example, principal 10000 at 5 for 3 years gives 1500, and at 4 for 6 years gives
            // 2400. Then 900 * 100 / (24 - 15) recovers 10000.
            double result1 = NumberUtils.roundTo((principal*year1*rate1)/100, 2);
            double result2 = NumberUtils.roundTo((principal*year2*rate2)/100, 2);

            question = bundle.getString(lookup(4601)).replace(lookup(4602), lookup(4603) + rate1).replace(lookup(4604), lookup(4605) + year1).replace(lookup(4606), lookup(4607) + NumberUtils.roundTo(Math.abs(result2-result1), 2)).replace(lookup(4608), lookup(4609) + rate2).replace(lookup(4610), lookup(4611) + year2);
            if (result1 > result2) {
                question = question.replace(lookup(4612), lookup(4613));
            } else {
                question = question.replace(lookup(4614), lookup(4615));
            }

            explanation = config.getString(lookup(4616)) + lookup(4617) + NumberUtils.roundTo(result2-result1, 2) + lookup(4618) + year1 + lookup(4619) + year2 + lookup(4620) + rate1 + lookup(4621) + rate2 + lookup(4622) + NumberUtils.roundTo(result2-result1, 2) + lookup(4623) + year2 + lookup(4624) + rate2 + lookup(4625) + year1 + lookup(4626) + rate1  + lookup(4627) + NumberUtils.roundTo(((result2-result1)*100)/(year2*rate2 - year1*rate1), 2) + lookup(4628);
            result = principal;
        } else if (num == 14) {
            // Branch 14: the two divisors each range from 2 to 10, the principal is a multiple of
            // 100 from 50000 to 99900, and the three rates are 2 to 10.
            double saving1Years = 2 + random.nextInt(9);
            double saving2Years = 2 + random.nextInt(9);
            double totalYears = saving1Years * saving2Years;
            // The fractions 1/a, 1/b and (ab - a - b)/ab add up to 1. The third part is zero when
            // both divisors are 2 and never negative for divisors of at least 2.
            double principalYears = totalYears - (saving1Years + saving2Years);
            double principal = (500 + random.nextInt(500)) * 100;
            double rate2 = 2 + random.nextInt(9);
            double rate1 = 2 + random.nextInt(9);
            double rate3 = 2 + random.nextInt(9);

            // The doubles make 1 / saving1Years real division. For example, divisors 2 and 4 with
            // principal 60000 split it into 30000 at rate2 4, 15000 at rate1 6 and 15000 at rate3
            // 5, for a total of 1200 + 900 + 750 = 2850.
            double total = ((1 / saving1Years) * principal * rate2 / 100) + ((1 / saving2Years) * principal * rate1 / 100) + (1 * (principalYears / totalYears) * principal * rate3 / 100);

            question = bundle.getString(lookup(4629)).replace(lookup(4630), lookup(4631) + saving1Years).replace(lookup(4632), lookup(4633) + rate2).replace(lookup(4634), lookup(4635) + saving2Years).replace(lookup(4636), lookup(4637) + rate1).replace(lookup(4638), lookup(4639) + rate3).replace(lookup(4640), lookup(4641) + NumberUtils.roundTo(total, 2));
            // Recovers the principal as total * 100 divided by the weighted rate sum. In the
            // example that is 285000 / (2 + 1.5 + 1.25) = 60000.
            explanation = config.getString(lookup(4642)) + lookup(4643) + rate2 + lookup(4644) + rate1 + lookup(4645) + rate3 + lookup(4646) + saving1Years + lookup(4647) + saving2Years + lookup(4648) + (NumberUtils.roundTo(total, 2)) + lookup(4649) + saving1Years + lookup(4650) + saving2Years + lookup(4651) + principalYears + lookup(4652) + totalYears + lookup(4653) + (NumberUtils.roundTo(total, 2)) + lookup(4654) + rate2 + lookup(4655) + saving1Years + lookup(4656) + rate1 + lookup(4657) + saving2Years + lookup(4658) + (rate3*principalYears) + lookup(4659) + totalYears + lookup(4660) + NumberUtils.roundTo((total*100)/((rate2/saving1Years)+(rate1/saving2Years)+((rate3 * principalYears)/totalYears)), 2);
            result = principal;

        } else if (num == 15) {
            double capital = 2 + random.nextInt(15);

            double capital2 = 2 + random.nextInt(15);
            double labor1 = 2 + random.nextInt(12);

            double labor2 = 2 + random.nextInt(12);

            // The product capital2 * labor2 is passed first and capital * labor1 second, and both
            // elements are used below in that order.
            double[] normalized = NumberUtils.normalizePair(capital2*labor2, capital*labor1);
            double wagerate = 10 + random.nextInt(25);

            // Both parts use the same wagerate, so the price equals wagerate * (normalized[0] +
            // normalized[1]).
            double price = ((normalized[0]*wagerate) + (normalized[1]*wagerate));

            question = bundle.getString(lookup(4661)).replace(lookup(4662), lookup(4663) + price).replace(lookup(4664), lookup(4665) + capital).replace(lookup(4666), lookup(4667) + labor1).replace(lookup(4668), lookup(4669) + capital2).replace(lookup(4670), lookup(4671) + labor2);
            explanation = config.getString(lookup(4672)) + lookup(4673) + price + lookup(4674) + capital + lookup(4675) + labor1 + lookup(4676) + capital2 + lookup(4677) + labor2 + lookup(4678) + capital + lookup(4679) + labor1 + lookup(4680) + capital2 + lookup(4681) + labor2 + lookup(4682) + normalized[0] + lookup(4683) + normalized[1] + lookup(4684) + normalized[0] + lookup(4685) + normalized[0] + lookup(4686) + normalized[1] + lookup(4687) + price + lookup(4688) + (normalized[0]*wagerate) + lookup(4689) + normalized[1] + lookup(4690) + normalized[0] + lookup(4691) + normalized[1] + lookup(4692) + price + lookup(4693) + (normalized[1]*wagerate) + lookup(4694);
            // The two parts of the price are both answers; the second goes through getSecondAnswer and
            // hasVisual marks the problem as reversed.
            result = normalized[0] * wagerate;
            hasVisual = true;
            secondResult = normalized[1] * wagerate;

        } else if (num == 24) {
            // Branch 24: capital is a multiple of 100 from 50000 to 99900, consumption is 3 to 14
            // and cost is 5 to 16.
            double capital = (500 + random.nextInt(500)) * 100;
            double consumption = 3 + random.nextInt(12);
            double cost = 5 + random.nextInt(12);

            question = bundle.getString(lookup(4695)).replace(lookup(4696), lookup(4697) + capital).replace(lookup(4698), lookup(4699) + consumption).replace(lookup(4700), lookup(4701) + cost);

            explanation = lookup(4702) + config.getString(lookup(4703)) + lookup(4704) + capital + lookup(4705) + consumption + lookup(4706) + cost + lookup(4707) + capital + lookup(4708) + consumption + lookup(4709) + cost + lookup(4710) + consumption + lookup(4711) + consumption + lookup(4712) + NumberUtils.roundTo((capital*100)/((consumption * 100) + ((cost*consumption*(consumption-1))/2)), 2);
            // The denominator n * 100 + cost * n * (n - 1) / 2 is the sum of 100 + cost * k for k
            // from 0 to n - 1. For example, capital 60000 with n 4 and cost 10 gives 6000000 /
            // 460, which rounds to 13043.48.
            result = NumberUtils.roundTo((capital*100)/((consumption * 100) + ((cost*consumption*(consumption-1))/2)), 2);

        } else if (num == 25) {
            // Only draws random values; no question is built for this type
            random.nextInt(200);
            double benefit1 = 1 + random.nextInt(8);
            random.nextInt(9);
            double benefit2 = 1 + random.nextInt(8);
            random.nextInt(9);

            int comparison = benefit1 > benefit2 ? 1 : benefit1 == benefit2 ? 0 : -1;
            lookup(4713);
        }
    }

	/**
	 * Returns 0.0 when generate ran no branch that sets result.
	 */
	@Override
	public double getAnswer() {
		return result;
	}

	/**
	 * Non-zero only after branches 9, 10 or 15, and 0.0 otherwise.
	 */
	@Override
	public double getSecondAnswer() {
		return secondResult;
	}
	
	/**
	 * Null for num 25 and for any num without a branch.
	 */
	@Override
	public String getSolution() {
		return explanation;
	}

	@Override
	public String getTitle() {
		return title;
	}

	/**
	 * The highest type index, the same for every instance.
	 */
	@Override
	public int getLastType() {
		return limit;
	}
	
	/**
	 * Null under the same conditions as getSolution.
	 */
	@Override 
	public String getQuestion() {
		return question;
	}
	
	@Override 
	public boolean hasChoices() {
        return hasExtra;
	}
	
	/**
	 * Paired with getSecondAnswer: both are meaningful only for branches 9, 10 and 15.
	 */
	@Override
	public boolean hasSecondAnswer() {
		return hasVisual;
	}
	
	/**
	 * Returns the field itself, not a copy, so a caller writing into the array changes what later
	 * calls return.
	 */
	@Override
	public String[] getChoices() {
		return choices;
	}
}
