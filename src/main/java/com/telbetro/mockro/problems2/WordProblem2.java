/*
 * Builds one word problem with random numbers for a type from 0 to 8, all at construction. It
 * produces the question text, a worked solution text and one or two numeric answers. The
 * constructor stores the two JSON text sources and calls generateProblem. That method fills
 * question, solution, the answer values and answerText, and the getters only read those fields.
 * The number ranges keep each branch's divisors nonzero. Several intermediate values are assigned
 * inside the solution concatenation and then reused for the answer, so each branch's order of
 * statements matters.
 */
package com.telbetro.mockro.problems2;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import com.telbetro.mockro.problems.NumberUtils;

/**
 * A Problem whose private state is set only by generateProblem, which runs once from the
 * constructor. Every overridden getter here just returns a field.
 */
public class WordProblem2 extends Problem {

	/**
	 * Default title that each branch for types 0 to 8 replaces. Any other type leaves this value
	 * in place.
	 */
	private String answerText = text.lookup.table.StringLookup.get(2577);
	private String question;
	private String solution;
	/**
	 * getChoices returns this array object itself, so every call gets the same four looked-up
	 * strings.
	 */
	private String[] options = new String [] { text.lookup.table.StringLookup.get(2578), text.lookup.table.StringLookup.get(2579), text.lookup.table.StringLookup.get(2580), text.lookup.table.StringLookup.get(2581) };
	/**
	 * The answers that getAnswer and getSecondAnswer return. Both stay 0 if no branch runs.
	 */
	private double primaryValue, secondaryValue;
	private boolean hasSecondaryValue, complete;
	private JSONObject questionStrings, solutionStrings;
	private static int lastType = 8;
	/**
	 * Each instance has its own generator, so every construction draws new numbers.
	 */
	private Random random;
	
	/**
	 * org.json getString throws JSONException when a key is absent. That exception leaves
	 * generateProblem and then this constructor, so no half-built problem is returned.
	 */
	public WordProblem2(JSONObject questionStrings, JSONObject solutionStrings, int type) throws JSONException {
		this.questionStrings = questionStrings;
		this.solutionStrings = solutionStrings;
		random = new Random();
		generateProblem(type);
	}

