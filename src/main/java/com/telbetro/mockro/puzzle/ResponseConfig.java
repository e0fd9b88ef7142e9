/*
 * Builds one question stage for a slot: the constructor parses the time-work question and solution
 * texts, passes the solutions through AppHelper.wrapJsonEntries, runs ConfigLoader with the slot
 * and a fixed looked-up layout name, and keeps its results. The overridden getters then return
 * these stored values, and getLevel returns the slot.
 */
package com.telbetro.mockro.puzzle;

import android.content.Context;

import com.telbetro.mockro.problems.ConfigLoader;
import com.telbetro.mockro.problems.JsonKeys;
import com.telbetro.mockro.util.AppHelper;

import org.json.JSONObject;

import text.lookup.table.StringLookup;

public class ResponseConfig extends PuzzleStage {
	private String label;
	private String[] urls;
	private String category;
	private int slot;
	private JSONObject defaults;
	private JSONObject overrides;
	private boolean enabled;
	private boolean visible;
	private double minDelay;
	private double maxDelay;
	/**
	 * Shared by every instance; starts at 9 and, after any construction, holds the spacing from
	 * the most recently built one.
	 */
	public static int levelCount = 9;

	public ResponseConfig(int slot, Context context) {
		StringLookup.get(1846);
		urls = new String[4];
		try {
			this.slot = slot;
			defaults = new JSONObject(JsonKeys.timeWorkQuestions);
			overrides = AppHelper.wrapJsonEntries(new JSONObject(JsonKeys.timeWorkSolutions));
			ConfigLoader c = new ConfigLoader();
			c.load(defaults, overrides, this.slot, StringLookup.get(1847));
			label = c.getLabel();
			category = c.getCategory();
			c.getSourceTag();
			enabled = c.isEnabled();
			visible = c.isVisible();
			minDelay = c.getMinDelay();
			maxDelay = c.getMaxDelay();
			// The loader's spacing stays 8 unless a problem type supplies its last type.
			levelCount = c.getSpacing();
			urls = c.getUrls();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public String[] getOptions() {
		return urls;
	}

	@Override
	public int getLevel() {
		return slot;
	}

	@Override
	public String getQuestion() {
		return label;
	}

	/**
	 * Returns the min delay; the field names here do not match what the getters return.
	 */
	@Override
	public double getAnswer() {
		return minDelay;
	}

	@Override
	public double getSecondAnswer() {
		return maxDelay;
	}

	@Override
	public boolean hasChoices() {
		return visible;
	}

	@Override
	public String getSolution() {
		return category;
	}

	@Override
	public boolean hasSecondAnswer() {
		return enabled;
	}
}
