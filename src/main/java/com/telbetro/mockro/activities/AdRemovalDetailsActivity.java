/*
 * Lists the account's ad-removal records: onCreate reads the settings JSON kept by DatabaseHelper,
 * parses it with Gson into AccountInfo and hands its ad-removal list to a PaymentDetailAdapter in
 * a RecyclerView. listener handles the back button by calling onBackPressed.
 */
package com.telbetro.mockro.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telbetro.mockro.R;
import com.telbetro.mockro.adapter.PaymentDetailAdapter;
import com.telbetro.mockro.database.DatabaseHelper;
import com.telbetro.mockro.payment.AccountInfo;
import com.telbetro.mockro.payment.AdRemovalDetail;

import com.google.gson.Gson;

import java.util.List;

/**
 * Activity to show ad removal details.
 */
public class AdRemovalDetailsActivity extends AppCompatActivity {

    private DatabaseHelper session;
    private Gson jsonParser;
    private RecyclerView recyclerView;

    public void listener(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_removal_details);

        session = new DatabaseHelper(this);
        jsonParser = new Gson();

        recyclerView = findViewById(R.id.ad_removal_details_recyclerview);
        // A LinearLayoutManager built with only a context lays the rows out vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);



        // The settings are read once in onCreate, so records stored later appear only when the
        // activity is created again.
        String userJsonData = session.getSettingsJson();
        AccountInfo userInfo = jsonParser.fromJson(userJsonData, AccountInfo.class);
        List<AdRemovalDetail> payments = userInfo.getAdRemovalDetails();
        PaymentDetailAdapter adapter = new PaymentDetailAdapter(this, payments);
        recyclerView.setAdapter(adapter);

    }
}
