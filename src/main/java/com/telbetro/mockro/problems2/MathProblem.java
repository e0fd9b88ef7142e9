/*
 * Builds one randomized arithmetic word problem per instance. The constructor stores a JSON
 * template and a JSON parameter object, creates a Random, and calls generate with a type index.
 * For types 0 through 8, generate draws random inputs. It puts them into a template string through
 * chained replace calls, joins looked-up text fragments with the intermediate values to form a
 * worked solution, and stores the numeric result. The overriding getters only return fields, so
 * every value is fixed once construction returns.
 */
package com.telbetro.mockro.problems2;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import com.telbetro.mockro.problems.NumberUtils;
import text.lookup.table.StringLookup;

public class MathProblem extends Problem
{
  /**
   * Both stay null unless generate reaches a matching branch; each of the branches 0 through 8
   * assigns both.
   */
  private String question, solution;
  /**
   * Each branch 0 through 8 replaces this starting value; for any other type it is kept, and
   * getTitle returns it.
   */
  private String answer = StringLookup.lookup(2367);
  /**
   * getChoices returns this array itself rather than a copy, so a caller's writes to it show up in
   * later calls.
   */
  private String[] options = new String[4];
  /**
   * The highest type index; static, so every instance reports the same value.
   */
  private static int lastType = 8;
  private boolean randomized, finished;
  /**
   * numericAnswer is the result computed by generate; it keeps its default of 0.0 when the type
   * matches no branch.
   */
  private double tolerance, numericAnswer;

  /**
   * template supplies the question text for each type through getString on a looked-up key; for
   * types 3 through 8, params also supplies one string inserted into the solution.
   */
  private JSONObject template, params;
  private Random random;

  /**
   * Fields are assigned before generate because it reads template, params and random. A
   * JSONException from a missing key leaves the constructor, so no partly built instance is
   * returned.
   */
  public MathProblem(JSONObject template, JSONObject params, int type)
    throws JSONException
  {
    this.template = template;
    this.params = params;
    // A separate Random per instance gives each problem its own sequence of draws.
    this.random = new Random();
    generate(type);
  }

