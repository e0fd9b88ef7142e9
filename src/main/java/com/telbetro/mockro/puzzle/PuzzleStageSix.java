/*
 * Builds one question stage from JsonKeys.percentageQuestions and percentageSolutions. A
 * ConfigLoader receives both parsed objects and the level, and its results fill fields that the
 * PuzzleStage getters return as stored. Loading happens only in the constructor. Options are the
 * base class's fixed four looked-up strings, built fresh on each call.
 */
package com.telbetro.mockro.puzzle;

import android.content.Context;

import com.telbetro.mockro.problems.ConfigLoader;
import com.telbetro.mockro.problems.JsonKeys;
import com.telbetro.mockro.util.AppHelper;

import text.lookup.table.StringLookup;

import org.json.JSONObject;

public class PuzzleStageSix extends PuzzleStage {

    private String question;
    private int level;
    private String hint;
    /**
     * Static and shared by all instances. It starts at 10 (20 - 10) and is replaced by the
     * loader's spacing whenever a constructor completes that assignment.
     */
    public static int levelCount = 20 - 10;
    private double scaleY;
    private double scaleX;
    private boolean timed;
    private boolean shuffled;
    private JSONObject promptJson;
    private JSONObject answerJson;

    public PuzzleStageSix(int level, Context context) {
        super();
        StringLookup.get(1404);
        try {
            this.level = level;
            promptJson = new JSONObject(JsonKeys.percentageQuestions);
            // Only the solutions object passes through AppHelper.wrapJsonEntries before loading.
            answerJson = AppHelper.wrapJsonEntries(new JSONObject(JsonKeys.percentageSolutions));
            ConfigLoader config = new ConfigLoader();
            config.load(promptJson, answerJson, level, StringLookup.get(1405));
            question = config.getLabel();
            hint = config.getCategory();
            config.getSourceTag();
            shuffled = config.isEnabled();
            timed = config.isVisible();
            scaleX = config.getMinDelay();
            scaleY = config.getMaxDelay();
            levelCount = config.getSpacing();
        } catch (Exception e) {
            // Any parse or load failure is rethrown unchecked, so the caller gets no stage.
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the loader's isVisible result, stored in timed.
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
