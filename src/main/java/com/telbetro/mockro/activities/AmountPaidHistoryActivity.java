/*
 * Shows payment history in the same way: the settings JSON from DatabaseHelper is parsed with Gson
 * into AccountInfo, and its payment details feed a PaymentSummaryAdapter in a vertical
 * RecyclerView. It also reveals the device's Android ID, but only for one particular value stored
 * under Constants.prefsKey. listener handles the back button.
 */
package com.telbetro.mockro.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telbetro.mockro.R;
import com.telbetro.mockro.adapter.PaymentSummaryAdapter;
import com.telbetro.mockro.database.DatabaseHelper;
import com.telbetro.mockro.payment.AccountInfo;
import com.telbetro.mockro.payment.PaymentDetail;
import com.telbetro.mockro.util.AppHelper;
import com.telbetro.mockro.util.Constants;

import com.google.gson.Gson;
import store.prefs.PreferenceStore;

import text.lookup.table.StringLookup;

import java.util.List;

public class AmountPaidHistoryActivity extends AppCompatActivity {

    private DatabaseHelper session;
    private Gson jsonParser;
    private PreferenceStore prefs;
    private RecyclerView recyclerView;

    private TextView androidIdView;

    public void listener(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amount_paid_history);
        session = new DatabaseHelper(this);
        jsonParser = new Gson();
        prefs = new PreferenceStore(this);

        androidIdView = findViewById(R.id.android_id);

        // Constants.prefsKey holds the value IntroActivity saves at login, and StringLookup.a(52)
        // is the fallback when it is absent. The ID view is made visible and filled only when the
        // stored value equals StringLookup.a(53); otherwise it keeps the visibility set in the
        // layout.
        if(prefs.getString(Constants.prefsKey, StringLookup.a(52)).equals(StringLookup.a(53))) {
            androidIdView.setVisibility(View.VISIBLE);

            String androidId = AppHelper.getAndroidId(this);
            androidIdView.setText(androidId);
        }


        recyclerView = findViewById(R.id.payment_details_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);



        // Read once per onCreate, so payments stored later show only after the activity is
        // recreated.
        String userJsonData = session.getSettingsJson();
        AccountInfo userInfo = jsonParser.fromJson(userJsonData, AccountInfo.class);
        List<PaymentDetail> payments = userInfo.getPaymentDetails();
        PaymentSummaryAdapter adapter = new PaymentSummaryAdapter(this, payments);
        recyclerView.setAdapter(adapter);

    }
}
