package com.telbetro.mockro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telbetro.mockro.R;
import com.telbetro.mockro.payment.PaymentDetail;

import java.util.List;

/**
 * List of subscription payments: each row shows the amount, the validity in days and the date paid.
 */
public class PaymentSummaryAdapter extends RecyclerView.Adapter<PaymentSummaryAdapter.RowHolder> {

    private final Context context;
    private final List<PaymentDetail> payments;

    public PaymentSummaryAdapter(Context context, List<PaymentDetail> payments) {
        this.context = context;
        this.payments = payments;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.item_payment_summary, parent, false);
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        PaymentDetail payment = payments.get(position);
        holder.amount.setText(context.getString(R.string.account_row_amount, String.valueOf(payment.getAmount())));
        holder.validity.setText(context.getString(R.string.account_row_validity, String.valueOf(payment.getValidityInDays())));
        holder.paidOn.setText(context.getString(R.string.account_row_paid_on, payment.getPaidOn()));
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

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
