/*
 * Builds one multiple-choice stage from JsonKeys.partnershipQuestions and partnershipSolutions. A
 * ConfigLoader is loaded with both parsed objects and the level. Its label, category, flags,
 * delays, spacing and URL list are copied into fields. The getters only return those fields, and
 * getOptions replaces the base class's fixed labels with the loaded list.
 */
package com.telbetro.mockro.puzzle;

import android.content.Context;

import com.telbetro.mockro.problems.ConfigLoader;
import com.telbetro.mockro.problems.JsonKeys;
import com.telbetro.mockro.util.AppHelper;

import text.lookup.table.StringLookup;

import org.json.JSONObject;

public class PuzzleStageFive extends PuzzleStage {

    private String[] options;
    private String question;
    private String hint;
    private int level;
    /**
     * Shared static; starts at 9 (10 - 1) and is replaced by the loader's spacing on every
     * successful construction, so the last stage built decides its value.
     */
    public static int levelCount = 10 - 1;
    private double scaleY;
    private double scaleX;
    private boolean timed;
    private boolean shuffled;
    private JSONObject promptJson;
    private JSONObject answerJson;

    public PuzzleStageFive(int level, Context context) {
        super();
        StringLookup.get(1402);
        // This empty four-slot array is overwritten by getUrls once loading succeeds. A failure
        // throws, so this array is never returned.
        options = new String[4];
        try {
            this.level = level;
            promptJson = new JSONObject(JsonKeys.partnershipQuestions);
            answerJson = AppHelper.wrapJsonEntries(new JSONObject(JsonKeys.partnershipSolutions));
            ConfigLoader config = new ConfigLoader();
            config.load(promptJson, answerJson, level, StringLookup.get(1403));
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
            // Rethrows any parse or load failure unchecked.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns the stored array itself, not a copy, so a caller's changes show up in later calls.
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
