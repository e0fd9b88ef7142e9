/*
 * Runs the practice question screen through a test subclass that sets its own theme and layout. It
 * checks the two ways a session ends. After the exit call, the on-screen clock must stop changing.
 * The time-up dialog's restart button must finish the screen and start the same class again with
 * the same extra.
 */
package com.telbetro.mockro.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.telbetro.mockro.R;
import com.telbetro.mockro.app.MockrApplication;
import com.telbetro.mockro.dialog.PracticeQuestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import text.lookup.table.StringLookup;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PracticeScreenTest {

    /** The practice base on its question page, without a topic stage (stages read hidden JSON). */
    public static class Screen extends PracticeQuestionActivity {
        /**
         * setTheme comes before super.onCreate, where a theme takes effect for the activity. The
         * layout is set before initViews is called.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_common_ques_page);
            initViews();
        }
    }

    /** The app's class, for the exit's interstitial call, without its start-up (signature check, ads). */
    public static class App extends MockrApplication {
        /**
         * super is not called, so none of the parent's onCreate runs.
         */
        @Override
        public void onCreate() {
        }
    }

    @Test
    @Config(application = App.class)
    public void exitStopsTheSessionClock() {
        // The extra under lookup key 19 holds the mode string that the relaunch intent in the
        // second case must carry unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Screen.class)
                .putExtra(StringLookup.get(19), "practice");
        Screen screen = Robolectric.buildActivity(Screen.class, intent).setup().get();
        // Two seconds of looper time let the clock tick before exit, so it has had time to change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.finishPractice();
        TextView clock = screen.findViewById(R.id.time_value_textview);
        // The text is captured right after exit. Three more seconds of looper time must leave it
        // unchanged, which fails if a scheduled tick keeps updating the view.
        String shown = clock.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(screen.isFinishing());
        assertEquals(shown, clock.getText().toString());
    }

    @Test
    public void timeUpRestartStopsTheSessionAndRelaunchesTheSameScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Screen.class)
                .putExtra(StringLookup.get(19), "practice");
        Screen screen = Robolectric.buildActivity(Screen.class, intent).setup().get();
        screen.showScoreDialog();
        // The score dialog is added through the fragment manager and has a view only after the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // Index 0 assumes the score dialog is the only fragment this screen has added.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // No question was answered, so the solved count must read 0.
        assertEquals("0", ((TextView) dialog.getView().findViewById(R.id.solved_ques)).getText().toString());

        dialog.getView().findViewById(R.id.restart_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Screen.class.getName(), next.getComponent().getClassName());
        // The relaunch must carry over the same mode value under the same key.
        assertEquals("practice", next.getStringExtra(StringLookup.get(19)));
    }
}
