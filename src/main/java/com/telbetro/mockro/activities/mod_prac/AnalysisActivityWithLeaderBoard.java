/*
 * Shows practice statistics through one AnalysisFragment in a tabbed ViewPager. Two buttons start
 * AllQATopicsQuesActivity with different extras. The reset button updates the database and then
 * tells the fragment to recompute. Because onResume also calls updateStats, the figures refresh
 * whenever the user comes back from a practice run.
 */
package com.telbetro.mockro.activities.mod_prac;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telbetro.mockro.R;
import com.telbetro.mockro.adapter.SectionPagerAdapter;
import com.telbetro.mockro.activities.mod_prac.topicactivities.AllQATopicsQuesActivity;
import com.telbetro.mockro.database.DatabaseHelper;
import com.telbetro.mockro.dialog.CustomDialog;
import com.telbetro.mockro.analysis.AnalysisFragment;

import text.lookup.table.StringLookup;

public class AnalysisActivityWithLeaderBoard extends CustomDialog {

    /**
     * Created in onCreate before onResume runs, so both the listener and onResume can call
     * updateStats on it.
     */
    AnalysisFragment analysisFragment;


    public void commonListener(View v) {


        switch (v.getId()) {
            case R.id.start_compete_button:
                // Both buttons open the same activity and differ only in the key and value of the
                // extra they pass.
                Intent tenQuesIntent = new Intent(AnalysisActivityWithLeaderBoard.this, AllQATopicsQuesActivity.class);
                tenQuesIntent.putExtra(StringLookup.get(526), StringLookup.get(527));
                startActivity(tenQuesIntent);
                break;
            case R.id.start_learn_button:
                Intent fiftyQuesIntent = new Intent(AnalysisActivityWithLeaderBoard.this, AllQATopicsQuesActivity.class);
                fiftyQuesIntent.putExtra(StringLookup.get(528), StringLookup.get(529));
                startActivity(fiftyQuesIntent);
                break;
            case R.id.reset_score:
                // The reset button calls markSynced on the all-topics scores, then refreshes
                // the statistics in the visible fragment.
                DatabaseHelper databaseHelper2 = new DatabaseHelper(this);
                databaseHelper2.markSynced(DatabaseHelper.ALL_QA_TOPICS);
                // Refreshed straight away so the change shows without leaving the screen.
                analysisFragment.updateStats();
                Toast.makeText(this,StringLookup.get(530), Toast.LENGTH_LONG).show();
                break;


        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis_with_leader_board);

        ViewPager analysisViewPager = (ViewPager) findViewById(R.id.analysis_viewpager);


        TabLayout analysisTabLayout = (TabLayout) findViewById(R.id.tablayout);

        SectionPagerAdapter adapter = new SectionPagerAdapter(getSupportFragmentManager());

        analysisFragment = new AnalysisFragment();

        // The single tab takes its title from the lookup table.
        adapter.addFragment(analysisFragment, StringLookup.get(525));

        analysisViewPager.setAdapter(adapter);
        // The tab strip builds its tabs from the adapter's titles, so it must follow setAdapter.
        analysisTabLayout.setupWithViewPager(analysisViewPager);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return, so results saved by the practice activity
        // appear here.
        analysisFragment.updateStats();
    }
}
