/*
 * Routes the two start buttons of the topic analysis screen to the question screen for the topic
 * that the launching intent names. onCreate only sets the layout, and commonListener has the
 * public (View) signature that a layout onClick handler needs. On a click, commonListener asks
 * topicScreen for the target class. topicScreen tests the intent's string extras against fourteen
 * key/value pairs from StringLookup in turn. commonListener then starts that screen with one more
 * extra pair, and which pair it adds depends on the button pressed.
 */
package com.telbetro.mockro.activities.mod_prac;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telbetro.mockro.R;
import com.telbetro.mockro.activities.mod_prac.topicactivities.AgeProblemQuesActivity;
import com.telbetro.mockro.activities.mod_prac.topicactivities.AverageQuesActivity;
import com.telbetro.mockro.activities.mod_prac.topicactivities.CompoundInterestQuesActivity;
import com.telbetro.mockro.activities.mod_prac.topicactivities.MixtureAllegationActivity;
import com.telbetro.mockro.activities.mod_prac.topicactivities.NumberSeriesQuesActivity;
import com.telbetro.mockro.activities.mod_prac.topicactivities.PartnershipQuesActivity;
import com.telbetro.mockro.activities.mod_prac.topicactivities.PercentageQuesActivity;
import com.telbetro.mockro.activities.mod_prac.topicactivities.PipesCisternQuesActivity;
import com.telbetro.mockro.activities.mod_prac.topicactivities.ProfitLossQuesActivity;
import com.telbetro.mockro.activities.mod_prac.topicactivities.RatioProportionQuesActivity;
import com.telbetro.mockro.activities.mod_prac.topicactivities.SimpleInterestQuesActivity;
import com.telbetro.mockro.activities.mod_prac.topicactivities.SimplificationQuesActivity;
import com.telbetro.mockro.activities.mod_prac.topicactivities.TimeDistanceQuesActivity;
import com.telbetro.mockro.activities.mod_prac.topicactivities.TimeWorkQuesActivity;
import com.telbetro.mockro.dialog.CustomDialog;

import text.lookup.table.StringLookup;

/**
 * Per-topic analysis: shows AnalysisFragment (from the layout); its start buttons open the
 * question screen of the topic whose extra QATopicsActivity put.
 */
public class AnalysisActivity extends CustomDialog {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis_topic);
    }

    public void commonListener(View v) {
        Class<?> screen = topicScreen();
        // When no topic matches, or the intent carries none of the keys, the click does nothing;
        // without this check an Intent would be built with a null class.
        if (screen == null) return;
        Intent intent = new Intent(this, screen);
        // Both buttons open the same class and differ only in the extra pair they add. A view with
        // any other id starts nothing.
        if (v.getId() == R.id.start_compete_button) {
            intent.putExtra(StringLookup.get(5350), StringLookup.get(5351));
            startActivity(intent);
        } else if (v.getId() == R.id.start_learn_button) {
            intent.putExtra(StringLookup.get(5352), StringLookup.get(5353));
            startActivity(intent);
        }
    }

    /** The topic's question screen: the extra received is compared with the ones QATopicsActivity's buttons put. */
    private Class<?> topicScreen() {
        // The checks run top to bottom and the first match wins, so an intent carrying two
        // matching pairs is decided by the earlier line. The lookup indexes are not in numeric
        // order, so reordering these lines changes the result in that case.
        if (is(StringLookup.get(571), StringLookup.get(572))) return ProfitLossQuesActivity.class;
        if (is(StringLookup.get(573), StringLookup.get(574))) return TimeDistanceQuesActivity.class;
        if (is(StringLookup.get(575), StringLookup.get(576))) return PercentageQuesActivity.class;
        if (is(StringLookup.get(577), StringLookup.get(578))) return AverageQuesActivity.class;
        if (is(StringLookup.get(579), StringLookup.get(580))) return RatioProportionQuesActivity.class;
        if (is(StringLookup.get(581), StringLookup.get(582))) return TimeWorkQuesActivity.class;
        if (is(StringLookup.get(567), StringLookup.get(568))) return SimpleInterestQuesActivity.class;
        if (is(StringLookup.get(569), StringLookup.get(570))) return CompoundInterestQuesActivity.class;
        if (is(StringLookup.get(565), StringLookup.get(566))) return NumberSeriesQuesActivity.class;
        if (is(StringLookup.get(563), StringLookup.get(564))) return SimplificationQuesActivity.class;
        if (is(StringLookup.get(583), StringLookup.get(584))) return MixtureAllegationActivity.class;
        if (is(StringLookup.get(585), StringLookup.get(586))) return PartnershipQuesActivity.class;
        if (is(StringLookup.get(587), StringLookup.get(588))) return AgeProblemQuesActivity.class;
        if (is(StringLookup.get(589), StringLookup.get(590))) return PipesCisternQuesActivity.class;
        // Reached when no pair matches; commonListener treats null as "start nothing".
        return null;
    }

    /**
     * equals is called on the expected value, not on the extra, so a missing extra (null) gives
     * false instead of throwing.
     */
    private boolean is(String key, String value) {
        return value.equals(getIntent().getStringExtra(key));
    }
}
