package com.telbetro.mockro.puzzle;

import text.lookup.table.StringLookup;

/**
 * Base for every puzzle stage; each subclass supplies its own answer kind, answers, level,
 * solution and question.
 */
public abstract class PuzzleStage {

    public abstract boolean hasChoices();

    public abstract boolean hasSecondAnswer();

    public abstract double getAnswer();

    public abstract double getSecondAnswer();

    public abstract int getLevel();

    public abstract String getSolution();

    public abstract String getQuestion();

    /**
     * Default four options, rebuilt as a new array on every call. Stages that load their own
     * options override this.
     */
    public String[] getOptions() {

        String[] options = new String[4];
        options[0] = StringLookup.get(1387);
        options[1] = StringLookup.get(1388);
        options[2] = StringLookup.get(1389);
        options[3] = StringLookup.get(1390);

        return options;
    }
}
