/*
 * Renders AdRemovalDetail records as rows of item_payment_detail, formatting each field through a
 * string resource. Its RowHolder is package-visible and PaymentSummaryAdapter reuses it, so the
 * ids it looks up must stay in that layout for both lists.
 */
package com.telbetro.mockro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telbetro.mockro.R;
import com.telbetro.mockro.payment.AdRemovalDetail;

import java.util.List;

/**
 * List of ad-removal payments: each row shows the amount, the validity in days and the date paid.
 */
public class PaymentDetailAdapter extends RecyclerView.Adapter<PaymentDetailAdapter.RowHolder> {

    private final Context context;
    private final List<AdRemovalDetail> details;

    public PaymentDetailAdapter(Context context, List<AdRemovalDetail> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.item_payment_detail, parent, false);
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        AdRemovalDetail detail = details.get(position);
        // Amount and validity are converted with String.valueOf before formatting, so they show as
        // Java prints them; for example, a validity of 30 becomes "30" inside
        // account_row_validity.
        holder.amount.setText(context.getString(R.string.account_row_amount, String.valueOf(detail.getAmount())));
        holder.validity.setText(context.getString(R.string.account_row_validity, String.valueOf(detail.getValidityInDays())));
        // The paid-on value goes into account_row_paid_on as it is, with no conversion.
        holder.paidOn.setText(context.getString(R.string.account_row_paid_on, detail.getPaidOn()));
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    /**
     * Static and non-private so other adapters in this package can build the same row; the three
     * ids must exist in item_payment_detail, or these fields stay null.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView amount, validity, paidOn;

        RowHolder(View row) {
            super(row);
            amount = row.findViewById(R.id.payment_amount);
            validity = row.findViewById(R.id.payment_validity);
            paidOn = row.findViewById(R.id.payment_paid_on);
        }
    }
}
