/*
 * Lets the user choose how many months of ad removal to buy, shows the total, and records the
 * purchase window in preferences. onCreate sets the layout before initViews binds the views.
 * initViews then reads the stored expiry to decide whether the month picker is shown. Clicks
 * arrive through commonListener, which adjusts monthCount and re-renders the totals, or saves a
 * purchase and hides the picker. The expiry under adsRemovedTillKey is the shared state:
 * savePurchase writes it, and refreshAdStatus and showValidity read it.
 */
package com.telbetro.mockro.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.telbetro.mockro.R;
import com.telbetro.mockro.dialog.CustomDialog;
import com.telbetro.mockro.util.AppHelper;
import com.telbetro.mockro.util.Constants;

import store.prefs.PreferenceStore;

import java.util.Calendar;

public class RemoveAdActivity extends CustomDialog {
    private ImageButton plusButton, minusButton;
    private TextView adPerMonthPrice, monthsCount, paymentValue, adsRemovalValidityText;
    private Button removeAdButton;
    private PreferenceStore prefs;
    /**
     * Months selected in the picker; it starts at 3 and commonListener keeps it between 3 and 6.
     */
    private int monthCount = 3;
    private CardView selectMonthAdsPanel;

    /**
     * Compares the stored expiry with the current time in milliseconds; a missing key defaults to
     * 0, so without a purchase the picker is shown.
     */
    private void refreshAdStatus() {
        long removedTill = prefs.getLong(Constants.adsRemovedTillKey, 0);
        long now = Calendar.getInstance().getTimeInMillis();
        if (removedTill > now) {
            hideAdPanel();
        } else {
            selectMonthAdsPanel.setVisibility(View.VISIBLE);
            adsRemovalValidityText.setVisibility(View.GONE);
        }
    }

    private void hideAdPanel() {
        selectMonthAdsPanel.setVisibility(View.GONE);
        removeAdButton.setVisibility(View.GONE);
    }

    /**
     * Must run after setContentView, because every lookup resolves against the inflated layout.
     */
    private void initViews() {
        prefs = new PreferenceStore(this);
        plusButton = (ImageButton) AppHelper.findView(this, R.id.plus_button);
        minusButton = (ImageButton) AppHelper.findView(this, R.id.minus_button);
        adPerMonthPrice = (TextView) AppHelper.findView(this, R.id.ad_per_month_price);
        monthsCount = (TextView) AppHelper.findView(this, R.id.months_count);
        paymentValue = (TextView) AppHelper.findView(this, R.id.payment_value);
        selectMonthAdsPanel = findViewById(R.id.select_month_ads_panel);
        adsRemovalValidityText = (TextView) AppHelper.findView(this, R.id.ads_removal_validity_show);
        removeAdButton = (Button) AppHelper.findView(this, R.id.remove_ad_button);


        adPerMonthPrice.setText("100rs/month");
        refreshAdStatus();
        showValidity();
        updateMonthsAndPayment();
    }

    /**
     * The total is 100 per month, so the default 3 months shows 300 and the top value of 6 shows
     * 600.
     */
    private void updateMonthsAndPayment() {
        monthsCount.setText("" + monthCount);
        paymentValue.setText("" + monthCount * 100);
    }

    /**
     * With no purchase the default 0 is formatted as the epoch instant in the device time zone.
     */
    private void showValidity() {
        long timestampTill = prefs.getLong(Constants.adsRemovedTillKey, 0);
        Calendar till = Calendar.getInstance();
        till.setTimeInMillis(timestampTill);
        adsRemovalValidityText.setText("Ads are removed till \n" + till.getTime().toString());
    }

    /**
     * The purchase time and the derived expiry go through one editor and are applied together.
     */
    private void savePurchase() {
        long buyDate = Calendar.getInstance().getTimeInMillis();
        PreferenceStore.Editor editor = prefs.edit();
        // each selected month currently extends the ad-free period by one minute
        long timestampTill = buyDate + (60000L * monthCount);
        editor.putLong(Constants.adsBoughtOnKey, buyDate);
        editor.putLong(Constants.adsRemovedTillKey, timestampTill);
        editor.apply();
        Calendar buyedDate = Calendar.getInstance(), tillDate = Calendar.getInstance();
        buyedDate.setTimeInMillis(buyDate);
        tillDate.setTimeInMillis(timestampTill);
        Log.e("Buyed Date", buyedDate.getTime().toString());
        Log.e("Buyed Date", tillDate.getTime().toString());
    }

    public void commonListener(View view) {
        switch (view.getId()) {
            case R.id.plus_button:
                // The count increments only from 3 through 5, so it stops at 6; a further tap at 6
                // just re-renders 6 and 600.
                if (monthCount >= 3 && monthCount <= 5) {
                    monthCount++;
                }
                updateMonthsAndPayment();
                break;
            case R.id.minus_button:
                // Keeps the same floor of 3 as the initial value.
                if (monthCount > 3) {
                    monthCount--;
                }
                updateMonthsAndPayment();
                break;
            case R.id.pay_button_ad_removal:
                // The expiry is saved before the picker is hidden, so within the window
                // refreshAdStatus hides the picker on the next open as well.
                savePurchase();
                hideAdPanel();
                break;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_ad);
        initViews();
    }
}
