/*
 * Hosts one QuestionCardFragment in a bare activity with a stub stage that has fixed answers and
 * no choices of its own. Each case reads the card's four answer text views. One case detaches and
 * reattaches the card, which destroys and recreates its view while keeping the fragment instance,
 * and expects the same option texts afterwards. The other case gives a two-part answer and checks
 * how the pair is shown.
 */
package com.telbetro.mockro.practice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telbetro.mockro.R;
import com.telbetro.mockro.puzzle.PuzzleStage;
import com.telbetro.mockro.ui.QuestionCardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * One exam question card, with a question whose values the test gives, on a bare host: the exam
 * screen stops at a hidden colour (IndicatorAdapter.java:58), so the cards' taps are not run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QuestionCardTest {

    /**
     * Stub stage whose answers come from the constructor. hasChoices returns false, so the stage
     * supplies no ready-made choices to the card.
     */
    private static class Stage extends PuzzleStage {
        /**
         * When true, the stage reports a second answer, which turns the answer into a pair.
         */
        private final boolean shuffled;
        private final double x, y;

        Stage(boolean shuffled, double x, double y) {
            this.shuffled = shuffled;
            this.x = x;
            this.y = y;
        }

        @Override public boolean hasChoices() { return false; }
        @Override public boolean hasSecondAnswer() { return shuffled; }
        @Override public double getAnswer() { return x; }
        @Override public double getSecondAnswer() { return y; }
        @Override public int getLevel() { return 0; }
        @Override public String getSolution() { return ""; }
        @Override public String getQuestion() { return "Q"; }
    }

    /**
     * Kept in a field so a test can run further transactions on the same host after show returns.
     * Each show call replaces it with a new activity.
     */
    private FragmentActivity exam;

    /**
     * setQuestion runs before the card is added, so the question is set when the view is first
     * created. commitNow makes that view exist by the time this returns.
     */
    private QuestionCardFragment show(PuzzleStage stage) {
        exam = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuestionCardFragment card = new QuestionCardFragment();
        card.setQuestion(stage);
        exam.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        return card;
    }

    private static String[] texts(QuestionCardFragment card) {
        // The ids are read in this order, so array positions 0 to 3 match the card's first to
        // fourth answer views.
        int[] ids = {R.id.answer_1, R.id.answer_2, R.id.answer_3, R.id.answer_4};
        String[] texts = new String[4];
        for (int i = 0; i < 4; i++) {
            texts[i] = ((TextView) card.getView().findViewById(ids[i])).getText().toString();
        }
        return texts;
    }

    @Test
    public void cardKeepsItsOptionsWhenThePagerRebuildsItsView() {
        // The answer is 250 with no second answer. If the card drew its options anew on each view
        // creation, the arrays before and after could differ.
        QuestionCardFragment card = show(new Stage(false, 250, 0));
        String[] before = texts(card);

        // Detach followed by attach tears down and recreates the fragment's view while keeping the
        // same fragment object.
        exam.getSupportFragmentManager().beginTransaction().detach(card).commitNow();
        exam.getSupportFragmentManager().beginTransaction().attach(card).commitNow();

        assertArrayEquals(before, texts(card));
    }

    @Test
    public void pairAnswerShowsBothValuesToTwoPlaces() {
        // 12.5 keeps its single decimal and 3.3333 shows as 3.33, joined by " , ". The joined
        // texts serve as the failure message, so a mismatch prints all four options.
        QuestionCardFragment card = show(new Stage(true, 12.5, 3.3333));
        assertTrue(Arrays.toString(texts(card)), Arrays.asList(texts(card)).contains("12.5 , 3.33"));
    }
}
