/*
 * Binds a list of InvitedPerson records to RecyclerView rows, inflating item_invited_detail for
 * each row and filling two text views. The constructor keeps the caller's list itself, so later
 * changes to it show only after the caller notifies the adapter.
 */
package com.telbetro.mockro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telbetro.mockro.R;
import com.telbetro.mockro.payment.InvitedPerson;

import java.util.List;

/**
 * List of invited persons: each row shows who was invited and when.
 */
public class InvitedDetailsAdapter extends RecyclerView.Adapter<InvitedDetailsAdapter.RowHolder> {

    private final Context context;
    private final List<InvitedPerson> invitedPersons;

    public InvitedDetailsAdapter(Context context, List<InvitedPerson> invitedPersons) {
        this.context = context;
        this.invitedPersons = invitedPersons;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved.
        View row = LayoutInflater.from(context).inflate(R.layout.item_invited_detail, parent, false);
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        InvitedPerson person = invitedPersons.get(position);
        holder.invited.setText(person.getInvited());
        // The invited-on value is passed as the single format argument of account_row_invited_on,
        // so that resource must take one argument.
        holder.invitedOn.setText(context.getString(R.string.account_row_invited_on, person.getInvitedOn()));
    }

    @Override
    public int getItemCount() {
        return invitedPersons.size();
    }

    /**
     * Looks up the two text views once per inflated row, so each bind reuses them instead of
     * searching the row again.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView invited, invitedOn;

        RowHolder(View row) {
            super(row);
            invited = row.findViewById(R.id.invited_person);
            invitedOn = row.findViewById(R.id.invited_on);
        }
    }
}
