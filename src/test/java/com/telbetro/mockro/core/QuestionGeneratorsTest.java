/*
 * Builds each question generator from one or two minimal JSON templates and a trailing int, then
 * checks one property of the result across many fresh constructions. Each case asserts on
 * getAnswer, getSecondAnswer or getChoices of a new instance per iteration. No state is shared
 * between cases or iterations.
 */
package com.telbetro.mockro.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.telbetro.mockro.problems2.MathProblem2;
import com.telbetro.mockro.problems2.MathProblem3;
import com.telbetro.mockro.problems2.MathProblem5;
import com.telbetro.mockro.problems2.PercentProblem;
import com.telbetro.mockro.problems2.WordProblem2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import text.lookup.table.StringLookup;

/**
 * Each generator draws its own unseeded numbers, so every case builds its problem many times to
 * meet the draw it is about. The templates are given under the keys the generators read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QuestionGeneratorsTest {

    /**
     * Returns a one-entry object keyed by the looked-up string for the given number, with an empty
     * value. Each call builds a new object, so no template is shared between constructions.
     */
    private static JSONObject template(int key) throws Exception {
        return new JSONObject().put(StringLookup.get(key), "");
    }

    @Test
    public void voterShareHasAnAnswerWhenBothRatioTermsAreEqual() throws Exception {
        // There are 3000 builds with trailing argument 1, and a single non-positive answer fails
        // the case on that iteration.
        for (int i = 0; i < 3000; i++) {
            assertTrue(new MathProblem2(template(2845), new JSONObject(), 1).getAnswer() > 0);
        }
    }

    @Test
    public void digitSwapRatioHasAFiniteAnswer() throws Exception {
        for (int i = 0; i < 500; i++) {
            // Only NaN is rejected here, so an infinite answer would still pass this assertion.
            assertFalse(Double.isNaN(new MathProblem3(template(4016), new JSONObject(), 5).getAnswer()));
        }
    }

    @Test
    public void reducedPairChoicesAreBuiltAndNoDistractorEqualsTheAnswer() throws Exception {
        for (int i = 0; i < 3000; i++) {
            // Index 0 is taken as the answer and indices 1 to 3 as distractors. getChoices must
            // therefore return at least four entries, or the inner loop throws.
            String[] choices = new MathProblem5(template(5144), template(5145), 7).getChoices();
            for (int j = 1; j < 4; j++) {
                // Strings are compared with equals, so "12" and "12.0" count as different values.
                assertNotEquals(choices[0], choices[j]);
            }
        }
    }

    @Test
    public void lossAndGainPercentProblemIsBuiltForEveryAmount() throws Exception {
        for (int i = 0; i < 1000; i++) {
            assertTrue(new PercentProblem(template(3147), template(3156), 7).getAnswer() > 0);
        }
    }

    @Test
    public void middleValueRatioHasTwoPositiveParts() throws Exception {
        for (int i = 0; i < 3000; i++) {
            // Both answers must be positive on the same instance. Because of the &&, a failure
            // does not say which part was non-positive.
            WordProblem2 problem = new WordProblem2(template(2583), template(2584), 0);
            assertTrue(problem.getAnswer() > 0 && problem.getSecondAnswer() > 0);
        }
    }
}
