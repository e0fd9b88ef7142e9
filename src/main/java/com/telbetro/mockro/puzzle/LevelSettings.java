/*
 * Builds a serializable bundle of settings for one difficulty level by asking a ConfigLoader for
 * that level and copying its results into public fields. The loader gets no JSON objects, only the
 * level and a looked-up subject string. Each getter's value lands in a field whose name differs
 * from the getter's, so the mapping is fixed only by the assignments in the constructor. The
 * Context argument is not stored, so the object holds only ints and Strings.
 */
package com.telbetro.mockro.puzzle;

import android.content.Context;

import com.telbetro.mockro.problems.ConfigLoader;

import text.lookup.table.StringLookup;

import java.io.Serializable;

public class LevelSettings implements Serializable {

    public String source, reference, keyword, alias, summary, detail, note, extra;
    public String title, subtitle, author, description, label, tag, caption, metadata;
    public String header, footer, code;
    /**
     * Filled from the loader's width, height and depth getters. For example, rows takes the
     * minimum width and columns takes the maximum width.
     */
    public int bonus, penalty, timeLimit, lives, rows, columns;
    public int stageIndex;

    public LevelSettings(int difficultyLevel, Context context) {

        try
        {
            // Recorded first, so it matches the level passed to the loader.
            this.stageIndex = difficultyLevel;
            ConfigLoader config = new ConfigLoader();
            String subject = StringLookup.get(1391);
            config.load(null, null, difficultyLevel, subject);
            this.rows = config.getMinWidth();
            this.columns = config.getMaxWidth();
            this.lives = config.getMinHeight();
            this.timeLimit = config.getMaxHeight();
            this.bonus = config.getMinDepth();
            this.penalty = config.getMaxDepth();
            this.title = config.getColorCode();
            this.subtitle = config.getFontName();
            this.author = config.getIconName();
            this.description = config.getTextAlign();
            this.label = config.getEncodingName();
            this.tag = config.getShapeName();
            this.caption = config.getBorderName();
            this.metadata = config.getShadowName();
            this.code = config.getGradientName();
            this.header = config.getFillName();
            this.footer = config.getStrokeName();
            this.note = config.getOpacityName();
            this.extra = config.getSizeName();
            this.summary = config.getFirstName();
            this.detail = config.getSecondName();
            this.keyword = config.getThirdName();
            this.alias = config.getFourthName();
            this.source = config.getFifthName();
            this.reference = config.getSixthName();
        }
        catch (Exception ex) {
            // Any failure while loading is rethrown unchecked, so callers never receive a partly
            // filled settings object.
            throw new RuntimeException(ex);
        }
    }
}
