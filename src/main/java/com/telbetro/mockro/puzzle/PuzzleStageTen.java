/*
 * Builds one question stage from JsonKeys.simpleInterestQuestions and simpleInterestSolutions.
 * Both parsed objects and the level are loaded into a ConfigLoader, whose label, category, flags,
 * delays and spacing are copied into fields. The PuzzleStage getters return those fields
 * unchanged, and options come from the base class's four fixed looked-up strings.
 */
package com.telbetro.mockro.puzzle;

import android.content.Context;

import com.telbetro.mockro.problems.ConfigLoader;
import com.telbetro.mockro.problems.JsonKeys;
import com.telbetro.mockro.util.AppHelper;

import text.lookup.table.StringLookup;

import org.json.JSONObject;

public class PuzzleStageTen extends PuzzleStage {

    private String question;
    private int level;
    private String hint;
    /**
     * Shared static that starts at 15 (25 - 10). Each successful constructor overwrites it with
     * the loader's spacing, so it tracks the most recent stage.
     */
    public static int levelCount = 25 - 10;
    private double scaleY;
    private double scaleX;
    private boolean timed;
    private boolean shuffled;
    private JSONObject promptJson;
    private JSONObject answerJson;

    public PuzzleStageTen(int level, Context context) {
        super();
        StringLookup.get(1414);
        try {
            this.level = level;
            promptJson = new JSONObject(JsonKeys.simpleInterestQuestions);
            // Only the solutions object is passed through AppHelper.wrapJsonEntries.
            answerJson = AppHelper.wrapJsonEntries(new JSONObject(JsonKeys.simpleInterestSolutions));
            ConfigLoader config = new ConfigLoader();
            config.load(promptJson, answerJson, level, StringLookup.get(1415));
            question = config.getLabel();
            hint = config.getCategory();
            config.getSourceTag();
            shuffled = config.isEnabled();
            timed = config.isVisible();
            scaleX = config.getMinDelay();
            scaleY = config.getMaxDelay();
            levelCount = config.getSpacing();
        } catch (Exception e) {
            // Any parse or load failure is rethrown unchecked.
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
