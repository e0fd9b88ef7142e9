/*
 * Generates one randomized math exercise from a JSON template and exposes it through the Problem
 * getters. The constructor stores the template object and a fresh unseeded Random, then calls
 * generate with the variant number. generate draws operands in ranges picked so divisions, roots
 * and exponent sums come out as whole or short decimal values, writes them into the template text,
 * and stores the question, a worked solution, the numeric answer and a title in fields. The
 * getters only read those fields, so every value is fixed once construction finishes. All literal
 * text comes from StringLookup by numeric key.
 */
package com.telbetro.mockro.problems2;

import java.text.DecimalFormat;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import com.telbetro.mockro.problems.NumberUtils;

import text.lookup.table.StringLookup;

public class MathProblem4 extends Problem{
	/**
	 * Static and never changed here; 10 equals the highest num that generate handles.
	 */
	private static int lastType=10;
	private double result,bonus;
	private String question,solution;
	/**
	 * Default title, kept only when num matches no branch in generate.
	 */
	private String title=StringLookup.get(4105);
	private String[] choices=new String[4];
	private boolean hasChoices,reversed;
	private JSONObject problem;
	private Random randFunc;
	
	/**
	 * The settings argument is not read. For num outside 0 to 10 no branch runs, so the question
	 * and solution stay null and the answer stays 0.0.
	 */
	public MathProblem4(JSONObject problem,JSONObject settings,int num) throws JSONException{
		this.problem=problem;
		this.randFunc = new Random();
		generate(num);
	}
	
