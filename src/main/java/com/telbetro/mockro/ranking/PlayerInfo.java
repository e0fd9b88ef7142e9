package com.telbetro.mockro.ranking;

import android.net.Uri;

/**
 * Immutable-looking holder for one leaderboard row (rank, name and score); fields are set once in
 * the constructor and have no setters. The avatar has no getter here.
 */
public class PlayerInfo {

    private String rank;
    private String name;
    private String score;
    private Uri avatar;

    public PlayerInfo(String rank, String name, String score, Uri avatar) {
        this.rank = rank;
        this.name = name;
        this.score = score;
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public String getRank() {
        return rank;
    }

    public String getScore() {
        return score;
    }
}
