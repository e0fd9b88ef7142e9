/*
 * Builds one randomly generated word problem of a type picked by an index from 0 to 10 and serves
 * it through the Problem getters. The constructor stores two JSONObjects and calls generate once;
 * generate draws numbers from a per-instance Random, fills header by replacing placeholders in a
 * template string, builds the worked body from labels text plus lookup fragments, and sets score
 * and solution (and, for type 9, weight and swapped). Nothing is reassigned after construction, so
 * the getters only read fields. An index outside 0..10 matches no branch, leaving header and body
 * null and score 0.0.
 */
package com.telbetro.mockro.problems2;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import com.telbetro.mockro.problems.NumberUtils;
import com.telbetro.mockro.problems.StringTable;
import text.lookup.table.StringLookup;

public class ProblemGenerator extends Problem
{
	/**
	 * solution is what getTitle returns; each branch of generate overwrites the initial lookup
	 * string, so only an out-of-range index keeps it. header feeds getQuestion and body feeds
	 * getSolution.
	 */
	private String solution = StringLookup.get( 4714 ), header, body;
	/**
	 * ready backs hasChoices and is assigned nowhere in generate, so it reads false; swapped backs
	 * hasSecondAnswer and is set only in the type 9 branch.
	 */
	private boolean ready = false, swapped = false;
	/**
	 * generate writes none of the four slots, so getChoices hands back an array of nulls.
	 */
	private String[] choices = new String[4];
	/**
	 * The highest type index; static, so every instance reports the same 10.
	 */
	private static int limit = 10;
	/**
	 * Created unseeded in the constructor, so two instances built with the same arguments usually
	 * draw different numbers.
	 */
	private Random random;
	/**
	 * template supplies the question text whose placeholders are replaced; labels supplies the
	 * opening text of the worked body. Both are read with getString, which throws JSONException
	 * for an absent key, and that exception propagates out of the constructor.
	 */
	private JSONObject template, labels;
	/**
	 * score is what getAnswer returns and passes through NumberUtils.roundTo with 2 places in
	 * every type except 9; weight is assigned only in type 9 and otherwise stays 0.0.
	 */
	private double score, weight;

	/**
	 * generate reads template, labels and random, so all three must be assigned before the call;
	 * moving the call earlier would make it read null fields.
	 */
	public ProblemGenerator( JSONObject template, JSONObject labels, int actualProblem ) throws JSONException
	{
		this.template = template;
		this.labels = labels;
		this.random = new Random();
		generate( actualProblem );
	}