	/**
	 * Picks numbers for the given type and derives the answer from them. Any type outside 0 to 8
	 * matches no branch, so question and solution stay null and both answers stay 0.
	 */
	private void generateProblem(int type) throws JSONException {
		String first;
		// These locals mean different things in each branch. Only the assignments inside the
		// branch being run count.
		double a, b, c, d, f, x, y, aNorm, bNorm, fourth, fifth, cd, acd;
		double z;
		double[] normPair;
		
		// Only the type 8 branch reads first, and it replaces this value before using it.
		first = text.lookup.table.StringLookup.get(2582);
		
		if (type == 0) {
			// nextInt(55) gives 0 to 54, so a and b each fall in 450 to 990 in steps of 10.
			a = (random.nextInt(55) + 45) * 10;
			b = (random.nextInt(55) + 45) * 10;
			// Swapping keeps a <= b, so d - f below is never negative. Values less than 30 apart
			// are moved apart so that nextInt gets a positive bound and c stays above a.
			if (a > b) {
				f = a; a = b; b = f;
			}
			if (b - a < 30)
				b += 50;
			f = a / 10.0;
			d = b / 10.0;
			// c is a multiple of 10 from a+10 up to b. For example, a=500 and b=570 give f=50 and
			// d=57, so c=(51+0..6)*10, which is 510 to 570.
			c = (f + 1 + random.nextInt((int)(d - f))) * 10.0;
			// c can only reach b at the top of its range. Moving it down 20 still leaves it above
			// a, because b - a is at least 30.
			if (c >= b) 
				c -= 20;
			// With a strictly below c, and c strictly below b, both distances b-c and c-a are
			// positive. For example, a=500, b=570, c=530 gives 40 and 30, and normalizePair's two
			// results become the two answers.
			aNorm = b - c; normPair = NumberUtils.normalizePair(Math.abs(aNorm),
					Math.abs(bNorm = c - a));
			// Only this type passes false to replaceTokens and shows values divided by 100 and
			// rounded to two places. For example, a=500 is shown as 5.0.
			question = NumberUtils.replaceTokens(false, questionStrings.getString(text.lookup.table.StringLookup.get(2583)), 
					NumberUtils.roundTo(a / 100.0, 2),
					NumberUtils.roundTo(b / 100.0, 2), 
					NumberUtils.roundTo(c / 100.0, 2));
			solution = solutionStrings.getString(text.lookup.table.StringLookup.get(2584)) +
					text.lookup.table.StringLookup.get(2585) + (int)a + text.lookup.table.StringLookup.get(2586) +
					(int)b + text.lookup.table.StringLookup.get(2587) + (int)c +
					text.lookup.table.StringLookup.get(2588) + (int)b + text.lookup.table.StringLookup.get(2589) +
					(int)c + text.lookup.table.StringLookup.get(2590) + (int)c + text.lookup.table.StringLookup.get(2591) +
					(int)a + text.lookup.table.StringLookup.get(2592) + (int)aNorm + text.lookup.table.StringLookup.get(2593) + (int)bNorm + text.lookup.table.StringLookup.get(2594) +
					(int)normPair[0] + text.lookup.table.StringLookup.get(2595) + (int)normPair[1] + text.lookup.table.StringLookup.get(2596);
			// Only types 0 and 5 set a second value. hasSecondAnswer reports this flag and getSecondAnswer
			// returns the value, which stays 0 for the other types.
			hasSecondaryValue = true;
			primaryValue = normPair[0];
			secondaryValue = normPair[1];
			answerText = text.lookup.table.StringLookup.get(2597);	
		} else if (type == 1) {
			// c is 5, 10, 15 or 20. x is c plus 20 to 45 in steps of 5, so b = x - c falls in 20
			// to 45.
			c = (random.nextInt(4) + 1) * 5;
			x = (random.nextInt(6) + 4) * 5 + c;
			b = x - c;
			normPair = NumberUtils.normalizePair(b, c);
			// a is normPair[0] times a factor k from 2 to 7, which keeps the answer below in step
			// with a.
			a = normPair[0] * (random.nextInt(6) + 2);
			question = NumberUtils.replaceTokens(true, questionStrings.getString(text.lookup.table.StringLookup.get(2598)), 
					a, c, x);
			solution = solutionStrings.getString(text.lookup.table.StringLookup.get(2599)) +
					text.lookup.table.StringLookup.get(2600) + (int)x + text.lookup.table.StringLookup.get(2601) +
					(int)c + text.lookup.table.StringLookup.get(2602) + (int)c +
					text.lookup.table.StringLookup.get(2603) + (int)b + text.lookup.table.StringLookup.get(2604) +
					(int)c + text.lookup.table.StringLookup.get(2605) + (int)normPair[0] + text.lookup.table.StringLookup.get(2606) + (int)normPair[1] +
					text.lookup.table.StringLookup.get(2607) + (int)normPair[1] + text.lookup.table.StringLookup.get(2608) +
					(int)normPair[0] + text.lookup.table.StringLookup.get(2609) + (int)normPair[1] + text.lookup.table.StringLookup.get(2610) +
					(int)normPair[0] + text.lookup.table.StringLookup.get(2611) + (int)a + text.lookup.table.StringLookup.get(2612) + (int)(normPair[1] / normPair[0] * a) + text.lookup.table.StringLookup.get(2613);
			// Because a = normPair[0]*k, this works out to normPair[1]*k. For example, if normPair
			// is (3,1) and k=4, then a=12 and the answer is 4.
			primaryValue = normPair[1] / normPair[0] * a;
			answerText = text.lookup.table.StringLookup.get(2614);
		} else if (type == 2) {
			// c is 40 to 180 and d is 20 to 60, both multiples of 10. b is d plus 20 or 30, so it
			// lies in 40 to 90.
			c = (random.nextInt(15) + 4) * 10;
			d = (random.nextInt(5) + 2) * 10;
			b = (random.nextInt(2) + 2) * 10 + d;
			question = NumberUtils.replaceTokens(true, questionStrings.getString(text.lookup.table.StringLookup.get(2615)), 
					c, d, b);
			// Java evaluates the concatenation from left to right. It sets a to d*c/100, then
			// scales a up to d*c, then sets aNorm=c*b, fourth=100-b and fifth=a-aNorm, all before
			// the answer line reads them. d*c is a multiple of 100, so the first value of a is a
			// whole number.
			solution = text.lookup.table.StringLookup.get(2616) +  	
					(int)c + text.lookup.table.StringLookup.get(2617) +
					(int)c + text.lookup.table.StringLookup.get(2618) + (int)d + text.lookup.table.StringLookup.get(2619) +
					(int)(a = d * c / 100.0) + text.lookup.table.StringLookup.get(2620) +
					(int)a + text.lookup.table.StringLookup.get(2621) + (int)c + text.lookup.table.StringLookup.get(2622) + (int)b +
					text.lookup.table.StringLookup.get(2623) + (int)a + text.lookup.table.StringLookup.get(2624) +
					(int)c + text.lookup.table.StringLookup.get(2625) + (int)b + text.lookup.table.StringLookup.get(2626) + (int)(a *= 100.0) + text.lookup.table.StringLookup.get(2627) +
					(int)(aNorm = c * b) + text.lookup.table.StringLookup.get(2628) + (int)b + text.lookup.table.StringLookup.get(2629) +
					(int)Math.abs(fourth = 100.0 - b) + text.lookup.table.StringLookup.get(2630)  + (int)Math.abs(fifth = a - aNorm) + text.lookup.table.StringLookup.get(2631) +
					NumberUtils.roundTo(Math.abs(fifth) / Math.abs(fourth), 2) + text.lookup.table.StringLookup.get(2632);
			// The answer is c*(b-d)/(100-b), and 100-b is at least 10. For example, c=100, d=30,
			// b=50 gives fifth=-2000 and fourth=50, so the answer is 40.0.
			primaryValue = NumberUtils.roundTo(Math.abs(fifth) / Math.abs(fourth), 2);
			answerText = text.lookup.table.StringLookup.get(2633);
		} else if (type == 3) {
			// a is 30 to 80, b is 2 to 10 and c is 2 to 4. Since b < a, the base 1 - b/a lies
			// between 0 and 1.
			a = (random.nextInt(6) + 3) * 10;
			b = random.nextInt(9) + 2;
			c = random.nextInt(3) + 2;
			question = NumberUtils.replaceTokens(true, questionStrings.getString(text.lookup.table.StringLookup.get(2634)),
					a, b, c);
			solution = solutionStrings.getString(text.lookup.table.StringLookup.get(2635)) +  			
					text.lookup.table.StringLookup.get(2636) + (int)a +
					text.lookup.table.StringLookup.get(2637) + (int)b + text.lookup.table.StringLookup.get(2638) +
					(int)c + text.lookup.table.StringLookup.get(2639) +
					(int)a + text.lookup.table.StringLookup.get(2640) + (int)b + text.lookup.table.StringLookup.get(2641) +
					(int)a + text.lookup.table.StringLookup.get(2642) + (int)c +
					text.lookup.table.StringLookup.get(2643) + NumberUtils.roundTo(a * Math.pow(1 - b / a, c), 2) + text.lookup.table.StringLookup.get(2644);
			// For example, a=50, b=5, c=2 gives 50 * 0.9^2, which is 40.5.
			primaryValue = NumberUtils.roundTo(a * Math.pow(1 - b / a, c), 2);
			answerText = text.lookup.table.StringLookup.get(2645);
		} else if (type == 4) {
			// c and a are each 2 to 10. When they match, c moves up 2, so c can reach 12.
			c = random.nextInt(9) + 2;
			a = random.nextInt(9) + 2;
			if (c == a)
				c += 2;
			// b is a plus 2 to 10, so d = b - a is 2 to 10 and never zero.
			b = random.nextInt(9) + 2 + a;
			d = Math.abs(b - a);
			// y is a multiple of d, so the z = a*y/d computed in the solution is a times that
			// multiple, a whole number.
			y = (random.nextInt(6) + 2) * d;
			question = NumberUtils.replaceTokens(true, questionStrings.getString(text.lookup.table.StringLookup.get(2646)),
					c, a, y, c, b);
			solution = solutionStrings.getString(text.lookup.table.StringLookup.get(2647)) +
					text.lookup.table.StringLookup.get(2648) +
					(int)c + text.lookup.table.StringLookup.get(2649) + (int)a + 
					text.lookup.table.StringLookup.get(2650) + (int)b +
					text.lookup.table.StringLookup.get(2651) + (int)y + 
					text.lookup.table.StringLookup.get(2652) + (int)a + text.lookup.table.StringLookup.get(2653) + (int)y + text.lookup.table.StringLookup.get(2654) +
					(int)b + text.lookup.table.StringLookup.get(2655) + (int)a + text.lookup.table.StringLookup.get(2656) + 
					(z = a * y / d) + text.lookup.table.StringLookup.get(2657) + 
					(int)z + text.lookup.table.StringLookup.get(2658) + (int)y + text.lookup.table.StringLookup.get(2659) + 
					NumberUtils.roundTo(z + y, 2) + text.lookup.table.StringLookup.get(2660);
			// z is assigned inside the solution string, so that statement must run first. For
			// example, a=3, b=7 (d=4) and y=12 give z=9 and an answer of 21.
			primaryValue = NumberUtils.roundTo(z + y, 2);
			answerText = text.lookup.table.StringLookup.get(2661);
		} else if (type == 5) {
			// Each value starts at 1 to 10. c is bumped when it matches a, and again when it
			// matches d, so it can reach 12.
			c = random.nextInt(10) + 1;
			a = random.nextInt(10) + 1;
			if (c == a)
				c += 1;
			d = random.nextInt(10) + 1;
			b = random.nextInt(10) + 1;
			if (d == b)
				d += 1;
			if (c == d)
				c += 1;
			// e and cd are the sums d+b and c+a.
			double e = d + b;
			cd = c + a;
			// acd/z equals c/cd + d/e, and bcd/z equals a/cd + b/e. The two numerators add up to
			// 2*z.
			acd = e * c + cd * d;
			z = cd * e;			
			double bcd = e * a + cd * b;
			// Only the two numerators go to normalizePair, not z. For example, c=2, a=3, d=1, b=4
			// gives e=5, cd=5, z=25, acd=15 and bcd=35.
			double[] reducedPair = NumberUtils.normalizePair(acd, bcd);
			question = NumberUtils.replaceTokens(true, questionStrings.getString(text.lookup.table.StringLookup.get(2662)),
					c, a, d, b);
			solution = solutionStrings.getString(text.lookup.table.StringLookup.get(2663)) +
					text.lookup.table.StringLookup.get(2664) +
					(int)c + text.lookup.table.StringLookup.get(2665) + (int)a +
					text.lookup.table.StringLookup.get(2666) + (int)d +
					text.lookup.table.StringLookup.get(2667) + (int)b +
					text.lookup.table.StringLookup.get(2668) + (int)c +
					text.lookup.table.StringLookup.get(2669) + (int)c +
					text.lookup.table.StringLookup.get(2670) + (int)a +
					text.lookup.table.StringLookup.get(2671) + (int)d +
					text.lookup.table.StringLookup.get(2672) + (int)d +
					text.lookup.table.StringLookup.get(2673) + (int)b +
					text.lookup.table.StringLookup.get(2674) + (int)a +
					text.lookup.table.StringLookup.get(2675) + (int)c +
					text.lookup.table.StringLookup.get(2676) + (int)a +
					text.lookup.table.StringLookup.get(2677) + (int)b +
					text.lookup.table.StringLookup.get(2678) + (int)d +
					text.lookup.table.StringLookup.get(2679) + (int)b +
					text.lookup.table.StringLookup.get(2680) + (int)c +
					text.lookup.table.StringLookup.get(2681) + (int)cd + text.lookup.table.StringLookup.get(2682) +
					(int)d + text.lookup.table.StringLookup.get(2683) + (int)e +
					text.lookup.table.StringLookup.get(2684) + (int)a + text.lookup.table.StringLookup.get(2685) + (int)cd + text.lookup.table.StringLookup.get(2686) +
					(int)b + text.lookup.table.StringLookup.get(2687) + (int)e + text.lookup.table.StringLookup.get(2688) + 
					(int)acd + text.lookup.table.StringLookup.get(2689) + (int)z +
					text.lookup.table.StringLookup.get(2690) + (int)bcd + text.lookup.table.StringLookup.get(2691) + (int)z + text.lookup.table.StringLookup.get(2692) +
					(int)acd + text.lookup.table.StringLookup.get(2693) + (int)bcd + text.lookup.table.StringLookup.get(2694) +
					(int)reducedPair[0] + text.lookup.table.StringLookup.get(2695) + (int)reducedPair[1] + 
					text.lookup.table.StringLookup.get(2696);
			hasSecondaryValue = true;
			primaryValue = reducedPair[0];
			secondaryValue = reducedPair[1];
			answerText = text.lookup.table.StringLookup.get(2697);
		} else if (type == 6) {
			// c is 3 to 5, a is c times 5 to 9, and b is 20 to 35. So the f = a/c set in the
			// solution is a whole number from 5 to 9.
			c = random.nextInt(3) + 3;
			a = (random.nextInt(5) + 5) * c;
			b = random.nextInt(16) + 20;
			question = NumberUtils.replaceTokens(true, questionStrings.getString(text.lookup.table.StringLookup.get(2698)),
					a, c, b);
			solution = text.lookup.table.StringLookup.get(2699) + 
					(int)b + text.lookup.table.StringLookup.get(2700) +
					(int)b + text.lookup.table.StringLookup.get(2701) +
					(int)b + text.lookup.table.StringLookup.get(2702) +
					(int)a + text.lookup.table.StringLookup.get(2703) +
					(int)c + text.lookup.table.StringLookup.get(2704) +
					(int)b + text.lookup.table.StringLookup.get(2705) + 
					(int)b + text.lookup.table.StringLookup.get(2706) +
					(int)a + text.lookup.table.StringLookup.get(2707) +
					(int)c +
					text.lookup.table.StringLookup.get(2708) +
					(int)b + text.lookup.table.StringLookup.get(2709) +
					(int)b + text.lookup.table.StringLookup.get(2710) +
					(int)(f = a / c) + text.lookup.table.StringLookup.get(2711) +
					(int)b + text.lookup.table.StringLookup.get(2712) + 
					(int)f + text.lookup.table.StringLookup.get(2713) +
					(int)(aNorm = b * f) + text.lookup.table.StringLookup.get(2714) +
					(int)f + text.lookup.table.StringLookup.get(2715) +
					(int)(cd = b + aNorm) + text.lookup.table.StringLookup.get(2716) +
					NumberUtils.roundTo(cd / f, 2) + text.lookup.table.StringLookup.get(2717);
			// f and cd are assigned inside the solution string, giving an answer of b*(1+f)/f. For
			// example, c=4, a=24, b=30 gives f=6, aNorm=180, cd=210 and an answer of 35.0.
			primaryValue = NumberUtils.roundTo(cd / f, 2);
			answerText = text.lookup.table.StringLookup.get(2718);
		}  else if (type == 7) {
			// c is 12 to 21, b is c+10 to c+19 and a is c+6 to c+9. So a < b always holds, and b -
			// a is at least 1.
			c = random.nextInt(10) + 12;
			b = 10 + c + random.nextInt(10);
			a = 6 + c + random.nextInt(4);
			// The two differences add up to b - c, which is at least 10. acd is a multiple of that
			// sum, 10 to 25 times it.
			cd = (a - c) + (b - a);
			acd = (random.nextInt(16) + 10) * cd;
			question = NumberUtils.replaceTokens(true, questionStrings.getString(text.lookup.table.StringLookup.get(2719)),
					acd, b, c, a, c);
			solution = text.lookup.table.StringLookup.get(2720) + 
					(int)c + text.lookup.table.StringLookup.get(2721) +
					(int)b + text.lookup.table.StringLookup.get(2722) +
					(int)a + text.lookup.table.StringLookup.get(2723) +
					(int)c + text.lookup.table.StringLookup.get(2724) +
					(int)b + text.lookup.table.StringLookup.get(2725) +
					(int)b + text.lookup.table.StringLookup.get(2726) + (int)a + text.lookup.table.StringLookup.get(2727) +
					(int)a + text.lookup.table.StringLookup.get(2728) +
					(int)c + text.lookup.table.StringLookup.get(2729) +
					(int)(aNorm = b - a) + text.lookup.table.StringLookup.get(2730) +
					(int)(bNorm = a - c) + text.lookup.table.StringLookup.get(2731) +
					(int)c + text.lookup.table.StringLookup.get(2732) +
					(int)aNorm + text.lookup.table.StringLookup.get(2733) +
					(int)cd + text.lookup.table.StringLookup.get(2734) +
					(int)acd + text.lookup.table.StringLookup.get(2735) +
					NumberUtils.roundTo(f = aNorm / cd * acd, 2) + text.lookup.table.StringLookup.get(2736);
			// f = (b-a)/cd*acd comes out as (b-a) times the multiple, but it is computed in
			// floating point, so rounding to two places cleans up stray digits. For example, c=12,
			// a=20, b=25 and acd=130 give cd=13 and f=50.0.
			primaryValue = NumberUtils.roundTo(f, 2);
			answerText = text.lookup.table.StringLookup.get(2737);
			
		}  else if (type == 8) {
			// a is 10 to 19, b is 2a or 3a, and c is 30 to 45.
			a = random.nextInt(10) + 10;
			b = (random.nextInt(2) + 2) * a;
			c = random.nextInt(16) + 30;
			// Only this branch sets first, and the solution string below starts with it.
			first = text.lookup.table.StringLookup.get(2739);
			// d is 3 to 6 below c, so cd = c - d lies in 3 to 6.
			d = c - random.nextInt(4) - 3;
			question = NumberUtils.replaceTokens(true, questionStrings.getString(text.lookup.table.StringLookup.get(2738)),
					b, c, a, d);
			solution = first + 
					(int)c + text.lookup.table.StringLookup.get(2740) + 
					(int)d + text.lookup.table.StringLookup.get(2741) +
					(int)d + text.lookup.table.StringLookup.get(2742) + 
					(int)(cd = c - d) + text.lookup.table.StringLookup.get(2743) +
					(int)b + text.lookup.table.StringLookup.get(2744) +
					(int)a + text.lookup.table.StringLookup.get(2745) + 
					NumberUtils.roundTo(f = d - b / a * cd, 2) + text.lookup.table.StringLookup.get(2746);
			// b/a is exactly 2 or 3, so f = d - k*cd. Its lowest value is 24 - 18 = 6. For
			// example, a=12, b=36, c=40, d=35 gives cd=5 and f=20.
			primaryValue = NumberUtils.roundTo(f, 2);
			answerText = text.lookup.table.StringLookup.get(2747);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.telbetro.mockro.problems2.Problem#getAnswer()
	 */
	@Override
	public double getAnswer() {
		// For types that give two values, this holds the first of the normalized pair.
		return primaryValue;
	}
    
	/*
	 * (non-Javadoc)
	 * @see com.telbetro.mockro.problems2.Problem#getSecondAnswer()
	 */
	@Override
	public double getSecondAnswer() {
		return secondaryValue;
	}
	/*
	 * (non-Javadoc)
	 * @see com.telbetro.mockro.problems2.Problem#getSolution()
	 */
	@Override
	public String getSolution() {
		return solution;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.telbetro.mockro.problems2.Problem#getTitle()
	 */
	@Override
	public String getTitle() {
		// Returns the lookup string that the matching branch chose, or the field's initial value
		// for an unhandled type.
		return answerText;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.telbetro.mockro.problems2.Problem#getLastType()
	 */
	@Override
	public int getLastType() {
		// Nothing changes lastType, so this always returns 8.
		return lastType;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.telbetro.mockro.problems2.Problem#getQuestion()
	 */
	@Override
	public String getQuestion() {
		return question;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.telbetro.mockro.problems2.Problem#hasChoices()
	 */
	@Override
	public boolean hasChoices() {
		return complete;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.telbetro.mockro.problems2.Problem#hasSecondAnswer()
	 */
	@Override
	public boolean hasSecondAnswer() {
		return hasSecondaryValue;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.telbetro.mockro.problems2.Problem#getChoices()
	 */
	@Override
	public String[] getChoices() {
		return options;
	}
}