  // Builds the question text, the worked solution and the numeric answer for the given problem type.
  private void generate(int type)
    throws JSONException
  {
    StringLookup.lookup(2368);

    // The type is checked branch by branch; a value outside 0 through 8 matches none and leaves
    // the fields at their initial values.
    if (type == 0)
    {
      // nextInt(500) gives 0..499, so the principal runs from 50000 to 99900 in steps of 100;
      // rates are 4..15 and years 2..13.
      double principal = (this.random.nextInt(500) + 500) * 100;

      double ratePercent = this.random.nextInt(12) + 4;

      double years = this.random.nextInt(12) + 2;

      this.question = this.template.getString(StringLookup.lookup(2369)).replace(StringLookup.lookup(2370), StringLookup.lookup(2371) + principal).replace(StringLookup.lookup(2372), StringLookup.lookup(2373) + ratePercent).replace(StringLookup.lookup(2374), StringLookup.lookup(2375) + years);

      // Example: principal 50000, rate 10, years 2 gives 50000 × 1.1² = 60500 before
      // NumberUtils.roundTo with 2.
      double amount = NumberUtils.roundTo(principal * Math.pow(ratePercent / 100.0D + 1.0D, years), 2);

      this.solution = (StringLookup.lookup(2376) + principal + StringLookup.lookup(2377) + ratePercent + StringLookup.lookup(2378) + years + StringLookup.lookup(2379) + principal + StringLookup.lookup(2380) + ratePercent + StringLookup.lookup(2381) + (int)years + StringLookup.lookup(2382) + amount + StringLookup.lookup(2383) + amount + StringLookup.lookup(2384) + principal + StringLookup.lookup(2385) + NumberUtils.roundTo(amount - principal, 2) + StringLookup.lookup(2386));

      // The stored answer is the gain over the principal, so the example above yields 10500.
      this.numericAnswer = NumberUtils.roundTo(amount - principal, 2);
      this.answer = StringLookup.lookup(2387);
    }
    else if (type == 1)
    {
      // The base is 8..19, the multiplier 5..16 and the exponent 2 or 3, so both shown values are
      // the multiplier times a power of consecutive integers.
      double base = this.random.nextInt(12) + 8;

      double nextBase = 1.0D + base;

      double multiplier = this.random.nextInt(12) + 5;

      double exponent = this.random.nextInt(2) + 2;

      double firstValue = multiplier * Math.pow(base, exponent);

      double secondValue = multiplier * Math.pow(nextBase, exponent);

      this.question = (this.template.getString(StringLookup.lookup(2388)).replace(StringLookup.lookup(2389), StringLookup.lookup(2390) + firstValue).replace(StringLookup.lookup(2391), StringLookup.lookup(2392) + exponent).replace(StringLookup.lookup(2393), StringLookup.lookup(2394) + secondValue));

      // Since secondValue / firstValue equals (nextBase / base) to the exponent, taking that root
      // leaves nextBase / base. The percentage is computed directly from the bases rather than
      // from the shown values.
      double ratio = nextBase / base * 100.0D;

      double roundedRatio = NumberUtils.roundTo(ratio, 2);

      this.solution = (StringLookup.lookup(2395) + firstValue + StringLookup.lookup(2396) + exponent + StringLookup.lookup(2397) + secondValue + StringLookup.lookup(2398) + secondValue + StringLookup.lookup(2399) + firstValue + StringLookup.lookup(2400) + (int)exponent + StringLookup.lookup(2401) + secondValue + StringLookup.lookup(2402) + firstValue + StringLookup.lookup(2403) + (int)exponent + StringLookup.lookup(2404) + secondValue + StringLookup.lookup(2405) + multiplier + StringLookup.lookup(2406) + firstValue + StringLookup.lookup(2407) + multiplier + StringLookup.lookup(2408) + (int)exponent + StringLookup.lookup(2409) + Math.pow(nextBase, exponent) + StringLookup.lookup(2410) + Math.pow(base, exponent) + StringLookup.lookup(2411) + (int)exponent + StringLookup.lookup(2412) + nextBase + StringLookup.lookup(2413) + base + StringLookup.lookup(2414) + (int)exponent + StringLookup.lookup(2415) + (int)exponent + StringLookup.lookup(2416) + nextBase + StringLookup.lookup(2417) + base + StringLookup.lookup(2418) + roundedRatio + StringLookup.lookup(2419) + NumberUtils.roundTo((ratio - 100.0D), 2) + StringLookup.lookup(2420));

      // Unlike the text in the solution, this value is not passed through roundTo. Example: base
      // 10, multiplier 5, exponent 2 gives 500 and 605, and a ratio of 110, stored as about 10.
      this.numericAnswer = (ratio - 100.0D);
      this.answer = StringLookup.lookup(2421);
    }
    else if (type == 2)
    {
      double principal = (this.random.nextInt(500) + 500) * 100;

      double years = this.random.nextInt(4) + 2;

      double ratePercent = this.random.nextInt(9) + 4;

      String[] periodNames = { StringLookup.lookup(2422), StringLookup.lookup(2423), StringLookup.lookup(2424) };

      // This array runs parallel to periodNames: index 0, 1 and 2 give 2, 4 and 12 periods per
      // year.
      double[] periodsPerYear = { 2.0D, 4.0D, 12.0D };

      int period = this.random.nextInt(3);

      // With 12 periods per year, years is forced to 1, which caps the exponent at 12. The other
      // periods keep 2..5 years.
      if (period == 2)
      {
        years = 1.0D;
      }

      this.question = (this.template.getString(StringLookup.lookup(2425)).replace(StringLookup.lookup(2426), StringLookup.lookup(2427) + principal).replace(StringLookup.lookup(2428), StringLookup.lookup(2429) + years).replace(StringLookup.lookup(2430), StringLookup.lookup(2431) + ratePercent).replace(StringLookup.lookup(2432), StringLookup.lookup(2433) + periodNames[period]));

      // Example: principal 50000, rate 8, 4 periods, 2 years gives 50000 × 1.02⁸ ≈ 58582.97, so
      // the answer is about 8582.97.
      double amount = NumberUtils.roundTo(principal * Math.pow(ratePercent / (100.0D * periodsPerYear[period]) + 1.0D, years * periodsPerYear[period]), 2);

      // The pair is (periods × 100 + rate, periods × 100), for example 408 and 400; its result is
      // printed as ints in the solution.
      double[] fraction = NumberUtils.normalizePair(Double.valueOf(periodsPerYear[period] * 100.0D + ratePercent), Double.valueOf(periodsPerYear[period] * 100.0D));

      this.solution = (StringLookup.lookup(2434) + principal + StringLookup.lookup(2435) + ratePercent + StringLookup.lookup(2436) + years + StringLookup.lookup(2437) + (int)periodsPerYear[period] + StringLookup.lookup(2438) + (int)periodsPerYear[period] + StringLookup.lookup(2439) + principal + StringLookup.lookup(2440) + ratePercent + StringLookup.lookup(2441) + (int)periodsPerYear[period] * 100 + StringLookup.lookup(2442) + (int)(periodsPerYear[period] * years) + StringLookup.lookup(2443) + principal + StringLookup.lookup(2444) + (int)(periodsPerYear[period] * 100.0D + ratePercent) + StringLookup.lookup(2445) + (int)periodsPerYear[period] * 100 + StringLookup.lookup(2446) + (int)(periodsPerYear[period] * years) + StringLookup.lookup(2447) + principal + StringLookup.lookup(2448) + (int)fraction[0] + StringLookup.lookup(2449) + (int)fraction[1] + StringLookup.lookup(2450) + (int)(periodsPerYear[period] * years) + StringLookup.lookup(2451) + amount + StringLookup.lookup(2452) + amount + StringLookup.lookup(2453) + principal + StringLookup.lookup(2454) + NumberUtils.roundTo((amount - principal), 2));

      this.numericAnswer = NumberUtils.roundTo((amount - principal), 2);
      this.answer = StringLookup.lookup(2455);
    }
    else if (type == 3)
    {
      // Each value's square divides 10000 × percent into a whole number: 10000 divided by 4, 16,
      // 25, 100, 156.25 and 400 gives 2500, 625, 400, 100, 64 and 25.
      double[] values = { 2.0D, 4.0D, 5.0D, 10.0D, 12.5D, 20.0D };

      int index = this.random.nextInt(6);

      double percent = this.random.nextInt(25) + 5;

      this.question = (this.template.getString(StringLookup.lookup(2456)).replace(StringLookup.lookup(2457), StringLookup.lookup(2458) + values[index]).replace(StringLookup.lookup(2459), StringLookup.lookup(2460) + percent));

      // Example: value 10 and percent 5 give 10000 × 5 / 100 = 500.
      double result = 10000.0D * percent / (values[index] * values[index]);

      this.solution = (StringLookup.lookup(2461) + this.params.getString(StringLookup.lookup(2462)) + StringLookup.lookup(2463) + percent + StringLookup.lookup(2464) + values[index] + StringLookup.lookup(2465) + percent + StringLookup.lookup(2466) + values[index] + StringLookup.lookup(2467) + percent + StringLookup.lookup(2468) + values[index] + StringLookup.lookup(2469) + values[index] + StringLookup.lookup(2470) + result + StringLookup.lookup(2471));

      this.numericAnswer = result;
      this.answer = StringLookup.lookup(2472);
    }
    else if (type == 4)
    {
      double base = (this.random.nextInt(11) + 2) * 100;

      double percent = this.random.nextInt(11) + 4;

      this.question = (this.template.getString(StringLookup.lookup(2473)).replace(StringLookup.lookup(2474), StringLookup.lookup(2475) + (int)percent).replace(StringLookup.lookup(2476), StringLookup.lookup(2477) + (int)base));

      // This equals base × (1 + percent / 200). Example: base 400, percent 10 gives 400 × 210 /
      // 200 = 420.
      double result = base * (percent + 200.0D) / 200.0D;

      this.solution = (StringLookup.lookup(2478) + this.params.getString(StringLookup.lookup(2479)) + StringLookup.lookup(2480) + base + StringLookup.lookup(2481) + percent + StringLookup.lookup(2482) + base + StringLookup.lookup(2483) + percent + StringLookup.lookup(2484) + base + StringLookup.lookup(2485) + (percent + 200.0D) + StringLookup.lookup(2486) + result + StringLookup.lookup(2487));

      this.numericAnswer = result;
      this.answer = StringLookup.lookup(2488);
    }
    else if (type == 5)
    {
      double factor = this.random.nextInt(8) + 3;

      int exponent = this.random.nextInt(5) + 2;

      double exponentValue = exponent;

      // The question shows 2 raised to the exponent (4..64) rather than the exponent, and the
      // factor is 3..10.
      double power = Math.pow(2.0D, exponentValue);

      this.question = (this.template.getString(StringLookup.lookup(2489)).replace(StringLookup.lookup(2490), StringLookup.lookup(2491) + (int)factor).replace(StringLookup.lookup(2492), StringLookup.lookup(2493) + (int)power));

      // The answer is the factor times the base-2 logarithm of the shown power. Example: factor 3
      // with power 32 gives 3 × 5 = 15.
      double product = factor * exponentValue;

      this.solution = (StringLookup.lookup(2494) + this.params.getString(StringLookup.lookup(2495)) + StringLookup.lookup(2496) + (int)factor + StringLookup.lookup(2497) + (int)power + StringLookup.lookup(2498) + (int)factor + StringLookup.lookup(2499) + (int)power + StringLookup.lookup(2500) + (int)factor + StringLookup.lookup(2501) + exponent + StringLookup.lookup(2502) + (int)factor + StringLookup.lookup(2503) + exponent + StringLookup.lookup(2504) + (int)factor + StringLookup.lookup(2505) + exponent + StringLookup.lookup(2506) + (int)product + StringLookup.lookup(2507));

      this.numericAnswer = product;
      this.answer = StringLookup.lookup(2508);
    }
    else if (type == 6)
    {
      double oldValue = (this.random.nextInt(11) + 8) * 100;

      // The new value is 50..150 above the old one in steps of 10, and the old value is 800..1800.
      // The count and count + 1 only appear in the question text.
      double newValue = oldValue + (this.random.nextInt(11) + 5) * 10;

      int count = this.random.nextInt(11) + 2;

      this.question = (this.template.getString(StringLookup.lookup(2509)).replace(StringLookup.lookup(2510), StringLookup.lookup(2511) + (int)oldValue).replace(StringLookup.lookup(2512), StringLookup.lookup(2513) + count).replace(StringLookup.lookup(2514), StringLookup.lookup(2515) + (int)newValue).replace(StringLookup.lookup(2516), StringLookup.lookup(2517) + (count + 1)));

      // Multiplying by 100 before dividing by oldValue turns the difference into a percent.
      // Example: 1000 to 1100 gives 10000 / 1000 = 10.
      double increase = (newValue - oldValue) * 100.0D;

      this.solution = (StringLookup.lookup(2518) + this.params.getString(StringLookup.lookup(2519)) + StringLookup.lookup(2520) + oldValue + StringLookup.lookup(2521) + newValue + StringLookup.lookup(2522) + newValue + StringLookup.lookup(2523) + oldValue + StringLookup.lookup(2524) + oldValue + StringLookup.lookup(2525) + increase + StringLookup.lookup(2526) + oldValue + StringLookup.lookup(2527) + NumberUtils.roundTo(increase / oldValue, 2) + StringLookup.lookup(2528));

      this.numericAnswer = NumberUtils.roundTo(increase / oldValue, 2);
      this.answer = StringLookup.lookup(2529);
    }
    else if (type == 7)
    {
      double firstValue = (this.random.nextInt(11) + 8) * 100;

      // The second value is always larger than the first, so firstValue / secondValue is below 1
      // and the result shrinks with each power.
      double secondValue = firstValue + (this.random.nextInt(11) + 5) * 10;

      int count = this.random.nextInt(2) + 2;

      this.question = (this.template.getString(StringLookup.lookup(2530)).replace(StringLookup.lookup(2531), StringLookup.lookup(2532) + (int)firstValue).replace(StringLookup.lookup(2533), StringLookup.lookup(2534) + count).replace(StringLookup.lookup(2535), StringLookup.lookup(2536) + (int)secondValue).replace(StringLookup.lookup(2537), StringLookup.lookup(2538) + (count + 1)));

      this.solution = (StringLookup.lookup(2539) + this.params.getString(StringLookup.lookup(2540)) + StringLookup.lookup(2541) + firstValue + StringLookup.lookup(2542) + secondValue + StringLookup.lookup(2543) + count + StringLookup.lookup(2544) + firstValue + StringLookup.lookup(2545) + firstValue + StringLookup.lookup(2546) + secondValue + StringLookup.lookup(2547) + count + StringLookup.lookup(2548) + NumberUtils.roundTo(firstValue * Math.pow(firstValue / secondValue, count), 2) + StringLookup.lookup(2549));

      // Example: first 1000, second 1250, count 2 gives 1000 × 0.8² = 640.
      this.numericAnswer = NumberUtils.roundTo(firstValue * Math.pow(firstValue / secondValue, count), 2);
      this.answer = StringLookup.lookup(2550);
    }
    else if (type == 8)
    {
      double principal = (this.random.nextInt(500) + 500) * 100;

      String[] changeNames = { StringLookup.lookup(2551), StringLookup.lookup(2552) };
      int changeIndex = this.random.nextInt(2);

      double ratePercent = this.random.nextInt(9) + 4;

      int years = this.random.nextInt(2) + 2;

      int sign = 1;
      String changeWord = StringLookup.lookup(2553);
      // Index 0 turns the rate negative, so the same growth formula models a decrease.
      if (changeIndex == 0)
      {
        sign = -1;
        changeWord = StringLookup.lookup(2554);
      }
      this.question = (this.template.getString(StringLookup.lookup(2555)).replace(StringLookup.lookup(2556), StringLookup.lookup(2557) + (int)principal).replace(StringLookup.lookup(2558), StringLookup.lookup(2559) + changeNames[changeIndex]).replace(StringLookup.lookup(2560), StringLookup.lookup(2561) + (int)ratePercent).replace(StringLookup.lookup(2562), StringLookup.lookup(2563) + years));

      double signedRate = sign * ratePercent;

      this.solution = (StringLookup.lookup(2564) + this.params.getString(StringLookup.lookup(2565)) + StringLookup.lookup(2566) + principal + StringLookup.lookup(2567) + signedRate + StringLookup.lookup(2568) + years + StringLookup.lookup(2569) + years + StringLookup.lookup(2570) + principal + StringLookup.lookup(2571) + changeWord + StringLookup.lookup(2572) + ratePercent + StringLookup.lookup(2573) + years + StringLookup.lookup(2574) + NumberUtils.roundTo(principal * Math.pow(signedRate / 100.0D + 1.0D, years), 2) + StringLookup.lookup(2575));

      // Example: principal 50000, index 0, rate 10, years 2 gives 50000 × 0.9² = 40500.
      this.numericAnswer = NumberUtils.roundTo(principal * Math.pow(signedRate / 100.0D + 1.0D, years), 2);
      this.answer = StringLookup.lookup(2576);
    }
  }

  @Override
  public double getAnswer()
  {
    // This is the value generate stored for the chosen type, or 0.0 if no branch matched.
    return this.numericAnswer;
  }

  @Override
  public double getSecondAnswer()
  {
    return this.tolerance;
  }

  @Override
  public String getSolution()
  {
    return this.solution;
  }

  @Override
  public String getTitle()
  {
    // Returns the string field set by the matching branch, not the numeric answer.
    return this.answer;
  }

  @Override
  public int getLastType()
  {
    return lastType;
  }

  @Override
  public String getQuestion()
  {
    return this.question;
  }

  @Override
  public boolean hasChoices()
  {
    return this.finished;
  }

  @Override
  public boolean hasSecondAnswer()
  {
    return this.randomized;
  }

  @Override
  public String[] getChoices()
  {
    // Callers receive the internal array, as noted on the field.
    return this.options;
  }
}