	/**
	 * Exactly one branch runs per call, chosen by actualProblem; the branches share no locals.
	 * Each nextInt bound fixes the range of a drawn value, and several types build the inputs as
	 * multiples so the answer comes out whole.
	 */
	private void generate( int actualProblem ) throws JSONException
	{
		// looked up, result unused
		StringLookup.get( 4715 );
		if( actualProblem == 0 )
		{
			// skilful is 2..12, slow is skilful times 4..48 and the third value is 4 + skilful +
			// 0..10. Because slow is a multiple of skilful, slow * third / skilful is whole:
			// skilful 3, multiplier 5, extra 2 gives slow 15, third 9, answer 15 * 9 / 3 = 45.
			double timeSkilfulStaff = 2 + this.random.nextInt( 11 );
			double timeSlowStaff = ( 4 + this.random.nextInt( 45 ) ) * timeSkilfulStaff;
			double overTimeM3 = 4 + timeSkilfulStaff + this.random.nextInt( 11 );

			// header
			header = template.getString( StringLookup.get( 4716 ) )
					.replace( StringLookup.get( 4717 ), StringLookup.get( 4718 ) + (int) timeSlowStaff )
					.replace( StringLookup.get( 4719 ), StringLookup.get( 4720 ) + (int) timeSkilfulStaff )
					.replace( StringLookup.get( 4721 ), StringLookup.get( 4722 ) + (int) overTimeM3 );

			// body
			String solutionSet = timeSlowStaff * overTimeM3 / timeSkilfulStaff + "";
			// The body restates the three inputs around lookup fragments and ends with the same
			// rounded answer that is stored in score.
			body = labels.getString( StringLookup.get( 4723 ) ) + StringLookup.get( 4724 )
					+ (int) timeSlowStaff + StringLookup.get( 4725 ) + (int) timeSkilfulStaff
					+ StringLookup.get( 4726 ) + (int) overTimeM3 + StringLookup.get( 4727 )
					+ (int) timeSlowStaff + StringLookup.get( 4728 ) + (int) overTimeM3
					+ StringLookup.get( 4729 ) + (int) timeSkilfulStaff + StringLookup.get( 4730 )
					+ NumberUtils.roundTo( Double.parseDouble( solutionSet ), 2 ) + StringLookup.get( 4731 );

			// Double.toString output parses back to the identical double, so the string round trip
			// leaves the value unchanged before rounding.
			score = NumberUtils.roundTo( Double.parseDouble( solutionSet ), 2 );

			solution = StringLookup.get( 4732 );
		}
		else if( actualProblem == 1 )
		{
			// Same formula as type 0 with wider ranges: skilful is 3..17, the multiplier 4..48 and
			// the third value 4 + skilful + 0..10.
			double timeSkilfulStaff = 3 + this.random.nextInt( 15 );
			double timeSlowStaff = ( 4 + this.random.nextInt( 45 ) ) * timeSkilfulStaff;
			double overTimeM3 = 4 + timeSkilfulStaff + this.random.nextInt( 11 );

			// header
			header = template.getString( StringLookup.get( 4733 ) )
					.replace( StringLookup.get( 4734 ), StringLookup.get( 4735 ) + (int) timeSlowStaff )
					.replace( StringLookup.get( 4736 ), StringLookup.get( 4737 ) + (int) timeSkilfulStaff )
					.replace( StringLookup.get( 4738 ), StringLookup.get( 4739 ) + (int) overTimeM3 );

			// body
			String solutionSet = timeSlowStaff * overTimeM3 / timeSkilfulStaff + "";
			body = labels.getString( StringLookup.get( 4740 ) ) + StringLookup.get( 4741 )
					+ (int) timeSlowStaff + StringLookup.get( 4742 ) + (int) timeSkilfulStaff
					+ StringLookup.get( 4743 ) + (int) overTimeM3 + StringLookup.get( 4744 )
					+ (int) timeSlowStaff + StringLookup.get( 4745 ) + (int) overTimeM3
					+ StringLookup.get( 4746 ) + (int) timeSkilfulStaff + StringLookup.get( 4747 )
					+ NumberUtils.roundTo( Double.parseDouble( solutionSet ), 2 ) + StringLookup.get( 4748 );

			score = NumberUtils.roundTo( Double.parseDouble( solutionSet ), 2 );

			solution = StringLookup.get( 4749 );
		}
		else if( actualProblem == 2 )
		{
			// Narrower ranges: skilful 3..12, multiplier 3..10, third 3 + skilful + 0..4. The
			// header replaces the third value before skilful. Example: skilful 4, multiplier 3,
			// extra 1 gives 12 * 8 / 4 = 24.
			double timeSkilfulStaff = 3 + this.random.nextInt( 10 );
			double timeSlowStaff = ( 3 + this.random.nextInt( 8 ) ) * timeSkilfulStaff;
			double overTimeM3 = 3 + timeSkilfulStaff + this.random.nextInt( 5 );

			// header
			header = template.getString( StringLookup.get( 4750 ) )
					.replace( StringLookup.get( 4751 ), StringLookup.get( 4752 ) + (int) timeSlowStaff )
					.replace( StringLookup.get( 4753 ), StringLookup.get( 4754 ) + (int) overTimeM3 )
					.replace( StringLookup.get( 4755 ), StringLookup.get( 4756 ) + (int) timeSkilfulStaff );

			// body
			String solutionSet = timeSlowStaff * overTimeM3 / timeSkilfulStaff + "";
			body = labels.getString( StringLookup.get( 4757 ) ) + StringLookup.get( 4758 )
					+ (int) timeSlowStaff + StringLookup.get( 4759 ) + (int) overTimeM3
					+ StringLookup.get( 4760 ) + (int) timeSkilfulStaff + StringLookup.get( 4761 )
					+ (int) timeSlowStaff + StringLookup.get( 4762 ) + (int) overTimeM3
					+ StringLookup.get( 4763 ) + (int) timeSkilfulStaff + StringLookup.get( 4764 )
					+ NumberUtils.roundTo( Double.parseDouble( solutionSet ), 2 ) + StringLookup.get( 4765 );

			score = NumberUtils.roundTo( Double.parseDouble( solutionSet ), 2 );
			solution = StringLookup.get( 4766 );
		}
		else if( actualProblem == 3 )
		{
			// Both values are multiples of 5 from 10 to 90, drawn independently, so they can
			// collide.
			double timeSkilfulStaff = ( 2 + random.nextInt( 17 ) ) * 5;
			double timeSlowStaff = ( 2 + random.nextInt( 17 ) ) * 5;
			// Equal values are pushed 10 apart, so slow can reach 100; the formula below stays
			// defined because the sum is never zero.
			if( timeSkilfulStaff == timeSlowStaff )
				timeSlowStaff += 10;

			// header
			header = template.getString( StringLookup.get( 4767 ) )
					.replace( StringLookup.get( 4768 ), StringLookup.get( 4769 )
							+ (int) timeSkilfulStaff )
					.replace( StringLookup.get( 4770 ), StringLookup.get( 4771 )
							+ (int) timeSlowStaff );

			// body
			String solutionSet = timeSkilfulStaff * 2 * timeSlowStaff / ( timeSkilfulStaff + timeSlowStaff ) + "";

			// The answer is 2ab / (a + b), and the body also prints the product and the sum as
			// intermediate steps. Example: 20 and 30 give product 600, sum 50 and answer 1200 / 50
			// = 24.
			body = labels.getString( StringLookup.get( 4772 ) ) + StringLookup.get( 4773 )
					+ (int) timeSkilfulStaff + StringLookup.get( 4774 ) + (int) timeSlowStaff
					+ StringLookup.get( 4775 ) + (int) timeSkilfulStaff + StringLookup.get( 4776 )
					+ (int) timeSlowStaff + StringLookup.get( 4777 ) + (int) timeSkilfulStaff
					+ StringLookup.get( 4778 ) + (int) timeSlowStaff + StringLookup.get( 4779 )
					+ (int) ( timeSkilfulStaff * timeSlowStaff ) + StringLookup.get( 4780 )
					+ (int) ( timeSkilfulStaff + timeSlowStaff )
					+ StringLookup.get( 4781 )
					+ NumberUtils.roundTo( Double.parseDouble( solutionSet ), 2 ) + StringLookup.get( 4782 );

			score = NumberUtils.roundTo( Double.parseDouble( solutionSet ), 2 );

			solution = StringLookup.get( 4783 );
		}
		else if( actualProblem == 4 )
		{
			// The two times are 2..10 each, while both dealing rates and overtime are multiples of
			// 10 from 20 to 120.
			double timeSkilfulStaff = ( 2 + this.random.nextInt( 9 ) );
			double timeSlowStaff = ( 2 + this.random.nextInt( 9 ) );
			double dealingSkilfulStaff = ( 2 + this.random.nextInt( 11 ) ) * 10;
			double dealingSlowStaff = ( 2 + this.random.nextInt( 11 ) ) * 10;
			double overtime = ( 2 + this.random.nextInt( 11 ) ) * 10;

			// x is the product of the two times and y that product minus their sum; e.g. 2 and 3
			// give x 6 and y 1, and the pair goes through NumberUtils.normalizePair before use.
			double x = timeSkilfulStaff * timeSlowStaff;
			double y = x - ( timeSkilfulStaff + timeSlowStaff );
			double[] normalized = NumberUtils.normalizePair( y, x );

			// Per-worker totals, e.g. time 2 at rate 20 gives 40 and time 3 at rate 30 gives 90.
			double skilfulTotal = timeSkilfulStaff * dealingSkilfulStaff;
			double slowTotal = timeSlowStaff * dealingSlowStaff;

			// k is taken over all three denominators so that y1, y2 and y3 below are computed
			// against one common value.
			double k = NumberUtils.lcmOf( new double[] { skilfulTotal, slowTotal,
					normalized[1] * overtime } );

			// y3 scales k by the first normalized component over the second component times
			// overtime, matching the third denominator in k.
			double y1 = k / skilfulTotal * 1;
			double y2 = k / slowTotal * 1;
			double y3 = normalized[0] * ( k / ( normalized[1] * overtime ) );

			double totalDealing = y1 + y2 + y3;

			// k cancels out: ratio equals 1 / (1/skilfulTotal + 1/slowTotal + normalized[0] /
			// (normalized[1] * overtime)), rounded to 2 places.
			double ratio = NumberUtils.roundTo( k / totalDealing, 2 );

			// header
			header = template
					.getString( StringLookup.get( 4784 ) )
					.replace( StringLookup.get( 4785 ),
							NumberUtils.formatPair( 1, timeSkilfulStaff, true ) )
					.replace( StringLookup.get( 4786 ), StringLookup.get( 4787 )
							+ (int) dealingSkilfulStaff )
					.replace( StringLookup.get( 4788 ),
							NumberUtils.formatPair( 1, timeSlowStaff, true ) )
					.replace( StringLookup.get( 4789 ), StringLookup.get( 4790 )
							+ (int) dealingSlowStaff )
					.replace( StringLookup.get( 4791 ), StringLookup.get( 4792 )
							+ (int) overtime );

			// body
			body = labels.getString( StringLookup.get( 4793 ) ) + StringLookup.get( 4794 )
					+ NumberUtils.formatPair( 1, timeSkilfulStaff, true )
					+ StringLookup.get( 4795 ) + dealingSkilfulStaff + StringLookup.get( 4796 )
					+ NumberUtils.formatPair( 1, timeSlowStaff, true )
					+ StringLookup.get( 4797 ) + dealingSlowStaff + StringLookup.get( 4798 )
					+ NumberUtils.formatPair( 1, timeSkilfulStaff, true )
					+ StringLookup.get( 4799 ) + NumberUtils.formatPair( 1, timeSlowStaff, true )
					+ StringLookup.get( 4800 ) + NumberUtils.formatPair( normalized[0], normalized[1], true )
					+ StringLookup.get( 4801 ) + NumberUtils.formatPair( normalized[0], normalized[1], true )
					+ StringLookup.get( 4802 ) + overtime + StringLookup.get( 4803 )
					+ (int) timeSkilfulStaff + StringLookup.get( 4804 )
					+ (int) dealingSkilfulStaff + StringLookup.get( 4805 ) + (int) timeSlowStaff
					+ StringLookup.get( 4806 ) + (int) dealingSlowStaff
					+ StringLookup.get( 4807 ) + (int) normalized[0] + StringLookup.get( 4808 )
					+ (int) normalized[1]
					+ StringLookup.get( 4809 ) + (int) overtime + StringLookup.get( 4810 )
					+ (int) skilfulTotal + StringLookup.get( 4811 ) + (int) slowTotal
					+ StringLookup.get( 4812 )
					+ (int) normalized[0] + StringLookup.get( 4813 ) + (int) ( normalized[1] * overtime )
					+ StringLookup.get( 4814 ) + totalDealing + StringLookup.get( 4815 ) + k
					+ StringLookup.get( 4816 ) + k + StringLookup.get( 4817 ) + totalDealing
					+ StringLookup.get( 4818 ) + ratio + StringLookup.get( 4819 );

			// ratio is already rounded, so score takes it directly; in the body, totalDealing, k
			// and the uncast rate values are appended as doubles and print with a decimal part
			// such as 20.0.
			score = ratio;

			solution = StringLookup.get( 4820 );
		}
		else if( actualProblem == 5 )
		{
			// Rates are multiples of 10: skilful is 20..80 and slow is skilful plus 20..60, so
			// slow always exceeds skilful.
			int baseSpeed = 2 + this.random.nextInt( 7 );
			double dealingSkilfulStaff = 10 * baseSpeed;
			double dealingSlowStaff = 10 * ( baseSpeed + 2 + this.random.nextInt( 5 ) );
			if( dealingSkilfulStaff == dealingSlowStaff )
				dealingSlowStaff += 10;
			// The result of NumberUtils.lcm for the two rates becomes the total before optional
			// scaling.
			double totalDealing = NumberUtils.lcm( dealingSkilfulStaff,
					dealingSlowStaff );
			double scaledDealing = ( 2 + this.random.nextInt( 6 ) ) * totalDealing;
			// The total is multiplied by 2..7 only when the product stays below 650; otherwise the
			// unscaled value is kept.
			if( !( scaledDealing >= 650 ) )
				totalDealing = scaledDealing;

			// Minutes each rate needs for the whole total; since the slow rate is larger,
			// time1Hours exceeds time2Hours.
			double time1Hours = totalDealing / dealingSkilfulStaff * 60;
			double time2Hours = totalDealing / dealingSlowStaff * 60;
			// nextInt needs a positive bound, so the truncated gap time1Hours - time2Hours - 2
			// must be above 0; the result lies from time2Hours + 2 up to time1Hours - 1.
			double time1HoursDPPart2 =
					time2Hours
							+ 2
							+ this.random.nextInt( (int) ( time1Hours - time2Hours - 2 ) );
			// difference is at least 1 and dprest at least 2, and together they add back to
			// time1Hours - time2Hours.
			double difference = time1Hours - time1HoursDPPart2;
			double dprest = time1HoursDPPart2 - time2Hours;

			// header
			header = template.getString( StringLookup.get( 4821 ) )
					.replace( StringLookup.get( 4822 ), StringLookup.get( 4823 )
							+ (int) dealingSkilfulStaff )
					.replace( StringLookup.get( 4824 ), StringLookup.get( 4825 ) + (int) difference )
					.replace( StringLookup.get( 4826 ), StringLookup.get( 4827 )
							+ (int) dealingSlowStaff )
					.replace( StringLookup.get( 4828 ), StringLookup.get( 4829 ) + (int) dprest );

			// body
			String x =
					( ( dealingSkilfulStaff * dealingSlowStaff ) / ( dealingSlowStaff - dealingSkilfulStaff ) )
							* ( ( difference + dprest ) / 60 ) + "";

			body = labels.getString( StringLookup.get( 4830 ) ) + StringLookup.get( 4831 )
					+ (int) dealingSkilfulStaff + StringLookup.get( 4832 )
					+ (int) dealingSlowStaff + StringLookup.get( 4833 )
					+ NumberUtils.formatPair( difference, 60, true )
					+ StringLookup.get( 4834 ) + NumberUtils.formatPair( dprest, 60, true )
					+ StringLookup.get( 4835 ) + (int) dealingSkilfulStaff + StringLookup.get( 4836 )
					+ (int) dealingSlowStaff + StringLookup.get( 4837 ) + (int) dealingSlowStaff
					+ StringLookup.get( 4838 ) + (int) dealingSkilfulStaff
					+ StringLookup.get( 4839 ) + (int) difference + StringLookup.get( 4840 )
					+ (int) dprest + StringLookup.get( 4841 )
					+ NumberUtils.roundTo( Double.parseDouble( x ), 2 ) + StringLookup.get( 4842 );

			// The answer algebraically equals totalDealing. Example: rates 40 and 60 with total
			// 240 give 360 and 240 minutes, and 2400 / 20 * 120 / 60 = 240.
			score = NumberUtils.roundTo( Double.parseDouble( x ), 2 );

			solution = StringLookup.get( 4843 );
		}
		else if( actualProblem == 6 )
		{
			// Skilful is 20..80 and slow is skilful plus 10..40, so rateGap below is always
			// positive.
			int baseSpeed = 2 + this.random.nextInt( 7 );
			double dealingSkilfulStaff = 10 * baseSpeed;
			double dealingSlowStaff = 10 * ( baseSpeed + 1 + this.random.nextInt( 4 ) );
			if( dealingSkilfulStaff == dealingSlowStaff )
				dealingSlowStaff += 10;
			// Same total and scaling rule as type 5, including the 650 cutoff.
			double totalDealing = NumberUtils.lcm( dealingSkilfulStaff,
					dealingSlowStaff );
			double scaledDealing = ( 2 + this.random.nextInt( 6 ) ) * totalDealing;
			if( !( scaledDealing >= 650 ) )
				totalDealing = scaledDealing;

			double total1Hours = totalDealing / dealingSkilfulStaff * 60;
			double total2Hours = totalDealing / dealingSlowStaff * 60;
			// The slow worker's minutes are cut by 5..19, and that cut reappears as
			// total1HoursDPPart2.
			double total2HoursDPPart1 = total2Hours - ( 5 + this.random.nextInt( 15 ) );

			// difference is the skilful minutes minus the shortened slow minutes;
			// total1HoursDPPart2 equals the 5..19 cut.
			double difference = total1Hours - total2HoursDPPart1;
			double total1HoursDPPart2 = total2Hours - total2HoursDPPart1;

			// The header shows this gap instead of the slow rate, and the formula rebuilds the
			// slow rate as skilful plus gap.
			double rateGap = dealingSlowStaff - dealingSkilfulStaff;

			// header
			header = template.getString( StringLookup.get( 4844 ) )
					.replace( StringLookup.get( 4845 ), StringLookup.get( 4846 )
							+ (int) dealingSkilfulStaff )
					.replace( StringLookup.get( 4847 ), StringLookup.get( 4848 ) + (int) difference )
					.replace( StringLookup.get( 4849 ), StringLookup.get( 4850 )
							+ (int) rateGap )
					.replace( StringLookup.get( 4851 ), StringLookup.get( 4852 )
							+ (int) total1HoursDPPart2 );

			// body
			String x =
					( ( difference - total1HoursDPPart2 ) * ( dealingSkilfulStaff + rateGap )
							* dealingSkilfulStaff / ( rateGap * 60 ) ) + "";

			body = labels.getString( StringLookup.get( 4853 ) ) + StringLookup.get( 4854 )
					+ (int) dealingSkilfulStaff + StringLookup.get( 4855 ) + (int) rateGap
					+ StringLookup.get( 4856 ) + (int) difference + StringLookup.get( 4857 )
					+ (int) total1HoursDPPart2 + StringLookup.get( 4858 )
					+ (int) difference + StringLookup.get( 4859 )
					+ (int) total1HoursDPPart2 + StringLookup.get( 4860 )
					+ (int) dealingSkilfulStaff + StringLookup.get( 4861 )
					+ (int) rateGap + StringLookup.get( 4862 ) + (int) dealingSkilfulStaff
					+ StringLookup.get( 4863 ) + (int) rateGap
					+ StringLookup.get( 4864 ) + (int) ( difference - total1HoursDPPart2 )
					+ StringLookup.get( 4865 )
					+ (int) ( dealingSkilfulStaff + rateGap )
					+ StringLookup.get( 4866 ) + (int) dealingSkilfulStaff
					+ StringLookup.get( 4867 ) + (int) rateGap + StringLookup.get( 4868 )
					+ NumberUtils.roundTo( Double.parseDouble( x ), 2 ) + StringLookup.get( 4869 );

			// The answer equals totalDealing again. Example: rates 40 and 60, total 240, cut 10
			// give difference 130, and 120 * 60 * 40 / 1200 = 240.
			score = NumberUtils.roundTo( Double.parseDouble( x ), 2 );

			solution = StringLookup.get( 4870 );
		}
		else if( actualProblem == 7 )
		{
			String[] names = StringTable.names;

			// namePosition is 0..10 and the header also reads namePosition + 1, so
			// StringTable.names needs at least 12 entries.
			int namePosition = this.random.nextInt( 11 );
			int baseDuration = 2 + this.random.nextInt( 5 );
			// The durations are multiples of 4: the first is 8..24 and the second exceeds it by
			// 4..16.
			double durationDayTableP = 4 * baseDuration;
			double durationDayTablePPart2 = 4 * ( baseDuration + 1 + this.random.nextInt( 4 ) );

			if( durationDayTableP == durationDayTablePPart2 )
				durationDayTablePPart2 += 10;

			// Here the total is scaled by 2..7 only when the product stays below 100.
			double totalDurationDayTable =
					NumberUtils.lcm( durationDayTableP, durationDayTablePPart2 );
			double scaledDuration = ( 2 + this.random.nextInt( 6 ) ) * totalDurationDayTable;
			if( !( scaledDuration >= 100 ) )
				totalDurationDayTable = scaledDuration;

			// header
			header = template.getString( StringLookup.get( 4871 ) )
					.replace( StringLookup.get( 4872 ),
							StringLookup.get( 4873 ) + names[namePosition] )
					.replace( StringLookup.get( 4874 ),
							StringLookup.get( 4875 ) + names[namePosition + 1] )
					.replace( StringLookup.get( 4876 ),
							StringLookup.get( 4877 ) + (int) totalDurationDayTable )
					.replace( StringLookup.get( 4878 ), StringLookup.get( 4879 )
							+ (int) durationDayTableP )
					.replace( StringLookup.get( 4880 ), StringLookup.get( 4881 )
							+ (int) durationDayTablePPart2 );

			// body
			double x = totalDurationDayTable * 2 * durationDayTableP /
					( durationDayTableP + durationDayTablePPart2 );

			// Only names[namePosition] appears in the body, although the header uses two names.
			body =
					labels.getString( StringLookup.get( 4882 ) ) + StringLookup.get( 4883 )
							+ (int) totalDurationDayTable + StringLookup.get( 4884 )
							+ (int) durationDayTableP + StringLookup.get( 4885 )
							+ (int) durationDayTablePPart2 + StringLookup.get( 4886 )
							+ names[namePosition] + StringLookup.get( 4887 )
							+ (int) totalDurationDayTable + StringLookup.get( 4888 )
							+ (int) durationDayTableP + StringLookup.get( 4889 )
							+ (int) durationDayTableP + StringLookup.get( 4890 )
							+ (int) durationDayTablePPart2 + StringLookup.get( 4891 )
							+ NumberUtils.roundTo( x, 2 ) + StringLookup.get( 4892 );

			// The answer is total * 2 * first / (first + second), e.g. 8, 12 and total 24 give 384
			// / 20 = 19.2.
			score = NumberUtils.roundTo( x, 2 );

			solution = StringLookup.get( 4893 );
		}
		else if( actualProblem == 8 )
		{
			// Skilful is 2..4 and slow exceeds it by 1..3, so the divisor below is 1..3 and never
			// zero.
			double timeSkilfulStaff = ( 2 + random.nextInt( 3 ) );
			double timeSlowStaff = timeSkilfulStaff + 1 + random.nextInt( 3 );
			// dayDuration is a multiple of the gap, which makes the quotient below whole.
			double dayDuration = ( 10 + random.nextInt( 15 ) ) * ( timeSlowStaff - timeSkilfulStaff );

			// header
			header = template.getString( StringLookup.get( 4894 ) )
					.replace( StringLookup.get( 4895 ), StringLookup.get( 4896 )
							+ (int) dayDuration )
					.replace( StringLookup.get( 4897 ), StringLookup.get( 4898 )
							+ (int) timeSkilfulStaff )
					.replace( StringLookup.get( 4899 ), StringLookup.get( 4900 )
							+ (int) timeSlowStaff );

			// body
			double x =
					dayDuration * timeSkilfulStaff * 1 /
							( timeSlowStaff - timeSkilfulStaff );

			String solutionSet = x + "";

			body = labels.getString( StringLookup.get( 4901 ) ) + StringLookup.get( 4902 )
					+ (int) dayDuration + StringLookup.get( 4903 ) + (int) timeSkilfulStaff
					+ StringLookup.get( 4904 ) + (int) timeSlowStaff + StringLookup.get( 4905 )
					+ (int) dayDuration + StringLookup.get( 4906 ) + (int) timeSkilfulStaff
					+ StringLookup.get( 4907 ) + (int) timeSlowStaff + StringLookup.get( 4908 )
					+ (int) timeSkilfulStaff + StringLookup.get( 4909 )
					+ NumberUtils.roundTo( Double.parseDouble( solutionSet ), 2 ) + StringLookup.get( 4910 );

			// Example: skilful 3, slow 5 and multiplier 12 give dayDuration 24 and answer 24 * 3 /
			// 2 = 36.
			score = NumberUtils.roundTo( Double.parseDouble( solutionSet ), 2 );

			solution = StringLookup.get( 4911 );
		}
		else if( actualProblem == 9 )
		{
			// Both values are 2..8, so the header shows squares from 4 to 64.
			double timeSkilfulStaff = ( 2 + random.nextInt( 7 ) );
			double timeSlowStaff = ( 2 + random.nextInt( 7 ) );
			// A collision adds 2 to the slow value, so it can reach 10 and its square 100.
			if( timeSkilfulStaff == timeSlowStaff )
				timeSlowStaff += 2;

			// header
			header = template.getString( StringLookup.get( 4912 ) )
					.replace( StringLookup.get( 4913 ), StringLookup.get( 4914 )
							+ (int) ( timeSkilfulStaff * timeSkilfulStaff ) )
					.replace( StringLookup.get( 4915 ), StringLookup.get( 4916 )
							+ (int) ( timeSlowStaff * timeSlowStaff ) );

			// body
			// no ratio generation
			body =
					labels.getString( StringLookup.get( 4917 ) ) + StringLookup.get( 4918 )
							+ (int) ( timeSkilfulStaff * timeSkilfulStaff )
							+ StringLookup.get( 4919 ) + (int) ( timeSlowStaff * timeSlowStaff )
							+ StringLookup.get( 4920 ) + (int) ( timeSlowStaff * timeSlowStaff )
							+ StringLookup.get( 4921 ) + (int) ( timeSkilfulStaff * timeSkilfulStaff )
							+ StringLookup.get( 4922 ) + (int) timeSlowStaff + StringLookup.get( 4923 )
							+ (int) timeSkilfulStaff + StringLookup.get( 4924 );

			// This problem reports two values instead of one: score holds the slow root and weight
			// (returned by getSecondAnswer) holds the skilful root. hasSecondAnswer() signals that order.
			// Example: 9 and 25 give score 5 and weight 3.
			swapped = true;

			score = timeSlowStaff;
			weight = timeSkilfulStaff;

			solution = StringLookup.get( 4925 );
		}
		else if( actualProblem == 10 )
		{
			// Skilful is 2..8 and slow exceeds it by 2..6.
			double timeSkilfulStaff = ( 2 + random.nextInt( 7 ) );
			double timeSlowStaff = timeSkilfulStaff + 2 + random.nextInt( 5 );

			double totalDiff = timeSlowStaff - timeSkilfulStaff;
			// The total is a multiple of the gap (6..17 times it), which keeps the day count
			// whole.
			double totalDurationDayTable = ( 6 + random.nextInt( 12 ) ) * totalDiff;

			// header
			header = template.getString( StringLookup.get( 4926 ) )
					.replace( StringLookup.get( 4927 ), StringLookup.get( 4928 )
							+ (int) timeSlowStaff )
					.replace( StringLookup.get( 4929 ), StringLookup.get( 4930 )
							+ (int) timeSkilfulStaff )
					.replace( StringLookup.get( 4931 ), StringLookup.get( 4932 )
							+ (int) totalDurationDayTable );

			// body
			double days = totalDurationDayTable * timeSlowStaff / totalDiff;

			String solutionSet = days + "";

			body = labels.getString( StringLookup.get( 4933 ) ) + StringLookup.get( 4934 )
					+ (int) timeSlowStaff + StringLookup.get( 4935 ) + (int) timeSkilfulStaff
					+ StringLookup.get( 4936 ) + (int) timeSlowStaff + StringLookup.get( 4937 )
					+ (int) timeSkilfulStaff + StringLookup.get( 4938 )
					+ (int) totalDurationDayTable + StringLookup.get( 4939 )
					+ (int) totalDurationDayTable + StringLookup.get( 4940 )
					+ (int) timeSlowStaff + StringLookup.get( 4941 ) + (int) timeSlowStaff
					+ StringLookup.get( 4942 ) + (int) timeSkilfulStaff + StringLookup.get( 4943 )
					+ NumberUtils.roundTo( Double.parseDouble( solutionSet ), 2 ) + StringLookup.get( 4944 );

			// Example: skilful 3, slow 6, gap 3, multiplier 10 give total 30 and days 30 * 6 / 3 =
			// 60.
			score = NumberUtils.roundTo( Double.parseDouble( solutionSet ), 2 );

			solution = StringLookup.get( 4945 );
		}
	}

