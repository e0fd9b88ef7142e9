package com.telbetro.mockro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.telbetro.mockro.R;
import com.telbetro.mockro.activities.IntroActivity;
import com.telbetro.mockro.activities.SplashScreenActivity;
import com.telbetro.mockro.activities.SplashScreenActivityWithListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashScreenTest {

    @Test
    public void splashOpensIntroAfterFiveSeconds() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle(); // the referrer service answers "unavailable"
        assertNull(shadowOf(splash).getNextStartedActivity());

        Intent next = null;
        long end = System.currentTimeMillis() + 10000; // the splash waits 5 s on a real timer
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void listenerSplashShowsStartAfterFifteenSecondsAndOpensIntro() {
        SplashScreenActivityWithListener splash =
                Robolectric.buildActivity(SplashScreenActivityWithListener.class).setup().get();
        View start = splash.findViewById(R.id.start_compete_button);
        assertTrue(start.getVisibility() != View.VISIBLE);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(View.VISIBLE, start.getVisibility());

        start.performClick();
        assertEquals(IntroActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
