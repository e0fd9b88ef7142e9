/*
 * Builds one question stage from JsonKeys.profitLossQuestions and profitLossSolutions. Both are
 * parsed and handed, with the level, to a ConfigLoader, and its results are copied into fields
 * that the PuzzleStage getters return unchanged. All loading happens in the constructor; after
 * that the object only reads its fields. Options come from the base class's fixed four-entry
 * array.
 */
package com.telbetro.mockro.puzzle;

import android.content.Context;

import com.telbetro.mockro.problems.ConfigLoader;
import com.telbetro.mockro.problems.JsonKeys;
import com.telbetro.mockro.util.AppHelper;

import text.lookup.table.StringLookup;

import org.json.JSONObject;

public class PuzzleStageEight extends PuzzleStage {

    private String question;
    private int level;
    private String hint;
    /**
     * Shared by every instance. It starts at 15 (25 - 10) and is replaced by the loader's spacing
     * value on each successful load, so it reflects the most recently built stage.
     */
    public static int levelCount = 25 - 10;
    private double scaleY;
    private double scaleX;
    private boolean timed;
    private boolean shuffled;
    private JSONObject promptJson;
    private JSONObject answerJson;

    public PuzzleStageEight(int level, Context context) {
        super();
        StringLookup.get(1408);
        try {
            this.level = level;
            promptJson = new JSONObject(JsonKeys.profitLossQuestions);
            // Only the solutions object is passed through AppHelper.wrapJsonEntries before
            // loading.
            answerJson = AppHelper.wrapJsonEntries(new JSONObject(JsonKeys.profitLossSolutions));
            ConfigLoader config = new ConfigLoader();
            config.load(promptJson, answerJson, level, StringLookup.get(1409));
            question = config.getLabel();
            hint = config.getCategory();
            config.getSourceTag();
            shuffled = config.isEnabled();
            timed = config.isVisible();
            scaleX = config.getMinDelay();
            scaleY = config.getMaxDelay();
            levelCount = config.getSpacing();
        } catch (Exception e) {
            // A JSON parse or load failure surfaces as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the loader's isVisible result, kept in timed.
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