	/**
	 * Returns the primary answer; for type 9 this is the slow root, unrounded.
	 */
	@Override
	public double getAnswer()
	{
		return score;
	}

	/**
	 * Meaningful only when hasSecondAnswer is true; otherwise 0.0.
	 */
	@Override
	public double getSecondAnswer()
	{
		return weight;
	}

	/**
	 * Returns the worked steps built in generate.
	 */
	@Override
	public String getSolution()
	{
		return body;
	}

	/**
	 * Returns the field named solution, set per type in generate.
	 */
	@Override
	public String getTitle()
	{
		return solution;
	}

	/**
	 * Reads the static field, so the value does not depend on which type this instance built.
	 */
	@Override
	public int getLastType()
	{
		return limit;
	}

	/**
	 * Returns the template text after placeholder replacement.
	 */
	@Override
	public String getQuestion()
	{
		return header;
	}

	/**
	 * Reports the ready field, which nothing in this class assigns.
	 */
	@Override
	public boolean hasChoices()
	{
		return ready;
	}

	/**
	 * True only after the type 9 branch ran, telling callers to read getSecondAnswer too.
	 */
	@Override
	public boolean hasSecondAnswer()
	{
		return swapped;
	}

	/**
	 * Returns the field itself rather than a copy, so callers writing to it change this instance.
	 */
	@Override
	public String[] getChoices()
	{
		return choices;
	}

}
