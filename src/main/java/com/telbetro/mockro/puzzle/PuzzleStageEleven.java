/*
 * Builds one question stage for a level. Both the prompt and answer objects are parsed from
 * JsonKeys.simplificationTexts and passed, with the level, to a ConfigLoader, whose results fill
 * the fields returned by the PuzzleStage getters. Loading happens only in the constructor. Options
 * fall back to the base class's four looked-up strings.
 */
package com.telbetro.mockro.puzzle;

import android.content.Context;

import com.telbetro.mockro.problems.ConfigLoader;
import com.telbetro.mockro.problems.JsonKeys;
import com.telbetro.mockro.util.AppHelper;

import text.lookup.table.StringLookup;

import org.json.JSONObject;

public class PuzzleStageEleven extends PuzzleStage {

    private String question;
    private int level;
    private String hint;
    /**
     * Static and shared by every instance. It starts at 10 (21 - 11) and is overwritten with the
     * loader's spacing value each time a constructor gets that far.
     */
    public static int levelCount = 21 - 11;
    private double scaleY;
    private double scaleX;
    private boolean timed;
    private boolean shuffled;
    private JSONObject promptJson;
    private JSONObject answerJson;

    public PuzzleStageEleven(int level, Context context) {
        super();
        StringLookup.get(1412);
        try {
            this.level = level;
            promptJson = new JSONObject(JsonKeys.simplificationTexts);
            // Reads the same constant as the prompt, but this copy goes through
            // AppHelper.wrapJsonEntries.
            answerJson = AppHelper.wrapJsonEntries(new JSONObject(JsonKeys.simplificationTexts));
            ConfigLoader config = new ConfigLoader();
            config.load(promptJson, answerJson, level, StringLookup.get(1413));
            question = config.getLabel();
            hint = config.getCategory();
            config.getSourceTag();
            shuffled = config.isEnabled();
            timed = config.isVisible();
            scaleX = config.getMinDelay();
            scaleY = config.getMaxDelay();
            levelCount = config.getSpacing();
        } catch (Exception e) {
            // Wraps any parse or load failure unchecked, so no half-initialised stage escapes.
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the stored isVisible result.
     */
    public boolean hasChoices() {
        return timed;
    }

    public boolean hasSecondAnswer() {
        return shuffled;
    }

    public double getAnswer() {
        return scaleX;
    }

    public double getSecondAnswer() {
        return scaleY;
    }

    public int getLevel() {
        return level;
    }

    public String getSolution() {
        return hint;
    }

    public String getQuestion() {
        return question;
    }
}
