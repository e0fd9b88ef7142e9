/*
 * Generates one randomized word problem per instance from a type index 0 to 9. The constructor
 * stores the JSON resources and calls generate. generate picks random inputs and fills a resource
 * template through NumberUtils.replaceTokens to form the question. It joins looked-up text
 * fragments with computed values into a worked solution, then records the answer and title. Inputs
 * are drawn or adjusted so the expected answer comes out whole or nearly so, and the getters only
 * return what generate left in the fields; type 6 alone turns the problem into multiple choice.
 */
package com.telbetro.mockro.problems2;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import text.lookup.table.StringLookup;
import com.telbetro.mockro.problems.NumberUtils;

public class MathProblem2 extends Problem{

	/**
	 * Source of the question templates: each branch reads one string keyed by a looked-up name, so
	 * a missing key makes getString throw JSONException out of the constructor.
	 */
	private JSONObject resources;
	private String question;
	private String solution;
	/**
	 * Answer returned by getAnswer; types 0 to 5 and 7 to 9 set it, while type 6 and any type
	 * outside 0 to 9 leave it at 0.
	 */
	private double amount;	
	private static int lastType = 10;
	private Random random;
	/**
	 * Every branch of generate replaces this title, so the initial value survives only for a type
	 * outside 0 to 9.
	 */
	private String title = StringLookup.get(2818);
	/**
	 * Four default choices, overwritten entry by entry only in the type 6 branch.
	 */
	private String[] options={StringLookup.get(2819),StringLookup.get(2820),StringLookup.get(2821),StringLookup.get(2822)}; 
	/**
	 * complete is set true only by type 6 and is what hasChoices reports; no code in this class
	 * assigns hidden, so it keeps its false default.
	 */
	private boolean complete, hidden;

	/**
	 * No code in this class assigns threshold, so getSecondAnswer reads 0.
	 */
	private double threshold;

	@Override
	public double getSecondAnswer() {
		return threshold;
	}

	/**
	 * Stores the resources and creates the Random before calling generate, because every branch
	 * reads its template and random inputs from them; a type outside 0 to 9 builds nothing,
	 * leaving question and solution null.
	 */
	public MathProblem2(JSONObject resources, JSONObject user, int type) throws JSONException{
		
		
		this.resources = resources;
		random = new Random();
		generate(type);
		
	}

