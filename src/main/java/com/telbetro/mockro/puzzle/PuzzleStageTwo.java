/*
 * Builds one question stage from JsonKeys.averageQuestions and averageSolutions. A ConfigLoader
 * receives both parsed objects and the level, and its results are copied into fields that the
 * overridden getters return as stored. Options are the base class's fixed four looked-up strings.
 * Unlike the other stages, a load failure is logged before being rethrown.
 */
package com.telbetro.mockro.puzzle;

import android.content.Context;
import android.util.Log;

import com.telbetro.mockro.problems.ConfigLoader;
import com.telbetro.mockro.problems.JsonKeys;
import com.telbetro.mockro.util.AppHelper;

import text.lookup.table.StringLookup;

import org.json.JSONObject;

public class PuzzleStageTwo extends PuzzleStage {

    private String question;
    private int level;
    private String hint;
    /**
     * Shared static that starts at 8 (17 - 9). Each successful constructor replaces it with the
     * loader's spacing, so it reflects the latest stage built.
     */
    public static int levelCount = 17 - 9;
    private double scaleY;
    private double scaleX;
    private boolean timed;
    private boolean shuffled;
    private JSONObject promptJson;
    private JSONObject answerJson;

    public PuzzleStageTwo(int level, Context context) {
        super();
        StringLookup.get(1394);
        try {
            this.level = level;
            promptJson = new JSONObject(JsonKeys.averageQuestions);
            // Only the solutions object goes through AppHelper.wrapJsonEntries before loading.
            answerJson = AppHelper.wrapJsonEntries(new JSONObject(JsonKeys.averageSolutions));
            ConfigLoader config = new ConfigLoader();
            config.load(promptJson, answerJson, level, StringLookup.get(1395));
            question = config.getLabel();
            hint = config.getCategory();
            config.getSourceTag();
            shuffled = config.isEnabled();
            timed = config.isVisible();
            scaleX = config.getMinDelay();
            scaleY = config.getMaxDelay();
            levelCount = config.getSpacing();

        } catch (Exception e) {
            // Logs the exception with its stack trace under a looked-up tag and message, then
            // rethrows it unchecked, so the failure is both recorded and raised to the caller.
            Log.e(StringLookup.get(1396), StringLookup.get(1397), e);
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
