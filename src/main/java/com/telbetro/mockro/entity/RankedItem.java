package com.telbetro.mockro.entity;

import com.telbetro.mockro.util.AppHelper;

/**
 * Raw Comparable: comparing against a non-RankedItem throws ClassCastException.
 */
public class RankedItem implements Comparable {
    private String name;
    private String label;
    private long duration;
    private double score;
    private int attempts;
    private long timestamp;
    private double ratio;
    private int total;
    private int flagged;
    private int skipped;
    private int rank;
    private double weight;
    private int correct;
    private String note;

    public void setName(String name) {
        this.name = name;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int compareTo(Object o) {
        // A null argument throws NullPointerException at getScore.
        RankedItem next = (RankedItem) o;

        // Orders by score rounded to a whole number, so 7.4 and 7.0 compare as equal (both 7) and
        // 7.6 vs 7.0 gives 1.
        return Double.compare(AppHelper.roundHalfUp(score, 0), AppHelper.roundHalfUp(next.getScore(), 0));
    }

    public void setSkipped(int skipped) {
        this.skipped = skipped;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public double getWeight() {
        return weight;
    }

    public String getName() {

        return name;
    }

    public String getNote() {
        return note;
    }

    public double getScore() {
        return score;
    }

    public long getDuration() {
        return duration;
    }

    public int getAttempts() {
        return attempts;
    }

    public String getLabel() {
        return label;
    }

    public double getRatio() {
        return ratio;
    }

    public int getTotal() {
        return total;
    }

    public int getFlagged() {
        return flagged;
    }

    public int getSkipped() {
        return skipped;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getRank() {
        return rank;
    }

    public int getCorrect() {
        return correct;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setFlagged(int flagged) {
        this.flagged = flagged;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