	// Builds the question, worked solution, answer and title for the given problem type.
	private void generate(int type) throws JSONException{		
		StringLookup.get(2823);
		if(type==0){
			
			// Each amount is 20 to 45 times 155, so 3100 to 6975; on a tie the first gets 55000
			// added so the pair's two parts differ.
			double firstINum=(random.nextInt(26)+20)*155;
			double secondINum=(random.nextInt(26)+20)*155;
			if(firstINum==secondINum) firstINum+=55000;
			// timeNum (3 to 5) only feeds the question text; the answer below does not use it.
			double timeNum=random.nextInt(3)+3;
			double[]invRatio=NumberUtils.normalizePair(firstINum,secondINum);
			
			// unitProfit is the pair's part sum times 3 to 9, so totalProfit divides evenly by
			// that sum: parts 2 and 3 with factor 4 give unitProfit 20, totalProfit 1500 and 300
			// per part.
			double unitProfit=(invRatio[0]+invRatio[1])*(random.nextInt(7)+3);
			double totalProfit=unitProfit*75;
			
			question=NumberUtils.replaceTokens(true, resources.getString(StringLookup.get(2824)),firstINum,secondINum,timeNum,totalProfit);
			solution=StringLookup.get(2825)+(int)firstINum+StringLookup.get(2826)+(int)secondINum+StringLookup.get(2827)+(int)invRatio[0]+StringLookup.get(2828)+(int)invRatio[1]+StringLookup.get(2829)+(int)invRatio[0]+StringLookup.get(2830)+(int)invRatio[0]+StringLookup.get(2831)+(int)invRatio[1]+StringLookup.get(2832)+
					(int)totalProfit+StringLookup.get(2833)+invRatio[0]+StringLookup.get(2834)+totalProfit/(invRatio[0]+invRatio[1])+StringLookup.get(2835)+
					NumberUtils.roundTo(invRatio[0]*(totalProfit/(invRatio[0]+invRatio[1])), 2)+StringLookup.get(2836)+(int)invRatio[1]+StringLookup.get(2837)+(int)invRatio[0]+StringLookup.get(2838)+
					(int)invRatio[1]+StringLookup.get(2839)+(int)totalProfit+StringLookup.get(2840)+invRatio[1]+StringLookup.get(2841)+totalProfit/(invRatio[0]+invRatio[1])+StringLookup.get(2842)+
					NumberUtils.roundTo(invRatio[1]*(totalProfit/(invRatio[0]+invRatio[1])), 2)+
					StringLookup.get(2843);
			// The answer is the first part's share: with parts 2 and 3 and totalProfit 1500 that
			// is 2 * 300 = 600.
			amount = NumberUtils.roundTo((invRatio[0]*(totalProfit/(invRatio[0]+invRatio[1]))), 2);
			this.title=StringLookup.get(2844);
		}
		
		else if(type==1){
			
			// Both values are multiples of 5 in 10..50, so the -1 below breaks a tie without
			// making them equal again, and keeps the ratio sum below 100.
			double ratioUndereighteen=(random.nextInt(9)+2)*5;
			double ratioOvereighteen=(random.nextInt(9)+2)*5;
			if(ratioUndereighteen==ratioOvereighteen) ratioOvereighteen-=1;
			double soln[]=NumberUtils.normalizePair(ratioUndereighteen,ratioOvereighteen);
			// k counts up from 1 until 100-k is a multiple of the pair's sum; for parts summing to
			// 7, 99 fails and 98 passes, so k is 2 and percVoters 98.
			double k=0D;
			do{
				k++;
			}while((100-k)%(soln[0]+soln[1])!=0);//divisibility condition--ensures an answer exists
			double percVoters=100-k;
			
			// The first part's share of percVoters, whole thanks to that divisibility: parts 3 and
			// 4 give 3 * 98 / 7 = 42.
			double unknowableVoters=soln[0]*percVoters/(soln[0]+soln[1]);
			// popNum is 10 to 25 times that share, e.g. 15 * 42 = 630.
			double popNum = (random.nextInt(16)+10)*unknowableVoters;
			question=NumberUtils.replaceTokens(true, resources.getString(StringLookup.get(2845)),soln[0],soln[1],k,popNum);
			
			solution=StringLookup.get(2846)+(int)k+StringLookup.get(2847)+(int)k+StringLookup.get(2848)+(int)((percVoters))+StringLookup.get(2849)+(int)((percVoters))+StringLookup.get(2850)+(int)soln[0]+StringLookup.get(2851)+
					(int)(soln[0]+soln[1])+StringLookup.get(2852)+(int)(unknowableVoters)+StringLookup.get(2853)+(int)((unknowableVoters))+
					StringLookup.get(2854)+(int)(popNum)+StringLookup.get(2855)+(int)((popNum))+StringLookup.get(2856)+(int)(unknowableVoters)+StringLookup.get(2857)+	
					NumberUtils.roundTo((int)popNum*100/(int)unknowableVoters, 2)+StringLookup.get(2858);
			// Both operands are cast to int, so this is integer division; it loses nothing only
			// because popNum is a whole multiple of unknowableVoters, as in 630 * 100 / 42 = 1500.
			amount = NumberUtils.roundTo((int)popNum*100/(int)unknowableVoters, 2);
			this.title=StringLookup.get(2859);
			
	}
		
		else if(type==2){
			// Dimensions fall in 10..17, 11..18 and 12..19, rates in 3..10, 4..10 and 5..10, and
			// totalm in 2..5; each price is a dimension times its rate.
			double innerdime=random.nextInt(8)+10;
			double innerdimw=random.nextInt(8)+11;
			double innerdimr=random.nextInt(8)+12;
			double rate1=random.nextInt(8)+3;
			double rate2=random.nextInt(7)+4;
			double rate3=random.nextInt(6)+5;
			int totalm=random.nextInt(4)+2;
			double price1=innerdime*rate1;
			double price2=innerdimw*rate2;
			double price3=innerdimr*rate3;
			double totalprofit=totalm*(price1+price2+price3);
			
			question=NumberUtils.replaceTokens(true, resources.getString(StringLookup.get(2860)),innerdime,rate1,innerdimw,rate2,innerdimr,rate3,totalprofit);
			solution=StringLookup.get(2861)+(int)innerdime+StringLookup.get(2862)+(int)rate1+StringLookup.get(2863)+(int)innerdimw+StringLookup.get(2864)+(int)rate2+
					StringLookup.get(2865)+(int)innerdimr+StringLookup.get(2866)+(int)rate3+StringLookup.get(2867)+(int)price1+StringLookup.get(2868)+
					(int)price2+StringLookup.get(2869)+(int)(price3)+StringLookup.get(2870)+(int)(totalprofit)+StringLookup.get(2871)+(int)price3+StringLookup.get(2872)+
					(int)(price1+price2+price3)+StringLookup.get(2873)+
					NumberUtils.roundTo(totalprofit*(price3)/(price1+price2+price3), 2)+
					StringLookup.get(2874);
			
			// totalprofit * price3 / (price1+price2+price3) reduces to totalm * price3, a whole
			// number: dimension 12, rate 5 and totalm 3 give 180.
			amount=NumberUtils.roundTo(totalprofit*(price3)/(price1+price2+price3), 2);
			this.title=StringLookup.get(2875);
}
		
		else if(type==3){
			// x and y are 2 to 5 and z is 5 to 20 times 1225; the answer scales z by x*y+1, so
			// x=2, y=3, z=6125 give 42875.
			double x = random.nextInt(4)+2;
			double y=random.nextInt(4)+2;
			double z=(random.nextInt(16)+5)*1225; 
			
			question=NumberUtils.replaceTokens(true, resources.getString(StringLookup.get(2876)),x,y,z);
			solution=StringLookup.get(2877)+(int)x+StringLookup.get(2878)+(int)y+StringLookup.get(2879)+(int)x+StringLookup.get(2880)+(int)y+
					StringLookup.get(2881)+(int)(x*y)+StringLookup.get(2882)+(int)(x*y)+StringLookup.get(2883)+(int)(x*y+1)+StringLookup.get(2884)+
					(int)(x*y+1)+StringLookup.get(2885)+(int)(x*y+1)+StringLookup.get(2886)+(int)z+StringLookup.get(2887)+(int)(z*(x*y+1))+
					StringLookup.get(2888);
			amount = NumberUtils.roundTo(z*(x*y+1), 2);
			this.title=StringLookup.get(2889);
}
		
		else if(type==4){
			
			double m1=random.nextInt(9)+2;
			double h1=random.nextInt(8)+3;
			// Bumping the second value on a tie keeps each raw pair's two members distinct.
			if(m1==h1) h1+=1;
			double m2=random.nextInt(9)+2;
			double h2=random.nextInt(8)+3;
			if(m2==h2) h2+=1;
			double m[]=NumberUtils.normalizePair(m1,h1);
			double h[]=NumberUtils.normalizePair(m2,h2);
			// If both normalized pairs come out identical, h[1] rises by one, and once more if
			// that makes h's parts equal, so the two ratios differ.
			if(m[0]==h[0] && m[1]==h[1]) {
				h[1]+=1;
				if(h[0]==h[1]) h[1]+=1;
			}
			// s searches from 3 upward until m[0]*s is a multiple of m[1]*h[0], stopping by the
			// first multiple of m[1]*h[0] at or above 3; with m = {3,4} and h = {2,5}, 3*s must
			// divide by 8, so s = 8.
			double s=2D;
			do{
				s++;
			}while(m[0]*s%(m[1]*h[0])!=0);//divisibility condition--ensures an answer exists
			
			question=NumberUtils.replaceTokens(true, resources.getString(StringLookup.get(2890)),m[0],m[1],h[0],h[1],s);
			solution=StringLookup.get(2891)+(int)m[0]+StringLookup.get(2892)+(int)(s)+StringLookup.get(2893)+(int)m[1]+StringLookup.get(2894)+(int)m[0]+StringLookup.get(2895)+(int)s+StringLookup.get(2896)+(int)m[1]+StringLookup.get(2897)+(int)(m[0]*s)+StringLookup.get(2898)+(int)m[1]+StringLookup.get(2899)+(int)(m[0]*s)+StringLookup.get(2900)+(int)m[1]+StringLookup.get(2901)+(int)h[0]+StringLookup.get(2902)+(int)h[1]+StringLookup.get(2903)+(int)(m[0]*s)+StringLookup.get(2904)+
					(int)h[1]+StringLookup.get(2905)+(int)m[1]+StringLookup.get(2906)+(int)(h[0])+StringLookup.get(2907)+
					NumberUtils.roundTo(m[0]*s*(h[1])/(m[1]*h[0]), 2)+
					StringLookup.get(2908);
			// That case gives 3 * 8 * 5 / (4 * 2) = 15.
			amount = NumberUtils.roundTo(m[0]*s*(h[1])/(m[1]*h[0]),2);
			this.title=StringLookup.get(2909);
}
		
		else if(type==5){ 
			double a= (random.nextInt(11)+10)*1000;//10000 to 20000
			double b= (random.nextInt(11)+10)*1000;//10000 to 20000
			double d= (random.nextInt(3)+4)*1000; //4000 to 6000
			double n=(random.nextInt(11)+10)*1000;; //10000 to 20000
			// jd1 works out to 12a-9d and jd2 to 12b+9d; together with pd they are divided by dd,
			// NumberUtils.gcd applied across all three int values, to form the ratio r.
			double jd1=a*3+9*(a-d);
			double jd2=b*3+9*(b+d);
			double pd=6*n;
			double dd=NumberUtils.gcd((int)NumberUtils.gcd((int)jd1,(int)jd2),(int)pd);
			double r[]={jd1/dd,jd2/dd,pd/dd};
			// pm is 100 to 250 and P is pm times the ratio sum, so when r holds whole numbers
			// r[1]*P/sum and r[2]*P/sum are pm*r[1] and pm*r[2], and the answer is pm*|r[1]-r[2]|.
			int pm=(random.nextInt(151)+100);
			double P=pm*(r[0]+r[1]+r[2]);
			
			question=NumberUtils.replaceTokens(true, resources.getString(StringLookup.get(2910)),a,b,3,d,n,P);
			solution=StringLookup.get(2911)+(int)a+StringLookup.get(2912)+(int)(a-d)+StringLookup.get(2913)+(int)b+StringLookup.get(2914)+(int)(b+d)+
					StringLookup.get(2915)+(int)(n)+StringLookup.get(2916)+(int)(jd1)+StringLookup.get(2917)+
					(int)(jd2)+StringLookup.get(2918)+(int)(pd)+StringLookup.get(2919)+(int)r[0]+StringLookup.get(2920)+
					(int)r[1]+StringLookup.get(2921)+(int)r[2]+StringLookup.get(2922)+(int)(P)+
					StringLookup.get(2923)+(int)r[1]+StringLookup.get(2924)+(int)(r[0]+r[1]+r[2])+StringLookup.get(2925)+
					(r[1]*P)/((int)(r[0]+r[1]+r[2]))+
					StringLookup.get(2926)+(int)(P)+StringLookup.get(2927)+(int)r[2]+StringLookup.get(2928)+
					(int)(r[0]+r[1]+r[2])+StringLookup.get(2929)+
					(r[2]*P)/((int)(r[0]+r[1]+r[2]))+
					StringLookup.get(2930)+
					(Math.abs((r[1]*P)/((int)(r[0]+r[1]+r[2]))-(r[2]*P)/((int)(r[0]+r[1]+r[2]))));
			amount = (Math.abs((r[1]*P)/((int)(r[0]+r[1]+r[2]))-(r[2]*P)/((int)(r[0]+r[1]+r[2]))));
			this.title=StringLookup.get(2931);
}

		else if(type==6){
			double x1=random.nextInt(9)+2;
			double y1=random.nextInt(9)+2;
			if(x1==y1) y1+=1;
			double x2=random.nextInt(9)+2;
			double y2=random.nextInt(9)+2;
			if(x2==y2) y2+=1;
			
			// y and z scale x1 and y2 by x/y1 and x/x2; for x1=2, y1=3, x2=4, y2=5 and x = 12,
			// yUnit is 4, y is 8, zUnit is 3, z is 15 and total is 35.
			double x=NumberUtils.lcm(y1,x2);
			double yUnit=x/y1;
			double y=x1*yUnit;
			double zUnit=x/x2;
			double z=y2*zUnit;
			double total=x+y+z;
			double[] ratio=NumberUtils.normalizePair(x,total);
			
			question=NumberUtils.replaceTokens(true, resources.getString(StringLookup.get(2932)),x1,y1,x2,y2);
			solution=StringLookup.get(2933)+(int)x1+StringLookup.get(2934)+(int)y1+StringLookup.get(2935)+(int)y2+StringLookup.get(2936)+(int)x2+StringLookup.get(2937)+(int)x1+StringLookup.get(2938)+(int)y1+
					StringLookup.get(2939)+(int)y2+StringLookup.get(2940)+(int)x2+StringLookup.get(2941)+(int)x+
					StringLookup.get(2942)+(int)x+StringLookup.get(2943)+(int)y+StringLookup.get(2944)+(int)(y1*yUnit)+
					StringLookup.get(2945)+(int)z+StringLookup.get(2946)+(int)(x2*zUnit)+StringLookup.get(2947)+
					(int)x+StringLookup.get(2948)+(int)total+StringLookup.get(2949)+
					(int)ratio[0]+StringLookup.get(2950)+
					(int)ratio[1];
			// Type 6 answers by choice instead of amount: setting complete makes hasChoices true,
			// and options[0] carries the correct ratio.
			this.complete=true;
			this.options[0] = (int)ratio[0]+StringLookup.get(2951)+
					(int)ratio[1];
			// As numbers, the distractors shift one unit between the parts either way or lower the
			// second part by 3, so none repeats the correct pair.
			this.options[1] = (int)(ratio[0]-1)+StringLookup.get(2952)+
					(int)(ratio[1]+1);
			this.options[2] = (int)(ratio[0]+1)+StringLookup.get(2953)+
					(int)(ratio[1]-1);
			this.options[3] = (int)ratio[0]+StringLookup.get(2954)+
					(int)(ratio[1]-3);

			this.title=StringLookup.get(2955);
}
		
		else if(type==7){
			// ocp is 15000 to 39000 in thousands, markup and discount 20 to 50 percent in steps of
			// 10, ICost 2 to 5, HCostShare 7 to 12 and CSProfit 2 to 5.
			double ocp=(random.nextInt(25)+15)*1000;
			double markup = (random.nextInt(4)+2)*10;
			double discount = (random.nextInt(4)+2)*10;
			double ICost=random.nextInt(4)+2;
			double HCostShare=random.nextInt(6)+7;
			double CSProfit=random.nextInt(4)+2;

			// ocp 20000 with markup 20 gives mp 24000, and discount 50 then gives dp 12000.
			double mp = ocp+((markup*ocp)/100);
			double dp = mp-((discount*mp)/100);
			
			// The second and third shares run 12-CSProfit and 12-2*CSProfit months; with CSProfit
			// at most 5 the shortest period is 2 months, never zero.
			double months1=12-CSProfit;
			double months2=12-2*CSProfit;
			double share1=ocp*12;
			double share2=mp*months1;
			int partialGcd=(int)NumberUtils.gcd((int)share1,(int)share2);
			double share3=dp*months2;
			double dd=NumberUtils.gcd(partialGcd,(int)share3);
			double r[]={share1/dd,share2/dd,share3/dd};
			double profit=(HCostShare*dp-ocp)*ICost;

			question=NumberUtils.replaceTokens(true, resources.getString(StringLookup.get(2956)),ocp,CSProfit,markup, discount, ICost,HCostShare);
			solution=StringLookup.get(2957)+(int)ocp+StringLookup.get(2958)+(int)(markup+100)+StringLookup.get(2959)+(int)mp+StringLookup.get(2960)+(int)(100-discount)+
					StringLookup.get(2961)+(int)dp+StringLookup.get(2962)+(int)(ocp)+StringLookup.get(2963)+12+StringLookup.get(2964)+
					(int)(mp)+StringLookup.get(2965)+(int)(months1)+StringLookup.get(2966)+(int)(dp)+StringLookup.get(2967)+
					(int)(months2)+StringLookup.get(2968)+(int)r[0]+StringLookup.get(2969)+(int)r[1]+
					StringLookup.get(2970)+(int)r[2]+StringLookup.get(2971)+(int)ICost+StringLookup.get(2972)+
					(int)(HCostShare)+StringLookup.get(2973)+(int)(dp)+StringLookup.get(2974)+
					(int)(ocp)+StringLookup.get(2975)+
					profit+StringLookup.get(2976)+profit+StringLookup.get(2977)+(int)r[0]+StringLookup.get(2978)+(int)(r[0]+r[1]+r[2])+StringLookup.get(2979)+
					NumberUtils.roundTo(r[0]*profit/(r[0]+r[1]+r[2]), 2)+StringLookup.get(2980)+									
					NumberUtils.roundTo(profit*r[0]/(r[0]+r[1]+r[2]), 2)+StringLookup.get(2981)+
					(int)(ocp)+StringLookup.get(2982)+(NumberUtils.roundTo(profit*r[0]/(r[0]+r[1]+r[2])-ocp, 2))+StringLookup.get(2983);
			// The answer is the first share of profit, r[0] over the sum of r, minus ocp.
			amount = (NumberUtils.roundTo(profit*r[0]/(r[0]+r[1]+r[2])-ocp, 2));
			this.title=StringLookup.get(2984);
}
			else if(type==8){

			// Both rates are 10, 20 or 30.
			double inflationRate= (random.nextInt(3)+1)*10;
			double discrate = (random.nextInt(3)+1)*10;
			String costPrefix=StringLookup.get(2985);
			double keepRate=100-discrate;
			double keepFrac=keepRate/100;
			double inflated=100+inflationRate;
			// Discount 20 and inflation 10 give keepFrac 0.8 and secondFrac 80 * 110 / 10000 =
			// 0.88, so cost is 2.68.
			double secondFrac=keepRate*inflated/10000;
			double cost = keepFrac+1+secondFrac;
			String costText=costPrefix+NumberUtils.roundTo(cost, 3);
			// Both rates are multiples of 10, so cost has at most two decimals and rounding to 3
			// keeps it; totalcost/cost below thus returns about 1000 times the 35..59 multiplier,
			// e.g. 107200 / 2.68 = 40000.
			double totalcost = NumberUtils.roundTo(cost, 3)*1000*(random.nextInt(25)+35);
			
			question=NumberUtils.replaceTokens(true, resources.getString(StringLookup.get(2986)),inflationRate,discrate,totalcost);
			
			double roundedCost=NumberUtils.roundTo(cost, 3);
			double baseCost=totalcost/cost;
			solution=StringLookup.get(2987)+(int)keepRate+StringLookup.get(2988)+keepFrac+StringLookup.get(2989)+(int)keepRate+StringLookup.get(2990)+(int)inflated+
					StringLookup.get(2991)+secondFrac+StringLookup.get(2992)+keepFrac+StringLookup.get(2993)+secondFrac+StringLookup.get(2994)+
					totalcost+StringLookup.get(2995)+totalcost+StringLookup.get(2996)+roundedCost+StringLookup.get(2997)+
					NumberUtils.roundTo(baseCost, 2)+StringLookup.get(2998)+NumberUtils.roundTo(baseCost, 2)+
					StringLookup.get(2999);
			amount = NumberUtils.roundTo(baseCost, 2);
			this.title=StringLookup.get(3000);
}
			
			else if(type==9){
				// Amounts are 5000 to 12000 in thousands; P1 is 10, 20 or 30 and P2 is 10 or 20
				// above it, so diffDen below is 1 or 2 and never 0.
				double Amt1=(random.nextInt(8)+5)*1000;
				double Amt2=(random.nextInt(8)+5)*1000;
				double P1=(random.nextInt(3)+1)*10;
				double P2=(random.nextInt(2)+1)*10+P1;
				double Amix=(Amt1*P1/100)+(Amt2*P2/100);
				
				question=resources.getString(StringLookup.get(3001));
				question=NumberUtils.replaceTokens(true, question, Amt1+Amt2,P1,P2,Amix);

				double total=Amt1+Amt2;
				double p1Tenth=P1/10;
				double p2Tenth=P2/10;
				// Amix*10 equals Amt1*p1Tenth + Amt2*p2Tenth, so the division recovers Amt2 and
				// firstAmt recovers Amt1: 6000 and 8000 at 20 and 30 percent give Amix 3600,
				// diffNum 36000-28000 = 8000 and diffDen 1.
				double diffNum=Amix*10-p1Tenth*total;
				double diffDen=p2Tenth-p1Tenth;
				double secondAmt=diffNum/diffDen;
				double firstAmt=total-secondAmt;

				solution=StringLookup.get(3002)+(int)total+StringLookup.get(3003)+(int)total+StringLookup.get(3004)+(int)Amix+StringLookup.get(3005)+(int)P1+StringLookup.get(3006)+(int)P2+StringLookup.get(3007)+
						(int)Amix*10+StringLookup.get(3008)+(int)p1Tenth+StringLookup.get(3009)+(int)p2Tenth+StringLookup.get(3010)+(int)Amix*10+StringLookup.get(3011)+(int)p1Tenth+StringLookup.get(3012)+
						(int)total+StringLookup.get(3013)+(int)p2Tenth+StringLookup.get(3014)+(int)Amix*10+StringLookup.get(3015)+(int)(p1Tenth*total)+StringLookup.get(3016)+(int)p1Tenth+
						StringLookup.get(3017)+(int)p2Tenth+StringLookup.get(3018)+(int)diffNum+StringLookup.get(3019)+(int)diffDen+
						StringLookup.get(3020)+secondAmt+StringLookup.get(3021)+(int)total+StringLookup.get(3022)+secondAmt+StringLookup.get(3023)+firstAmt+StringLookup.get(3024)+
						(int)P1+StringLookup.get(3025)+
						(NumberUtils.roundTo(firstAmt, 2))+
						StringLookup.get(3026);
				amount = NumberUtils.roundTo(firstAmt, 2);
				this.title=StringLookup.get(3027);
}
		
}

	
	@Override
	public double getAnswer(){
		return amount;
	}
	@Override
	public String getSolution(){		
		// Null when the type was outside 0 to 9.
		return solution;
	}
	@Override
	public String getTitle(){
		return title;
	}
	
	/**
	 * The highest type index callers cycle through, the same 10 for every instance.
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
		return complete;
	}

	@Override
	public boolean hasSecondAnswer() {
		return hidden;
	}

	@Override
	public String[] getChoices() {
	
		// Returns the field itself, so writes by a caller change this problem's choices; outside
		// type 6 these are the four defaults.
		return options;
				
	}

}
