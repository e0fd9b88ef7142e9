/*
 * Turns two JSON objects, an int and a layout name into a set of readable values: load stores its
 * arguments and calls selectStrategy, which picks one generator by the name and copies that
 * generator's outputs into the fields the getters return. Thirteen names each build a Problem
 * subtype from the JSON and the int, filling question, solution, title, two flags, two answers,
 * type and choices. One name builds a MathPuzzleGenerator from the int alone and fills six numbers
 * and nineteen phrases instead. Getters read plain fields, so before a load they return defaults
 * or nulls.
 */
package com.telbetro.mockro.problems;

import com.telbetro.mockro.problems2.ArithmeticProblem;
import com.telbetro.mockro.problems2.FinanceProblem;
import com.telbetro.mockro.problems2.LevelProblem;
import com.telbetro.mockro.problems2.MathPuzzleGenerator;
import com.telbetro.mockro.problems2.MathProblem;
import com.telbetro.mockro.problems2.MathProblem2;
import com.telbetro.mockro.problems2.MathProblem3;
import com.telbetro.mockro.problems2.MathProblem4;
import com.telbetro.mockro.problems2.MathProblem5;
import com.telbetro.mockro.problems2.PercentProblem;
import com.telbetro.mockro.problems2.Problem;
import com.telbetro.mockro.problems2.ProblemGenerator;
import com.telbetro.mockro.problems2.WordProblem;
import com.telbetro.mockro.problems2.WordProblem2;
import com.telbetro.mockro.problems2.WordProblem3;

import org.json.JSONException;
import org.json.JSONObject;

import text.lookup.table.StringLookup;

public class ConfigLoader {
	private JSONObject defaults;
	private JSONObject overrides;
	private double maxDelay;
	private String label;
	private String category;
	private double minDelay;
	private int retryLimit;
	/**
	 * Starts as four nulls and is replaced, not filled, by the array a problem returns from
	 * getChoices; a layout that builds no problem leaves it unchanged.
	 */
	private String[] urls = new String[4];
	private int minWidth;
	private int maxWidth;
	private int minHeight;
	private int maxHeight;
	private int minDepth;
	private int maxDepth;

	private String colorCode;
	private String fontName;
	private String iconName;
	private String textAlign;
	private String encodingName;
	private String shapeName;
	private String borderName;
	private String shadowName;
	private String gradientName;
	private String fillName;
	private String strokeName;
	private String opacityName;
	private String sizeName;
	private String firstName;
	private String secondName;
	private String thirdName;
	private String fourthName;
	private String fifthName;
	private String sixthName;

	private String layout;
	/**
	 * Holds a looked-up default until a problem replaces it with its title; the puzzle kind and
	 * unmatched names keep the current value.
	 */
	private String sourceTag = StringLookup.get(1900);
	/**
	 * Starts at 8; callers receive this value unless a problem overwrites it with its last type.
	 */
	private int spacing = 8;
	private boolean enabled;
	private boolean visible;

