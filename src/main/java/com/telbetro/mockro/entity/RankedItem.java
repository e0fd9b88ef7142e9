/*
 * Carries either one practice result or a per-topic summary: question and answer counts, times,
 * score, ratio, and today's right, wrong and unattempted figures. DatabaseHelper.buildStatsValues
 * turns one into a stats row, and getStatsSummary fills a new one from several aggregate queries.
 * Instances order themselves by rounded score through compareTo.
 */
package com.telbetro.mockro.entity;

import com.telbetro.mockro.util.AppHelper;

/**
 * Implements raw Comparable, so compareTo receives an Object and casts it; comparing with anything
 * that is not a RankedItem throws ClassCastException.
 */
public class RankedItem implements Comparable {
    /**
     * buildStatsValues writes this into the date column, while getStatsSummary sets it to the
     * topic.
     */
    private String name;
    /**
     * Written to the topic column on insert; getStatsSummary fills it from a lookup-table entry
     * instead.
     */
    private String label;
    private long duration;
    /**
     * Rounded to five places when stored as a stats row, to three places when built by
     * getStatsSummary, and to whole numbers inside compareTo.
     */
    private double score;
    private int correctCount;
    private long timeTaken;
    private double ratio;
    private int todayRight;
    private int todayUnattempted;
    private int todayWrong;
    private int questionCount;
    private double avgTime;
    private int wrongCount;
    private String note;

    public void setName(String name) {
        this.name = name;
    }

    public void setTimeTaken(long timeTaken) {
        this.timeTaken = timeTaken;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int compareTo(Object o) {
        RankedItem next = (RankedItem) o;

        // Orders by score rounded to a whole number, so 7.4 and 7.0 compare as equal (both 7) and
        // 7.6 vs 7.0 gives 1.
        return Double.compare(AppHelper.roundHalfUp(score, 0), AppHelper.roundHalfUp(next.getScore(), 0));
    }

    public void setTodayWrong(int todayWrong) {
        this.todayWrong = todayWrong;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    public double getAvgTime() {
        return avgTime;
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

    public int getCorrectCount() {
        return correctCount;
    }

    public String getLabel() {
        return label;
    }

    public double getRatio() {
        return ratio;
    }

    public int getTodayRight() {
        return todayRight;
    }

    public int getTodayUnattempted() {
        return todayUnattempted;
    }

    public int getTodayWrong() {
        return todayWrong;
    }

    public long getTimeTaken() {
        return timeTaken;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public void setAvgTime(double avgTime) {
        this.avgTime = avgTime;
    }

    public void setTodayRight(int todayRight) {
        this.todayRight = todayRight;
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

    public void setTodayUnattempted(int todayUnattempted) {
        this.todayUnattempted = todayUnattempted;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
