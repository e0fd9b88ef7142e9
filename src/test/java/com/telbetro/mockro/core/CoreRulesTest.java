/*
 * Robolectric checks of small rules that other code builds on: the NumberUtils helpers, the text
 * output of two countdown timers, the ordering of LeaderboardEntry and RankedItem, and
 * AppHelper.highlightText with a term the text lacks. The timer and highlight tests all write into
 * one shared TextView.
 */
package com.telbetro.mockro.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;
import android.widget.TextView;



import com.google.gson.Gson;
import com.telbetro.mockro.entity.RankedItem;
import com.telbetro.mockro.leaderboard.LeaderboardEntry;
import com.telbetro.mockro.problems.NumberUtils;
import com.telbetro.mockro.timer.ElapsedTimer;
import com.telbetro.mockro.timer.TemplateTimer;
import com.telbetro.mockro.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CoreRulesTest {

    /**
     * Robolectric supplies the application context needed to construct a real TextView.
     */
    private final TextView view = new TextView(RuntimeEnvironment.getApplication());

    @Test
    public void numberRulesBehindTheQuestionGenerators() {
        // lcm(4, 6) is 12, and adding 10 gives 60 as the least multiple of all three.
        assertEquals(12.0, NumberUtils.lcm(4, 6), 0);
        assertEquals(60.0, NumberUtils.lcmOf(4, 6, 10), 0);
        // 6 and 8 share the factor 2, so the pair reduces to 3 and 4.
        assertArrayEquals(new double[]{3, 4}, NumberUtils.normalizePair(6.0, 8.0), 0);
        assertEquals(74.0, NumberUtils.swapDigits(47), 0);
        assertEquals(2.35, NumberUtils.roundTo(2.3456, 2), 0);
        Double[] offsets = NumberUtils.randomOffsets(50);
        // randomOffsets(50) must return three distinct values, none of them equal to 50 itself.
        assertEquals(3, Arrays.asList(offsets).stream().distinct().count());
        for (Double offset : offsets) {
            assertNotEquals(50.0, offset, 0);
        }
    }

    @Test
    public void swapDigitsMovesTheLastDigitBeforeAllTheOthers() {
        // The last digit moves to the front: 123 gives 312, just as 47 gives 74.
        assertEquals(312.0, NumberUtils.swapDigits(123), 0);
    }

    @Test
    public void randomOffsetsOfAFractionalBaseGivesThreeDistinctValues() {
        assertEquals(3, Arrays.asList(NumberUtils.randomOffsets(0.5)).stream().distinct().count());
    }

    @Test
    public void elapsedTimerCountsUpFromItsTotal() {
        ElapsedTimer timer = new ElapsedTimer(300000, 1000);
        timer.init(view, 300);
        // 300,000 − 240,500 = 59,500 ms have passed, which the timer reports as 60 seconds and
        // shows as 1min 0sec.
        timer.onTick(240500);
        assertEquals("1min 0sec", view.getText().toString());
        assertEquals(60, timer.getElapsedSeconds());
        assertEquals("1min 0sec", timer.getFormattedTime());
    }

    @Test
    public void templateTimerWritesTheRemainingTimeIntoItsTemplate() {
        TemplateTimer timer = new TemplateTimer(600000, 1000);
        timer.setTemplate("Goal left: #t");
        timer.setTextView(view);
        // 125,000 ms remaining is 2 minutes 5 seconds, which replaces #t in the template.
        timer.onTick(125000);
        assertEquals("Goal left: 2 mins:5 sec", view.getText().toString());
    }

    @Test
    public void leaderboardSortsHighestScoreFirstAndTopicsByRoundedScore() {
        LeaderboardEntry[] ranks = new Gson().fromJson(
                "[{\"name\":\"a\",\"score\":10},{\"name\":\"b\",\"score\":30},{\"name\":\"c\",\"score\":20}]",
                LeaderboardEntry[].class);
        // Arrays.sort uses LeaderboardEntry's natural order, highest score first: b (30), c (20),
        // a (10).
        Arrays.sort(ranks);
        assertEquals("b", ranks[0].getName());
        assertEquals("a", ranks[2].getName());

        RankedItem low = new RankedItem();
        low.setScore(7.0);
        RankedItem close = new RankedItem();
        close.setScore(7.4);
        RankedItem high = new RankedItem();
        high.setScore(7.6);
        // 7.4 and 7.0 both round to 7 and compare equal; 7.6 rounds to 8 and compares greater.
        assertEquals(0, close.compareTo(low));
        assertEquals(1, high.compareTo(low));
    }

    @Test
    public void topicScoresChainedAcrossHalfAPointSortInOrder() {
        ArrayList<RankedItem> topics = new ArrayList<>();
        // 0.6 rounds to 1 while 0.3 and 0.0 round to 0, so the ascending sort must put 0.6 last,
        // at index 2.
        for (double score : new double[]{0.6, 0.3, 0.0}) {
            RankedItem topic = new RankedItem();
            topic.setScore(score);
            topics.add(topic);
        }
        Collections.sort(topics);
        assertEquals(0.6, topics.get(2).getScore(), 0);
    }

    @Test
    public void highlightOfAbsentTextShowsTheTextUnmarked() {
        // "2 mins" does not occur in "Goal left", so the text must come out unchanged.
        AppHelper.highlightText(view, "Goal left", "2 mins", Color.YELLOW);
        assertEquals("Goal left", view.getText().toString());
    }
}
