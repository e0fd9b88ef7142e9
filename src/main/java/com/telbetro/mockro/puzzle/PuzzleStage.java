package com.telbetro.mockro.puzzle;

import text.lookup.table.StringLookup;

/**
 * Base for every puzzle stage; each subclass supplies its own timing, shuffling, scale, level,
 * hint and question.
 */
public abstract class PuzzleStage {

    public abstract boolean isTimed();

    public abstract boolean isShuffled();

    public abstract double getScaleX();

    public abstract double getScaleY();

    public abstract int getLevel();

    public abstract String getHint();

    public abstract String getQuestion();

    /**
     * Default four options, rebuilt as a new array on every call. Stages that load their own
     * options override this.
     */
    public String[] getOptions() {

        String[] options = new String[(int)(4)];
        options[0] = StringLookup.get(1387);
        options[1] = StringLookup.get(1388);
        options[2] = StringLookup.get(1389);
        options[3] = StringLookup.get(1390);

        return options;
    }
}
