package com.telbetro.mockro.leaderboard2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telbetro.mockro.R;

/**
 * Caches the four child views of one leaderboard row so binding does not repeat findViewById on
 * every scroll.
 */
public class PlayerViewHolder extends RecyclerView.ViewHolder
{
    public TextView rankView;
    public TextView nameView;
    public TextView scoreView;
    public ImageView imageView;

    public PlayerViewHolder(View itemView)
    {
        super(itemView);

        // The fields assume the row layout declares these ids with these widget types; a missing id
        // leaves the field null, a wrong type throws ClassCastException here.
        rankView = (TextView) itemView.findViewById(R.id.player_rank);
        nameView = (TextView) itemView.findViewById(R.id.player_name);
        scoreView = (TextView) itemView.findViewById(R.id.player_score);
        imageView = (ImageView) itemView.findViewById(R.id.player_image);
    }
}
