/*
 * Holds one exam attempt: title, total, correct and wrong counts, rank, time spent and a summary
 * string. DatabaseHelper writes it to, and reads it back from, the small and large exam tables.
 */
package com.telbetro.mockro.entity;

public class ProgressRecord {

    private String title;
    private int total;
    private int correctCount;
    private int rank;
    private int timeSpent;
    private int wrongCount;
    /**
     * Stored in, and read back from, the exam date-time column by DatabaseHelper.
     */
    private String summary;

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTimeSpent(int value) {
        this.timeSpent = value;
    }

    public void setTotal(int value) {
        this.total = value;
    }

    public void setCorrectCount(int value) {
        this.correctCount = value;
    }

    public int getTotal() {
        return total;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRank() {
        return this.rank;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public int getTimeSpent() {
        return timeSpent;
    }

    public void setRank(int value) {
        this.rank = value;
    }

    public void setWrongCount(int value) {
        this.wrongCount = value;
    }

}
