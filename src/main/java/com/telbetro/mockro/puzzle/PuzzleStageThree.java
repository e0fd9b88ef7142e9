/*
 * Builds one question stage from JsonKeys.compoundInterestQuestions and compoundInterestSolutions.
 * A ConfigLoader is given both parsed objects and the level, and its results are copied into
 * fields once. The PuzzleStage getters then return those fields unchanged, and options fall back
 * to the base class's fresh four-entry array of looked-up strings.
 */
package com.telbetro.mockro.puzzle;

import android.content.Context;

import com.telbetro.mockro.problems.ConfigLoader;
import com.telbetro.mockro.problems.JsonKeys;
import com.telbetro.mockro.util.AppHelper;

import text.lookup.table.StringLookup;

import org.json.JSONObject;

public class PuzzleStageThree extends PuzzleStage {

    private String question;
    private int level;
    private String hint;
    /**
     * Shared by every instance. It starts at 8 (11 - 3) and is overwritten with the loader's
     * spacing value on each successful construction.
     */
    public static int levelCount = 11 - 3;
    private double scaleY;
    private double scaleX;
    private boolean timed;
    private boolean shuffled;
    private JSONObject promptJson;
    private JSONObject answerJson;

    public PuzzleStageThree(int level, Context context) {
        super();
        StringLookup.get(1398);
        try {
            this.level = level;
            promptJson = new JSONObject(JsonKeys.compoundInterestQuestions);
            // Only the solutions object goes through AppHelper.wrapJsonEntries before loading.
            answerJson = AppHelper.wrapJsonEntries(new JSONObject(JsonKeys.compoundInterestSolutions));
            ConfigLoader config = new ConfigLoader();
            config.load(promptJson, answerJson, level, StringLookup.get(1399));
            question = config.getLabel();
            hint = config.getCategory();
            config.getSourceTag();
            shuffled = config.isEnabled();
            timed = config.isVisible();
            scaleX = config.getMinDelay();
            scaleY = config.getMaxDelay();
            levelCount = config.getSpacing();
        } catch (Exception e) {
            // Any parse or load failure is rethrown unchecked, so no stage with half-set fields is
            // returned.
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the loader's isVisible result, kept in timed.
     */
    public boolean hasChoices()
    {
        return timed;
    }

    public boolean hasSecondAnswer()
    {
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
