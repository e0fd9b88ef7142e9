/*
 * Opens the custom error screen with a stack trace under the crash library's extra key. It checks
 * that the screen shows that text exactly as given and that its close button finishes the screen.
 */
package com.telbetro.mockro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import cat.ereza.customactivityoncrash.config.CaocConfig;
import com.telbetro.mockro.CustomErrorActivity;
import com.telbetro.mockro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashScreenTest {

    @Test
    public void errorScreenShowsTraceAndCloses() {
        // The trace is passed under CaocConfig.EXTRA_STACK_TRACE, the key the crash library uses
        // for it in the intent it starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomErrorActivity.class)
                .putExtra(CaocConfig.EXTRA_STACK_TRACE, "java.lang.IllegalStateException: boom");
        CustomErrorActivity screen = Robolectric.buildActivity(CustomErrorActivity.class, intent).setup().get();
        assertEquals("java.lang.IllegalStateException: boom",
                ((TextView) screen.findViewById(R.id.error_details)).getText().toString());
        screen.findViewById(R.id.error_close_button).performClick();
        // isFinishing becomes true once finish() is called, before the activity is destroyed.
        assertTrue(screen.isFinishing());
    }
}
