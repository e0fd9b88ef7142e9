/*
 * Builds one multiple-choice stage from JsonKeys.pipesQuestions and pipesSolutions. Both parsed
 * objects go with the level into a ConfigLoader. Its results are stored once in fields that the
 * getters return unchanged, and getOptions gives back the loaded URL array instead of the base
 * class's four looked-up labels.
 */
package com.telbetro.mockro.puzzle;

import android.content.Context;

import com.telbetro.mockro.problems.ConfigLoader;
import com.telbetro.mockro.problems.JsonKeys;
import com.telbetro.mockro.util.AppHelper;

import text.lookup.table.StringLookup;

import org.json.JSONObject;

public class PuzzleStageSeven extends PuzzleStage {

    private String[] options;
    private String question;
    private String hint;
    private int level;
    /**
     * Shared static starting at 9 (17 - 8). Every constructor that reaches this step replaces it
     * with the loader's spacing, so the latest stage wins.
     */
    public static int levelCount = 17 - 8;
    private double scaleY;
    private double scaleX;
    private boolean timed;
    private boolean shuffled;
    private JSONObject promptJson;
    private JSONObject answerJson;

    public PuzzleStageSeven(int level, Context context) {
        super();
        StringLookup.get(1406);
        // Replaced by getUrls when loading succeeds; on failure the constructor throws, so this
        // array is never seen.
        options = new String[4];
        try {
            this.level = level;
            promptJson = new JSONObject(JsonKeys.pipesQuestions);
            answerJson = AppHelper.wrapJsonEntries(new JSONObject(JsonKeys.pipesSolutions));
            ConfigLoader config = new ConfigLoader();
            config.load(promptJson, answerJson, level, StringLookup.get(1407));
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
            // Rethrows any load or parse failure unchecked.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Gives out the stored array itself, so changes by the caller persist.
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
