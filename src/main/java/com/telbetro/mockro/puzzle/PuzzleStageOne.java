/*
 * Builds one multiple-choice stage from JsonKeys.ageQuestions and ageSolutions. A ConfigLoader
 * receives both parsed objects and the level, and its label, category, flags, delays, spacing and
 * URLs are copied into fields. The getters only return those stored values, and getOptions yields
 * the loaded URL array instead of the base class's fixed labels.
 */
package com.telbetro.mockro.puzzle;

import android.content.Context;

import com.telbetro.mockro.problems.ConfigLoader;
import com.telbetro.mockro.problems.JsonKeys;
import com.telbetro.mockro.util.AppHelper;

import text.lookup.table.StringLookup;

import org.json.JSONObject;

public class PuzzleStageOne extends PuzzleStage {

    private String[] options;
    private String question;
    private int level;
    private String hint;
    /**
     * Static and shared: it holds 9 (10 - 1) until any constructor stores the loader's spacing,
     * which then applies to all instances.
     */
    public static int levelCount = 10 - 1;
    private double scaleY;
    private double scaleX;
    private boolean timed;
    private boolean shuffled;
    private JSONObject promptJson;
    private JSONObject answerJson;

    public PuzzleStageOne(int level, Context context) {
        super();
        StringLookup.get(1392);
        // Temporary four-slot array, replaced by getUrls once loading succeeds.
        options = new String[4];
        try {
            this.level = level;
            promptJson = new JSONObject(JsonKeys.ageQuestions);
            answerJson = AppHelper.wrapJsonEntries(new JSONObject(JsonKeys.ageSolutions));
            ConfigLoader config = new ConfigLoader();
            config.load(promptJson, answerJson, level, StringLookup.get(1393));
            question = config.getLabel();
            hint = config.getCategory();
            config.getSourceTag();
            shuffled = config.isEnabled();
            timed = config.isVisible();
            scaleX = config.getMinDelay();
            scaleY = config.getMaxDelay();
            levelCount = config.getSpacing();
            options = config.getUrls();
        }
        catch (Exception ex) {
            // Turns any parse or load failure into an unchecked exception, so no partly loaded
            // stage is returned.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns the stored array reference, not a copy.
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
