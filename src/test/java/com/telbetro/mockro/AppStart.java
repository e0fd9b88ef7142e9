/*
 * Walks the app under Robolectric from its launcher screen through at most five screens, printing
 * each screen's class name and its visible non-empty texts. After printing a screen it runs the
 * main looper six seconds ahead so that delayed work can start the next activity. It then builds
 * that activity from the captured intent, and it stops early when a screen starts nothing.
 */
package com.telbetro.mockro;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbetro.mockro.activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The README's start: launches the manifest's launcher activity under the manifest's Application,
 * as Android does, then follows each screen it opens and prints the texts it shows. Not part of
 * the test run (surefire excludes it); run it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The five-screen cap ends the walk even if screens keep opening one another.
        for (int screen = 0; screen < 5 && activity != null; screen++) {
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
            // Moves the main looper's clock six seconds ahead and runs the posted and delayed
            // tasks that fall due in that span.
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            // Takes the next intent started from this activity and removes it from the shadow's
            // queue; null means nothing was started.
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                System.out.println("(opens no other screen)");
                return;
            }
            // Passing the captured intent makes the new activity's getIntent return it, so its
            // extras reach that screen.
            activity = (Activity) Robolectric.buildActivity(classOf(next), next).setup().get();
        }
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Needs an explicit intent, because an intent without a component returns null from
            // getComponent.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view) {
        // A view that is not VISIBLE skips its whole subtree, since its children cannot show
        // either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
