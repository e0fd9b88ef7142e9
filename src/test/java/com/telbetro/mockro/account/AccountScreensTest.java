/*
 * Robolectric tests of the account screens (subscribing, inviting and ad removal), checked through
 * billing launches, toasts, bottom-sheet states, started intents and values in PreferenceStore.
 * Each test builds its activity fresh with setup() and drives it with click, which runs queued
 * main-thread work before the next assertion. Results are read back from the same preference store
 * that the screens write. Tests that need an active subscription or ad removal write the expiry
 * time into the store before building the activity, because the screen reads it while starting.
 */
package com.telbetro.mockro.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telbetro.mockro.R;
import com.telbetro.mockro.activities.RemoveAdActivity;
import com.telbetro.mockro.activities.SendInviteOrSubscribeActivity;
import com.telbetro.mockro.activities.SubscribeActivity;
import com.telbetro.mockro.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import store.prefs.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountScreensTest {

    /**
     * One day in milliseconds (86,400,000), used to put an expiry one day in the future.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * JUnit creates a new test instance for each test, so this store is bound to that test's
     * application.
     */
    private final PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the tasks the click posted to the main looper, so asynchronous changes are settled
        // before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void buyButtonReachesBillingAndStaysUnsubscribed() {
        Activity activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        // Keeps the reference to the last launched flow, so a new launch shows up as a different
        // object whatever the earlier value was.
        BillingFlowParams before = BillingClient.lastLaunchedFlow();
        click(activity, R.id.buy_button_one_month);
        assertNotSame(before, BillingClient.lastLaunchedFlow());
        // Launching the flow must not set an expiry by itself; 0 is the default when the key is
        // absent.
        assertEquals(0, prefs.getLong(Constants.subscriptionExpiryKey, 0));
    }

    @Test
    public void activeSubscriptionBlocksAnotherPurchase() {
        // An expiry one day ahead makes the subscription active before the screen is built.
        prefs.edit().putLong(Constants.subscriptionExpiryKey, System.currentTimeMillis() + DAY).apply();
        Activity activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        BillingFlowParams before = BillingClient.lastLaunchedFlow();
        click(activity, R.id.buy_button_three_month);
        assertSame(before, BillingClient.lastLaunchedFlow());
        // The blocked purchase launches no flow and is reported by exactly one toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void inviteSheetOpensAndCloses() {
        Activity activity = Robolectric.buildActivity(SendInviteOrSubscribeActivity.class).setup().get();
        // The behavior is taken from the sheet view, so its state shows what the two buttons did.
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(activity.findViewById(R.id.bottom_sheet_invite));
        click(activity, R.id.invite_button);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        click(activity, R.id.down_arrow_button);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
    }

    @Test
    public void viewPriceOpensSubscribe() {
        Activity activity = Robolectric.buildActivity(SendInviteOrSubscribeActivity.class).setup().get();
        click(activity, R.id.view_price_button);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        // The view-price button must start SubscribeActivity through an explicit component.
        assertEquals(SubscribeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void removeAdMonthsStepWithinThreeToSix() {
        Activity activity = Robolectric.buildActivity(RemoveAdActivity.class).setup().get();
        click(activity, R.id.minus_button);
        // After one minus the count reads 3.
        assertEquals("3", text(activity, R.id.months_count));
        click(activity, R.id.plus_button);
        assertEquals("4", text(activity, R.id.months_count));
        // At 4 months the payment value reads 400.
        assertEquals("400", text(activity, R.id.payment_value));
        for (int i = 0; i < 4; i++) {
            click(activity, R.id.plus_button);
        }
        // Four more pluses from 4 would reach 8 without a cap; reading 6 shows that 6 is the upper
        // bound.
        assertEquals("6", text(activity, R.id.months_count));
    }

    @Test
    public void payRemovesAdsAndHidesThePanel() {
        Activity activity = Robolectric.buildActivity(RemoveAdActivity.class).setup().get();
        long now = System.currentTimeMillis();
        click(activity, R.id.pay_button_ad_removal);
        // Paying must write an ad-removal end time later than the moment taken before the click.
        assertTrue(prefs.getLong(Constants.adsRemovedTillKey, 0) > now);
        assertEquals(View.GONE, activity.findViewById(R.id.select_month_ads_panel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.remove_ad_button).getVisibility());
    }

    @Test
    public void removeAdOpensWithPanelHiddenWhileAdsAreRemoved() {
        // With ads removed for one more day, the screen must open with month selection hidden and
        // the validity row shown.
        prefs.edit().putLong(Constants.adsRemovedTillKey, System.currentTimeMillis() + DAY).apply();
        Activity activity = Robolectric.buildActivity(RemoveAdActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.select_month_ads_panel).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ads_removal_validity_show).getVisibility());
    }
}
