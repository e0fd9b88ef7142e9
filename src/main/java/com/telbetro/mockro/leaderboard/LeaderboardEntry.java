/*
 * Gson-mapped leaderboard row holding a player name and score, read from the JSON keys name and
 * score.
 */
package com.telbetro.mockro.leaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class LeaderboardEntry implements Comparable<LeaderboardEntry> {

    @Expose
    @SerializedName("score")
    private Double score;
    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Orders by descending score, so sorting puts the highest first, for example 90 before 75;
     * equal scores compare as 0.
     */
    @Override
    public int compareTo(LeaderboardEntry other) {
        if (Objects.equals(this.score, other.score))
            return 0;
        else if (this.score > other.score)
            return -1;
        else
            return 1;
    }

    public String getName() {
        return name;
    }


    public Double getScore() {
        return score;
    }


}
