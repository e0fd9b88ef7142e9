/*
 * Opens the number-series help screen with a "help" extra and checks that, for "Simplification",
 * the first child of its content frame is a ScoreBoardView.
 */
package com.telbetro.mockro.series;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.telbetro.mockro.activities.mod_prac.topicactivities.NumberSeriesQuestionHelpActivity;
import com.telbetro.mockro.util.ScoreBoardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NumberSeriesHelpTest {

    /**
     * Copies the given extras into an explicit intent for the help screen and runs it through
     * setup, so create, start and resume all complete before the test inspects it.
     */
    private static NumberSeriesQuestionHelpActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NumberSeriesQuestionHelpActivity.class)
                .putExtras(extras);
        return Robolectric.buildActivity(NumberSeriesQuestionHelpActivity.class, intent).setup().get();
    }

    @Test
    public void simplificationShowsTheScoreBoard() {
        NumberSeriesQuestionHelpActivity a = open(new Intent().putExtra("help", "Simplification"));
        ViewGroup content = a.findViewById(android.R.id.content);
        // android.R.id.content is the frame that holds the activity's content view, so child 0 is
        // the view the screen set.
        assertTrue(content.getChildAt(0) instanceof ScoreBoardView);
    }
}
