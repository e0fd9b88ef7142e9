/*
 * Follows the practice hub's navigation one step at a time. A click helper calls the matching
 * button handler with a synthetic view and returns the intent the activity tried to start. That
 * intent is then used unchanged to build the next screen. Topic and all-topic buttons lead to
 * analysis screens whose start buttons lead to question screens, and a locked topic leads
 * elsewhere.
 */
package com.telbetro.mockro.hub;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.telbetro.mockro.R;
import com.telbetro.mockro.activities.SendInviteOrSubscribeActivity;
import com.telbetro.mockro.activities.mod_prac.AnalysisActivity;
import com.telbetro.mockro.activities.mod_prac.AnalysisActivityWithLeaderBoard;
import com.telbetro.mockro.activities.mod_prac.QATopicsActivity;
import com.telbetro.mockro.activities.mod_prac.topicactivities.AllQATopicsQuesActivity;
import com.telbetro.mockro.activities.mod_prac.topicactivities.ProfitLossQuesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The hub's and the analysis screens' button handlers (wired from XML). QATopicsActivity.onCreate
 * and AnalysisActivity's fragment stop at hidden strings (network service name, database name), so
 * the handlers are driven on activities that are attached, not created; the leader-board screen is
 * created (its fragment's view is made only at the first layout).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PracticeHubTest {

    /**
     * Each instanceof check is independent, so an activity matching more than one type would have
     * every matching handler called with the same view.
     */
    private static Intent click(Activity activity, int id) {
        View button = new View(activity);
        button.setId(id);
        if (activity instanceof QATopicsActivity) ((QATopicsActivity) activity).topicButtonListener(button);
        if (activity instanceof AnalysisActivity) ((AnalysisActivity) activity).commonListener(button);
        if (activity instanceof AnalysisActivityWithLeaderBoard) ((AnalysisActivityWithLeaderBoard) activity).commonListener(button);
        // The intent is taken off the shadow's queue of started activities. The result is null if
        // the handler started nothing.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void topicButtonOpensItsAnalysisWhoseStartOpensTheTopicQuestions() {
        QATopicsActivity hub = Robolectric.buildActivity(QATopicsActivity.class).get();
        Intent analysis = click(hub, R.id.profit_loss_topic_button);
        assertEquals(AnalysisActivity.class.getName(), analysis.getComponent().getClassName());

        // The hub's intent is passed on as it is, so the extras the topic button put in it decide
        // which question screen the start button opens.
        AnalysisActivity topic = Robolectric.buildActivity(AnalysisActivity.class, analysis).get();
        assertEquals(ProfitLossQuesActivity.class.getName(),
                click(topic, R.id.start_compete_button).getComponent().getClassName());
    }

    @Test
    public void allTopicsButtonOpensLeaderBoardWhoseStartButtonsOpenAllTopicQuestions() {
        QATopicsActivity hub = Robolectric.buildActivity(QATopicsActivity.class).get();
        Intent analysis = click(hub, R.id.all_topic_button);
        assertEquals(AnalysisActivityWithLeaderBoard.class.getName(), analysis.getComponent().getClassName());

        // This screen is created, so its handlers run after onCreate has processed the same
        // intent.
        AnalysisActivityWithLeaderBoard board =
                Robolectric.buildActivity(AnalysisActivityWithLeaderBoard.class, analysis).create().get();
        assertEquals(AllQATopicsQuesActivity.class.getName(),
                click(board, R.id.start_compete_button).getComponent().getClassName());
        // The learn button must lead to the same question screen as the compete button.
        assertEquals(AllQATopicsQuesActivity.class.getName(),
                click(board, R.id.start_learn_button).getComponent().getClassName());
    }

    @Test
    public void lockedTopicWithoutTrialOrSubscriptionOpensSubscribeInstead() {
        // Nothing is stored for a trial or subscription here, so the default state must count as
        // locked for this topic.
        QATopicsActivity hub = Robolectric.buildActivity(QATopicsActivity.class).get();
        assertEquals(SendInviteOrSubscribeActivity.class.getName(),
                click(hub, R.id.pipes_cistern_topic_button).getComponent().getClassName());
    }
}
