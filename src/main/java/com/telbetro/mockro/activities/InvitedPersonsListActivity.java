/*
 * Lists the people the account has invited, taken from the settings JSON kept by DatabaseHelper,
 * above two summary lines: the number of invited persons and the days credited for them. Null or
 * empty settings and a missing invited list all end up as an empty list. listener handles the back
 * button.
 */
package com.telbetro.mockro.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telbetro.mockro.R;
import com.telbetro.mockro.adapter.InvitedDetailsAdapter;
import com.telbetro.mockro.database.DatabaseHelper;
import com.telbetro.mockro.payment.AccountInfo;
import com.telbetro.mockro.payment.InvitedPerson;
import com.telbetro.mockro.util.Constants;

import com.google.gson.Gson;

import text.lookup.table.StringLookup;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity to show invited details.
 */
public class InvitedPersonsListActivity extends AppCompatActivity {

    private DatabaseHelper session;
    private Gson jsonParser;
    private RecyclerView recyclerView;
    private TextView personCountView;
    private TextView daysCreditedView;

    public void listener(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invited_persons_list);

        session = new DatabaseHelper(this);
        jsonParser = new Gson();

        recyclerView = findViewById(R.id.invited_details_recyclerview);
        personCountView = findViewById(R.id.invited_person_count_msg);
        daysCreditedView = findViewById(R.id.invited_days_credited_msg);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);


        String userJsonData = session.getSettingsJson();
        AccountInfo userInfo = null;
        // Gson runs only on non-empty JSON, so userInfo stays null when no settings are stored.
        if(userJsonData!=null && !userJsonData.isEmpty()) {
            userInfo = jsonParser.fromJson(userJsonData, AccountInfo.class);
        }

        // Starts empty so that missing or empty settings, or settings without an invited list,
        // show a count of zero instead of failing.
        List<InvitedPerson> invitedPersons = new ArrayList<>();
        if(userInfo!=null && userInfo.getInvitedPersons()!=null) {
            invitedPersons = userInfo.getInvitedPersons();
        }
        personCountView.setText(StringLookup.a(101) + invitedPersons.size() + StringLookup.a(102));
        // Each person is worth Constants.retryLimit days, the same per-person figure
        // KnowSubscriptionDetailsActivity adds when working out the invite expiry; with 3 persons
        // the text shows 3 × retryLimit.
        daysCreditedView.setText(StringLookup.a(103) + (invitedPersons.size() * Constants.retryLimit) + StringLookup.a(104));
        // The adapter gets the same list the counts came from, so the rows and the summary match.
        InvitedDetailsAdapter adapter = new InvitedDetailsAdapter(this, invitedPersons);
        recyclerView.setAdapter(adapter);

    }
}
