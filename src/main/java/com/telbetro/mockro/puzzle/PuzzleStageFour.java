/*
 * Builds one multiple-choice stage from JsonKeys.mixtureQuestions and mixtureSolutions. Both
 * parsed objects and the level go to a ConfigLoader, and its results are copied into fields. The
 * question, solution, flags and two numeric answers are returned as stored, and getOptions returns
 * the loader's URL list instead of the base class's fixed labels.
 */
package com.telbetro.mockro.puzzle;

import android.content.Context;

import com.telbetro.mockro.problems.ConfigLoader;
import com.telbetro.mockro.problems.JsonKeys;
import com.telbetro.mockro.util.AppHelper;

import text.lookup.table.StringLookup;

import org.json.JSONObject;

public class PuzzleStageFour extends PuzzleStage {

    private String[] options;
    private String question;
    private String hint;
    private int level;
    /**
     * Static and shared across instances: 9 (10 - 1) until a constructor stores the loader's
     * spacing value, which then holds for every instance.
     */
    public static int levelCount = 10 - 1;
    private double scaleY;
    private double scaleX;
    private boolean timed;
    private boolean shuffled;
    private JSONObject promptJson;
    private JSONObject answerJson;

    public PuzzleStageFour(int level, Context context) {
        super();
        StringLookup.get(1400);
        // Placeholder only; getUrls replaces it on success, and any failure throws before the
        // object is usable.
        options = new String[4];
        try {
            this.level = level;
            promptJson = new JSONObject(JsonKeys.mixtureQuestions);
            answerJson = AppHelper.wrapJsonEntries(new JSONObject(JsonKeys.mixtureSolutions));
            ConfigLoader config = new ConfigLoader();
            config.load(promptJson, answerJson, level, StringLookup.get(1401));
            question = config.getLabel();
            hint = config.getCategory();
            config.getSourceTag();
            shuffled = config.isEnabled();
            timed = config.isVisible();
            scaleX = config.getMinDelay();
            scaleY = config.getMaxDelay();
            levelCount = config.getSpacing();
            options = config.getUrls();
        } catch (Exception ex) {
            // A parse or load failure reaches the caller as an unchecked exception.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Hands out the stored array reference, so edits by the caller change this stage's options.
     */
    public String[] getOptions() {
        return options;
    }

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

    public String getSolution() {
        return hint;
    }

    public String getQuestion() {
        return question;
    }

    public int getLevel() {
        return level;
    }
}
