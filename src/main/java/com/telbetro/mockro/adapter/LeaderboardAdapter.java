/*
 * Fills leaderboard rows from a list of PlayerInfo, one row per element in the list's own order.
 * The adapter does no sorting, so the caller's order is the display order. Rows use
 * item_leaderboard and the views held by PlayerViewHolder.
 */
package com.telbetro.mockro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telbetro.mockro.R;
import com.telbetro.mockro.leaderboard2.PlayerViewHolder;
import com.telbetro.mockro.ranking.PlayerInfo;

import java.util.ArrayList;

/**
 * Leaderboard list: one row per player with the rank (PlayerInfo's rank), the name and the score
 * (PlayerInfo's score).
 */
public class LeaderboardAdapter extends RecyclerView.Adapter<PlayerViewHolder> {

    private final ArrayList<PlayerInfo> players;

    public LeaderboardAdapter(ArrayList<PlayerInfo> players) {
        this.players = players;
    }

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, since RecyclerView attaches
        // rows itself.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leaderboard, parent, false);
        return new PlayerViewHolder(row);
    }

    @Override
    public void onBindViewHolder(PlayerViewHolder holder, int position) {
        // Each bind reads the element at the current position and sets all three views, so nothing
        // from a recycled holder's previous player remains visible.
        PlayerInfo player = players.get(position);
        holder.rankView.setText(player.getRank());
        holder.nameView.setText(player.getName());
        holder.scoreView.setText(player.getScore());
    }

    @Override
    public int getItemCount() {
        return players.size();
    }
}
