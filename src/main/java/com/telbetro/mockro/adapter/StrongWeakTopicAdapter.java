/*
 * Shows RankedItem topics as rows of name and score in the list's own order; the adapter neither
 * sorts nor filters. Each bind reads the item at the row's position, so the list must stay in step
 * with the notifications the adapter receives.
 */
package com.telbetro.mockro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telbetro.mockro.R;
import com.telbetro.mockro.entity.RankedItem;

import java.util.ArrayList;

/**
 * Lists topic summaries in the order given (the practice hub passes them strongest first): one row
 * per topic with its name and score.
 */
public class StrongWeakTopicAdapter extends RecyclerView.Adapter<StrongWeakTopicAdapter.ViewHolder> {

    private final ArrayList<RankedItem> items;

    public StrongWeakTopicAdapter(ArrayList<RankedItem> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context inflates the row, and attachToRoot is false because RecyclerView
        // attaches it.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_strong_weak_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RankedItem item = items.get(position);
        holder.name.setText(item.getName());
        // The score is turned into text with String.valueOf, so a score of 7.5 shows as "7.5".
        holder.score.setText(String.valueOf(item.getScore()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the name and score views once per row so that binding only sets their text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView score;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.topic_name);
            score = itemView.findViewById(R.id.topic_score);
        }
    }
}