	/**
	 * Compares layout against looked-up names in order, and the first equal one wins; layout must
	 * be non-null because equals is called on it. Fields the taken branch does not assign keep
	 * what an earlier load put there, so reusing one loader for different kinds can mix results.
	 */
	private void selectStrategy() throws JSONException {
		Problem problem;
		if (layout.equals(StringLookup.get(1901))) {
			problem = new ProblemGenerator(defaults, overrides, retryLimit);
		} else if (layout.equals(StringLookup.get(1902))) {
			problem = new FinanceProblem(defaults, overrides, retryLimit);
		} else if (layout.equals(StringLookup.get(1903))) {
			problem = new PercentProblem(defaults, overrides, retryLimit);
		} else if (layout.equals(StringLookup.get(1904))) {
			problem = new LevelProblem(defaults, overrides, retryLimit);
		} else if (layout.equals(StringLookup.get(1905))) {
			problem = new ArithmeticProblem(defaults, overrides, retryLimit);
		} else if (layout.equals(StringLookup.get(1906))) {
			problem = new WordProblem(defaults, overrides, retryLimit);
		} else if (layout.equals(StringLookup.get(1907))) {
			problem = new MathProblem(defaults, overrides, retryLimit);
		} else if (layout.equals(StringLookup.get(1908))) {
			problem = new WordProblem2(defaults, overrides, retryLimit);
		} else if (layout.equals(StringLookup.get(1909))) {
			problem = new WordProblem3(defaults, overrides, retryLimit);
		} else if (layout.equals(StringLookup.get(1910))) {
			problem = new MathProblem2(defaults, overrides, retryLimit);
		} else if (layout.equals(StringLookup.get(1911))) {
			problem = new MathProblem3(defaults, overrides, retryLimit);
		} else if (layout.equals(StringLookup.get(1912))) {
			problem = new MathProblem4(defaults, overrides, retryLimit);
		} else if (layout.equals(StringLookup.get(1913))) {
			problem = new MathProblem5(defaults, overrides, retryLimit);
		} else if (layout.equals(StringLookup.get(1914))) {
			// This kind takes only the int, and the JSON objects play no part; its six numbers go
			// to the width, height and depth fields and its nineteen phrases to the name fields,
			// Phrase1 to Phrase19 in order.
			MathPuzzleGenerator config = new MathPuzzleGenerator(retryLimit);
			this.minWidth = config.getNumber1();
			this.maxWidth = config.getNumber2();
			this.minHeight = config.getNumber3();
			this.maxHeight = config.getNumber4();
			this.minDepth = config.getNumber5();
			this.maxDepth = config.getNumber6();
			this.colorCode = config.getPhrase1();
			this.fontName = config.getPhrase2();
			this.iconName = config.getPhrase3();
			this.textAlign = config.getPhrase4();
			this.encodingName = config.getPhrase5();
			this.shapeName = config.getPhrase6();
			this.borderName = config.getPhrase7();
			this.shadowName = config.getPhrase8();
			this.gradientName = config.getPhrase9();
			this.fillName = config.getPhrase10();
			this.strokeName = config.getPhrase11();
			this.opacityName = config.getPhrase12();
			this.sizeName = config.getPhrase13();
			this.firstName = config.getPhrase14();
			this.secondName = config.getPhrase15();
			this.thirdName = config.getPhrase16();
			this.fourthName = config.getPhrase17();
			this.fifthName = config.getPhrase18();
			this.sixthName = config.getPhrase19();
			// This kind only fills the puzzle fields above
			problem = null;
		} else {
			// An unmatched name builds nothing and assigns no field, so no error signals the miss.
			problem = null;
		}
		// Every problem kind writes these same nine fields together, so after one load they all
		// come from a single problem.
		if (problem != null) {
			this.label = problem.getQuestion();
			this.category = problem.getSolution();
			this.sourceTag = problem.getTitle();
			this.enabled = problem.hasSecondAnswer();
			this.visible = problem.hasChoices();
			this.minDelay = problem.getAnswer();
			this.maxDelay = problem.getSecondAnswer();
			this.spacing = problem.getLastType();
			this.urls = problem.getChoices();
		}
	}

	public int getMaxDepth() {
		return maxDepth;
	}

	public String getLabel() {
		return label;
	}

	public String getFillName() {
		return fillName;
	}

	public String getStrokeName() {
		return strokeName;
	}

	public String getOpacityName() {
		return opacityName;
	}

	public String getSizeName() {
		return sizeName;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * All four arguments are stored first because selectStrategy reads them from the fields; any
	 * JSONException raised while the chosen generator is built passes out to the caller.
	 */
	public void load(JSONObject data, JSONObject data2, int i, String layoutName) throws JSONException {
		defaults = data;
		overrides = data2;
		retryLimit = i;
		layout = layoutName;
		selectStrategy();
	}

	public double getMinDelay() {
		return minDelay;
	}

	public double getMaxDelay() {
		return maxDelay;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getEncodingName() {
		return encodingName;
	}

	public String getColorCode() {
		return colorCode;
	}

	public String getSecondName() {
		return secondName;
	}

	public String getShadowName() {
		return shadowName;
	}

	public String getIconName() {
		return iconName;
	}

	public String getThirdName() {
		return thirdName;
	}

	public String getShapeName() {
		return shapeName;
	}

	public String getFontName() {
		return fontName;
	}

	public String getFourthName() {
		return fourthName;
	}

	public String getGradientName() {
		return gradientName;
	}

	public String getTextAlign() {
		return textAlign;
	}

	public String getFifthName() {
		return fifthName;
	}

	public String getBorderName() {
		return borderName;
	}

	public String getSixthName() {
		return sixthName;
	}

	public String getCategory() {
		return category;
	}

	public String getSourceTag() {
		return sourceTag;
	}

	public int getSpacing() {
		return spacing;
	}

	public int getMinWidth() {
		return minWidth;
	}

	public int getMaxWidth() {
		return maxWidth;
	}

	public int getMinHeight() {
		return minHeight;
	}

	public int getMaxHeight() {
		return maxHeight;
	}

	public int getMinDepth() {
		return minDepth;
	}

	/**
	 * Returns the stored array itself, not a copy, so a caller's changes to its elements show up
	 * in later calls.
	 */
	public String[] getUrls() {
		return urls;
	}
}
