/*
 * Gson-mapped rank response carrying today's rank, all-time rank and score from the JSON keys
 * todayRank, allTimeRank and score; the boxed types let missing keys stay null.
 */
package com.telbetro.mockro.leaderboard.rank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RankSummary {

    @Expose
    @SerializedName("todayRank")
    private Integer todayRank;
    @Expose
    @SerializedName("allTimeRank")
    private Integer allTimeRank;
    @Expose
    @SerializedName("score")
    private Double score;

    public Integer getAllTimeRank() {
        return allTimeRank;
    }

    public Double getScore() {
        return score;
    }

    public Integer getTodayRank() {
        return todayRank;
    }
}
