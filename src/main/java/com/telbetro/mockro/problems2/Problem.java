/*
 * Defines what a generated problem exposes: question, title and solution texts, a numeric answer
 * with an optional second one, and optional choice strings. The constructor makes three
 * StringLookup calls and discards their results.
 */
package com.telbetro.mockro.problems2;

import text.lookup.table.StringLookup;

public abstract class Problem {

    public Problem() {
        super();
        StringLookup.get(2117);
        StringLookup.get(2118);
        StringLookup.get(2119);
    }

    public abstract String getSolution();

    public abstract String getTitle();

    public abstract int getLastType();

    public abstract String getQuestion();

    public abstract double getAnswer();

    public abstract double getSecondAnswer();

    public abstract boolean hasChoices();

    public abstract boolean hasSecondAnswer();

    public abstract String[] getChoices();
}
