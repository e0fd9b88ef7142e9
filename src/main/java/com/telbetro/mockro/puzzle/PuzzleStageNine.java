/*
 * Builds one multiple-choice stage from JsonKeys.ratioQuestions and ratioSolutions. The parsed
 * objects and the level are loaded into a ConfigLoader, whose values are copied into fields once.
 * After that the getters only read those fields. getOptions overrides the base class to return the
 * loaded URL array rather than four looked-up labels.
 */
package com.telbetro.mockro.puzzle;

import android.content.Context;

import com.telbetro.mockro.problems.ConfigLoader;
import com.telbetro.mockro.problems.JsonKeys;
import com.telbetro.mockro.util.AppHelper;

import text.lookup.table.StringLookup;

import org.json.JSONObject;

public class PuzzleStageNine extends PuzzleStage {

    private String[] options;
    private String question;
    private String hint;
    private int level;
    /**
     * Shared static that starts at 8 (18 - 10). Each successful constructor overwrites it with the
     * loader's spacing, so its value belongs to the latest stage built.
     */
    public static int levelCount = 18 - 10;
    private double scaleY;
    private double scaleX;
    private boolean timed;
    private boolean shuffled;
    private JSONObject promptJson;
    private JSONObject answerJson;

    public PuzzleStageNine(int level, Context context) {
        super();
        StringLookup.get(1410);
        // Overwritten by getUrls on success; a failure throws, so this empty array is never
        // exposed.
        options = new String[4];
        try {
            this.level = level;
            promptJson = new JSONObject(JsonKeys.ratioQuestions);
            answerJson = AppHelper.wrapJsonEntries(new JSONObject(JsonKeys.ratioSolutions));
            ConfigLoader config = new ConfigLoader();
            config.load(promptJson, answerJson, level, StringLookup.get(1411));
            question = config.getLabel();
            hint = config.getCategory();
            config.getSourceTag();
            shuffled = config.isEnabled();
            timed = config.isVisible();
            scaleX = config.getMinDelay();
            scaleY = config.getMaxDelay();
            levelCount = config.getSpacing();
            options = config.getUrls();
        } catch (Exception e) {
            // Wraps any checked or unchecked failure so the constructor throws unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the field's array itself; callers that modify it alter what later calls see.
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