	// Builds the question text, the worked solution and the answer for the given problem variant
	private void generate(int num) throws JSONException{
		String qBody;
		StringLookup.get(4106);
		
		if(num==0){
			double a1,b1,a2,b2,a3,b3;
			// Each a is drawn from 4 to 44, and each b is a multiple of 100 from 400 to 4400, so
			// every a*b/100 is a whole number, e.g. a1=4, b1=400 gives 16.
			a1 = randFunc.nextInt(41)+4; 
			b1 = ( randFunc.nextInt(41)+4)*100; 
			a2 = randFunc.nextInt(41)+4; 
			b2 = (randFunc.nextInt(41)+4)*100; 
			a3 = randFunc.nextInt(41)+4;
			b3 = (randFunc.nextInt(41)+4)*100;
			
			qBody=problem.getString(StringLookup.get(4107));
			qBody=qBody.replace(StringLookup.get(4108), StringLookup.get(4109)+(int)a1);
			qBody=qBody.replace(StringLookup.get(4110), StringLookup.get(4111)+(int)b1);
			qBody=qBody.replace(StringLookup.get(4112), StringLookup.get(4113)+(int)a2);
			qBody=qBody.replace(StringLookup.get(4114), StringLookup.get(4115)+(int)b2);
			qBody=qBody.replace(StringLookup.get(4116), StringLookup.get(4117)+(int)a3);
			qBody=qBody.replace(StringLookup.get(4118), StringLookup.get(4119)+(int)b3);
			question=qBody;
			
			solution=StringLookup.get(4120)+(int)a1+StringLookup.get(4121)+(int)b1+StringLookup.get(4122)+(a1*b1)/100+StringLookup.get(4123)+(int)a2;
			solution+=StringLookup.get(4124)+(int)b2+StringLookup.get(4125)+(b2*a2)/100+StringLookup.get(4126);
			solution+=(int)a3+StringLookup.get(4127)+(int)b3+StringLookup.get(4128)+(a3*b3)/100+StringLookup.get(4129);
			solution+=(a1*b1)/100+StringLookup.get(4130)+(b2*a2)/100+StringLookup.get(4131)+(a3*b3)/100+StringLookup.get(4132)+(a1*b1/100 - (b2*a2/100) + (a3*b3)/100)+StringLookup.get(4133);
			
			// First term minus second plus third; the result can be negative when the middle
			// product is largest.
			result=a1*b1/100 - (b2*a2/100) + (a3*b3/100);
			result=(NumberUtils.roundTo(result,2));
			title=StringLookup.get(4134);
		}
		else if(num==1){
			// This local result hides the field, so the field has to be set explicitly further
			// down.
			double x,a,b,c,j,k,d,f,g,h,k2,l,m,n,p,q,result;
			// The base x runs from 2 to 9 and each exponent is small, so the largest power, 9^5 =
			// 59049, still fits the int casts used in the text.
			x = randFunc.nextInt(8) + 2; 
			a = randFunc.nextInt(4)+1; 
			j=Math.pow(x, a); 
			b = randFunc.nextInt(4)+1;
			k=Math.pow(x, b); 
			c = randFunc.nextInt(2)+2; 
			d = randFunc.nextInt(2) + 4; 
			g=Math.pow(x, d); 
			f = randFunc.nextInt(3)+1;
			h=Math.pow(x, f); 
			k2 = randFunc.nextInt(2)+2;
			l = randFunc.nextInt(4)+1;
			n=Math.pow(x, l);
			m = randFunc.nextInt(4)+1;
			p=Math.pow(x, m);
			q = randFunc.nextInt(2)+2;
			
			qBody=problem.getString(StringLookup.get(4135));
			qBody=qBody.replace(StringLookup.get(4136), StringLookup.get(4137)+(int)j);
			qBody=qBody.replace(StringLookup.get(4138), StringLookup.get(4139)+(int)k);
			qBody=qBody.replace(StringLookup.get(4140), StringLookup.get(4141)+(int)c);
			qBody=qBody.replace(StringLookup.get(4142), StringLookup.get(4143)+(int)g);
			qBody=qBody.replace(StringLookup.get(4144), StringLookup.get(4145)+(int)h);
			qBody=qBody.replace(StringLookup.get(4146), StringLookup.get(4147)+(int)k2);
			qBody=qBody.replace(StringLookup.get(4148), StringLookup.get(4149)+(int)n);
			qBody=qBody.replace(StringLookup.get(4150), StringLookup.get(4151)+(int)p);
			qBody=qBody.replace(StringLookup.get(4152), StringLookup.get(4153)+(int)q);
			qBody=qBody.replace(StringLookup.get(4154), StringLookup.get(4155)+(int)x);
			question=qBody;
			
			solution=StringLookup.get(4156)+(int)x+StringLookup.get(4157)+(int)x;	
			// The answer is built from the exponents, not the powers: for example a=1, b=2, c=2,
			// d=4, f=1, k2=2, l=1, m=1, q=2 gives 3*2 - 3*2 + 2*2 = 4.
			result=(a+b)*c-(d-f)*k2+(l+m)*q;
			solution+=StringLookup.get(4158)+(int)result;
			
			this.result=result;
			title=StringLookup.get(4159);
		}
		else if(num==2){
			double a,b,c,d,t,p1;
			a = randFunc.nextInt(7) + 3; 
			// b is at least a, and c is b times a factor from 5 to 40, so a/b*c equals a times
			// that factor. For example a=3, b=5, c=50 gives 30. The pair t and p1 follows the same
			// pattern.
			b = randFunc.nextInt(7) + a; 
			c = (randFunc.nextInt(36) + 5)*b; 
			d = randFunc.nextInt(7)+3; 
			t = randFunc.nextInt(7) + a;
			p1 = (randFunc.nextInt(36)+5)*t;
			
			qBody=problem.getString(StringLookup.get(4160));
			qBody=qBody.replace(StringLookup.get(4161), StringLookup.get(4162)+(int)a);
			qBody=qBody.replace(StringLookup.get(4163), StringLookup.get(4164)+(int)b);
			qBody=qBody.replace(StringLookup.get(4165), StringLookup.get(4166)+(int)c);
			qBody=qBody.replace(StringLookup.get(4167), StringLookup.get(4168)+(int)d);
			qBody=qBody.replace(StringLookup.get(4169), StringLookup.get(4170)+(int)t);
			qBody=qBody.replace(StringLookup.get(4171), StringLookup.get(4172)+(int)p1);
			question=qBody;
			
			solution=StringLookup.get(4173)+(int)a+StringLookup.get(4174)+(int)b+StringLookup.get(4175)+(int)c+StringLookup.get(4176)+(int)(a/b*c);
			solution+=StringLookup.get(4177)+(int)d+StringLookup.get(4178)+(int)t+StringLookup.get(4179)+(int)p1+StringLookup.get(4180)+(int)(d/t*p1);
			solution+=StringLookup.get(4181)+NumberUtils.roundTo((a/b*c + d/t*p1),2)+StringLookup.get(4182);
			
			result=(a/b*c + d/t*p1);
			result=(NumberUtils.roundTo(result,2));
			title=StringLookup.get(4183);
		}
		else if(num==3){
			double a,b,a2,b1,c,c1,c2,c3,c4,c5,d,d1,e,f,f1,g,g1;
			a=randFunc.nextInt(5)+2;
			b=randFunc.nextInt(3)+2;
			// a2/b1 equals a, d1*e equals a^c1 and g*f1 equals a^c4, so the shown numbers reduce
			// to powers of a whose exponents combine into the answer.
			a2 = a * Math.pow(10, b);
			b1 = Math.pow(10, b);
			c=randFunc.nextInt(3)+2;
			c1=randFunc.nextInt(3)+2;
			c2=randFunc.nextInt(3)+2;
			d=Math.pow(a, c1);
			d1=d/Math.pow(10,c2);
			e=Math.pow(10,c2);
			c3=randFunc.nextInt(3)+3;
			c4=randFunc.nextInt(3)+2;
			c5=randFunc.nextInt(3)+2;
			f =Math.pow(a, c4);
			g=f/Math.pow(10,c5);
			f1=Math.pow(10,c5);
			g1=randFunc.nextInt(3) +2;
			DecimalFormat df = new DecimalFormat(StringLookup.get(4184));
			// c2 and c5 are at most 4, so d1 and g have at most four fraction digits, and a limit
			// of five shows them in full.
			df.setMaximumFractionDigits(5);
			qBody=problem.getString(StringLookup.get(4185));
			qBody=qBody.replace(StringLookup.get(4186), StringLookup.get(4187)+df.format(a2));
			qBody=qBody.replace(StringLookup.get(4188), StringLookup.get(4189)+df.format(b1));
			qBody=qBody.replace(StringLookup.get(4190), StringLookup.get(4191)+df.format(c));
			qBody=qBody.replace(StringLookup.get(4192), StringLookup.get(4193)+df.format(d1));
			qBody=qBody.replace(StringLookup.get(4194), StringLookup.get(4195)+df.format(e));
			qBody=qBody.replace(StringLookup.get(4196), StringLookup.get(4197)+df.format(c3));
			qBody=qBody.replace(StringLookup.get(4198), StringLookup.get(4199)+df.format(g));
			qBody=qBody.replace(StringLookup.get(4200), StringLookup.get(4201)+df.format(f1));
			qBody=qBody.replace(StringLookup.get(4202), StringLookup.get(4203)+df.format(g1));
			qBody=qBody.replace(StringLookup.get(4204), StringLookup.get(4205)+df.format(a));
			question=qBody;
			
			solution = StringLookup.get(4206)+(int)a+StringLookup.get(4207)+(int)a+StringLookup.get(4208)+df.format(a2)+StringLookup.get(4209)+df.format(b1)+StringLookup.get(4210)+df.format(c)+StringLookup.get(4211)+(int)a+StringLookup.get(4212)+c+StringLookup.get(4213);
			solution += df.format(d1)+StringLookup.get(4214)+df.format(e)+StringLookup.get(4215)+df.format(c3)+StringLookup.get(4216)+(int)a+StringLookup.get(4217)+c3*c1+StringLookup.get(4218);
			solution += df.format(g)+StringLookup.get(4219)+df.format(f1)+StringLookup.get(4220)+df.format(g1)+StringLookup.get(4221)+(int)a+StringLookup.get(4222)+c4*g1+StringLookup.get(4223);
			solution += (int)c+StringLookup.get(4224)+(int)(c3*c1)+StringLookup.get(4225)+(int)(c4*g1)+StringLookup.get(4226)+(int)(c-(c3*c1)+(c4*g1));
			
			// The exponent of a left after the three powers are combined, c - c3*c1 + c4*g1.
			result=(c-(c3*c1)+(c4*g1));
			title=StringLookup.get(4227);
		}
		else if(num==4){
			Double a,x,m,n,result;
			x=250+this.randFunc.nextInt(350)+0.0;
			m=10+this.randFunc.nextInt(35)+0.0;
			n=120+this.randFunc.nextInt(150)+0.0;
			result=x*m+n;
			a=25.0;
			// Searches upward from 26 for the first divisor of result. It always stops, since
			// result itself is at least 2620. For example x=250, m=10, n=120 gives 2620, whose
			// first divisor above 25 is 131, so the answer is 20.
			do{a++;}while(result%a!=0);
			question= NumberUtils.replaceTokens(true, problem.getString(StringLookup.get(4228)), x, m, n, a);
			
			solution = StringLookup.get(4229)+result.intValue()+StringLookup.get(4230)+a.intValue()+StringLookup.get(4231)+result/a+StringLookup.get(4232);
			
			this.result=result/a;
			title=StringLookup.get(4233);
		}
		else if(num==5){
			Double b,c1,x,result;
			b=6+this.randFunc.nextInt(10)+0.0;
			// c1 is 5 to 10 more than b, which keeps c1*c1 - b*b positive.
			c1=b+5+this.randFunc.nextInt(6)+0.0;
			x=5+this.randFunc.nextInt(6)+0.0;
			result=(c1*c1)-(b*b)+(x*x);
			// The question shows the total result, while the stored answer is x. For example b=6,
			// c1=11, x=5 gives 121 - 36 + 25 = 110.
			question=NumberUtils.replaceTokens(true, problem.getString(StringLookup.get(4234)), c1, b, x, result);
			
			solution = StringLookup.get(4235)+c1.intValue()+StringLookup.get(4236)+(c1*c1)+StringLookup.get(4237)+b.intValue()+StringLookup.get(4238)+(b*b)+StringLookup.get(4239)+c1.intValue()+StringLookup.get(4240)+b.intValue()+StringLookup.get(4241)+((c1*c1)-(b*b))+StringLookup.get(4242)+result+StringLookup.get(4243)+((c1*c1)-(b*b))+StringLookup.get(4244)+(x*x)+StringLookup.get(4245)+x.intValue()+StringLookup.get(4246);
			
			this.result=x;
			title=StringLookup.get(4247);
		}
		else if(num==6){
			Double a,x;
			int n;
			a=20+this.randFunc.nextInt(31)+0.0;
			x=15+this.randFunc.nextInt(30)+0.0;
			// a is at most 50, so the cube is at most 125000 and fits an int.
			n=a.intValue()*a.intValue()*a.intValue();
			question=NumberUtils.replaceTokens(true, problem.getString(StringLookup.get(4248)), n, x);
			
			solution = StringLookup.get(4249)+n+StringLookup.get(4250)+(a.intValue())+StringLookup.get(4251)+(a.intValue())+StringLookup.get(4252)+(x.intValue())+StringLookup.get(4253)+(a.intValue()+x.intValue())+StringLookup.get(4254);
			
			this.result=a.intValue()+x.intValue();
			title=StringLookup.get(4255);
		}
		else if(num==7){
			Double z,h,b,g;
			z=2000+(randFunc.nextInt(2000))+0.0;
			// Doubling makes z even in 4000 to 7998 and h even in 30 to 60. b is 2 or 4, so g is
			// 0.5 or 0.25.
			z*=2;
			h=15+(randFunc.nextInt(16))+0.0;
			h*=2;
			b=2+(randFunc.nextInt(2)*2)+0.0;
			g=1/b;
			question=NumberUtils.replaceTokens(true, problem.getString(StringLookup.get(4256)), z, h*h).replace(StringLookup.get(4257),StringLookup.get(4258)+NumberUtils.roundTo(g,2));
			solution=StringLookup.get(4259)+(h.intValue()*h.intValue())+StringLookup.get(4260)+(h.intValue())+StringLookup.get(4261)+(z.intValue())+StringLookup.get(4262)+(h.intValue())+StringLookup.get(4263)+(g)+StringLookup.get(4264)+(NumberUtils.roundTo((z-h)*g,2))+StringLookup.get(4265);
			
			// For example z=4000, h=30, g=0.5 gives (4000 - 30) * 0.5 = 1985.
			this.result=NumberUtils.roundTo((z-h)*g,2);
			title=StringLookup.get(4266);
		}
		else if(num==8){
			Double a,w,x1,x2,p2,p3,z;
        	w=2+this.randFunc.nextInt(8)+0.0;
	        // a is a multiple of w and p2 a multiple of x2, so both a/w and p2/x2 are whole
	        // numbers and p3 is a whole product.
	        a=w*(20+this.randFunc.nextInt(20));
	        x1=2+this.randFunc.nextInt(8)+0.0;
	        x2=2+this.randFunc.nextInt(8)+0.0;
	        p2=x2*(20+this.randFunc.nextInt(20));
	        z=2+this.randFunc.nextInt(8)+0.0;
	        p3=a/w*x1*(p2/x2)*z;
	        
	        question=NumberUtils.replaceTokens(true, problem.getString(StringLookup.get(4267)), a, x1, w, p2, z, x2, p3);
	        this.result=p2;
	        solution = StringLookup.get(4268)+p2.intValue()+StringLookup.get(4269);
	        title=StringLookup.get(4270);
		}
		else if (num==9){
			Double x1,x2,y1,y2,z;
			x1=2.0+(this.randFunc.nextInt(7));
			// y1 and y2 are multiples of x1 and x2, so the answer z * y1/x1 * y2/x2 is a whole
			// number.
			y1=x1*(10+this.randFunc.nextInt(7));
			x2=2.0+this.randFunc.nextInt(7);
			y2=x2*(10+this.randFunc.nextInt(7));
			z=2.0+this.randFunc.nextInt(7);
			this.question = NumberUtils.replaceTokens(true, problem.getString(StringLookup.get(4271)), z,y1,x1,y2,x2);
			solution  = StringLookup.get(4272)+(z * y1/x1 * y2/x2)+StringLookup.get(4273);
			this.result = (z * y1/x1 * y2/x2);
			this.title=StringLookup.get(4274);
		}
		else if (num==10){
			Double x=50+this.randFunc.nextInt(25)+0.0d;
			Double y=10+this.randFunc.nextInt(15)+0.0d;
			Double b=100+this.randFunc.nextInt(125)+0.0d;
			Double n=1d;
			// n is first tested at 2 and grows until x-y+b+n is a perfect square. For example
			// x=50, y=10, b=100 stops at n=4, where the sum is 144 and the root is 12.
			do{
				n++;
			}while(Math.sqrt(x-y+b+n)%1!=0);
			qBody = problem.getString(StringLookup.get(4275));
			question = NumberUtils.replaceTokens(true, qBody, x,y,b,n);
			solution = StringLookup.get(4276)+x.intValue()+StringLookup.get(4277) +y.intValue()+StringLookup.get(4278)+b.intValue()+StringLookup.get(4279)+n.intValue()+StringLookup.get(4280)+(x-y+b+n)+StringLookup.get(4281)+(x.intValue()-y.intValue() + b.intValue() + n.intValue())+StringLookup.get(4282)+(Math.sqrt(x-y+b+n))+StringLookup.get(4283);
			result = (Math.sqrt(x-y+b+n));
			title = StringLookup.get(4284);
		}
	}
	
	/**
	 * Nothing in generate sets bonus, hasChoices, reversed or choices. Their getters return 0.0,
	 * false and an array of four nulls.
	 */
	@Override public double getAnswer() {return result;}
	@Override public double getSecondAnswer() {return bonus;}
	@Override public String getSolution() {return solution;}
	@Override public String getTitle() {return title;}
	@Override public int getLastType(){return lastType;}
	@Override public String getQuestion() {return question;}
	@Override public boolean hasChoices(){return hasChoices;}
	@Override public boolean hasSecondAnswer() {return reversed;}
	@Override public String[] getChoices() {return choices;}
}
