/*
 * Binds PaymentDetail records to the same row layout and holder as PaymentDetailAdapter and
 * differs only in the record type it reads. Any change to item_payment_detail or
 * PaymentDetailAdapter.RowHolder affects both lists at once.
 */
package com.telbetro.mockro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telbetro.mockro.R;
import com.telbetro.mockro.payment.PaymentDetail;

import java.util.List;

/**
 * List of subscription payments, in the same row as PaymentDetailAdapter: amount, validity in
 * days and the date paid.
 */
public class PaymentSummaryAdapter extends RecyclerView.Adapter<PaymentDetailAdapter.RowHolder> {

    private final Context context;
    private final List<PaymentDetail> payments;

    public PaymentSummaryAdapter(Context context, List<PaymentDetail> payments) {
        this.context = context;
        this.payments = payments;
    }

    @Override
    public PaymentDetailAdapter.RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor; attachToRoot is false because
        // RecyclerView attaches rows itself.
        View row = LayoutInflater.from(context).inflate(R.layout.item_payment_detail, parent, false);
        return new PaymentDetailAdapter.RowHolder(row);
    }

    @Override
    public void onBindViewHolder(PaymentDetailAdapter.RowHolder holder, int position) {
        PaymentDetail payment = payments.get(position);
        // Uses the same three string resources as the ad-removal list, so equal values give
        // identical row text on both screens.
        holder.amount.setText(context.getString(R.string.account_row_amount, String.valueOf(payment.getAmount())));
        holder.validity.setText(context.getString(R.string.account_row_validity, String.valueOf(payment.getValidityInDays())));
        holder.paidOn.setText(context.getString(R.string.account_row_paid_on, payment.getPaidOn()));
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }
}
