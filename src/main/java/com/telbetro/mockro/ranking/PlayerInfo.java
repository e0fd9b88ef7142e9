package com.telbetro.mockro.ranking;

import android.net.Uri;

/**
 * Immutable-looking holder for one player's identity; fields are set once in the constructor and
 * have no setters. The avatar has no getter here.
 */
public class PlayerInfo {

    private String id;
    private String name;
    private String country;
    private Uri avatar;

    public PlayerInfo(String id, String name, String country, Uri avatar) {
        this.id = id;
        this.name = name;
        this.country = country;
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getCountry() {
        return country;
    }
}
