package com.telbetro.mockro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telbetro.mockro.fragment.model.IdLabel;

import java.util.List;

/**
 * Spinner adapter over id/label pairs: each row is the given layout with the label in the given
 * text view; the selected item is the IdLabel itself.
 */
public class SpinnerOptionAdapter extends ArrayAdapter<IdLabel> {

    /**
     * ArrayAdapter keeps its field id private, so it is held here for bind.
     */
    private final int textViewId;

    public SpinnerOptionAdapter(Context context, int layout, int textViewId, List<IdLabel> options) {
        super(context, layout, textViewId, options);
        this.textViewId = textViewId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Left alone, ArrayAdapter would show IdLabel's toString(); bind overwrites the text with
        // the label.
        return bind(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * Used for both the closed view and the drop-down, so both show the same label. The row layout
     * must contain textViewId.
     */
    private View bind(View row, int position) {
        TextView text = row.findViewById(textViewId);
        text.setText(getItem(position).getLabel());
        return row;
    }
}
