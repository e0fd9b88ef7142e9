/*
 * Builds one question stage from JsonKeys.timeDistanceQuestions and timeDistanceSolutions. Both
 * parsed objects and the level are handed to a ConfigLoader, whose results are copied into fields.
 * The annotated overrides return those fields unchanged, and options come from the base class's
 * fixed four looked-up strings.
 */
package com.telbetro.mockro.puzzle;

import android.content.Context;

import com.telbetro.mockro.problems.ConfigLoader;
import com.telbetro.mockro.problems.JsonKeys;
import com.telbetro.mockro.util.AppHelper;

import text.lookup.table.StringLookup;

import org.json.JSONObject;

public class PuzzleStageTwelve extends PuzzleStage {

    private String question;
    private int level;
    private String hint;
    /**
     * Static and shared: it starts at 10 (22 - 12) and is replaced by the loader's spacing each
     * time a constructor reaches this step, so the last stage built sets it.
     */
    public static int levelCount = 22 - 12;
    private double scaleY;
    private double scaleX;
    private boolean timed;
    private boolean shuffled;
    private JSONObject promptJson;
    private JSONObject answerJson;

    public PuzzleStageTwelve(int level, Context context) {
        super();
        StringLookup.get(1844);
        try {
            this.level = level;
            promptJson = new JSONObject(JsonKeys.timeDistanceQuestions);
            // Only the solutions object is passed through AppHelper.wrapJsonEntries.
            answerJson = AppHelper.wrapJsonEntries(new JSONObject(JsonKeys.timeDistanceSolutions));
            ConfigLoader config = new ConfigLoader();
            config.load(promptJson, answerJson, level, StringLookup.get(1845));
            question = config.getLabel();
            hint = config.getCategory();
            config.getSourceTag();
            shuffled = config.isEnabled();
            timed = config.isVisible();
            scaleX = config.getMinDelay();
            scaleY = config.getMaxDelay();
            levelCount = config.getSpacing();
        }
        catch (Exception e) {
            // Rethrows any parse or load failure unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean hasChoices() {
        return timed;
    }

    @Override
    public boolean hasSecondAnswer() {
        return shuffled;
    }

    @Override
    public double getAnswer() {
        return scaleX;
    }

    @Override
    public double getSecondAnswer() {
        return scaleY;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public String getSolution() {
        return hint;
    }

    @Override
    public String getQuestion() {
        return question;
    }
}
