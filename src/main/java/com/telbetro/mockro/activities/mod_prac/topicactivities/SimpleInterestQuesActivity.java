package com.telbetro.mockro.activities.mod_prac.topicactivities;

import android.os.Bundle;
import android.view.View;

import com.telbetro.mockro.R;
import com.telbetro.mockro.dialog.PracticeQuestionActivity;
import com.telbetro.mockro.puzzle.PuzzleStageTen;
import com.telbetro.mockro.util.AppHelper;

public class SimpleInterestQuesActivity extends PracticeQuestionActivity {

    private int variantIndex = 0;

    private void onCorrectAnswer(){
        // Picks a random starting variant from 0 to 4, so each visit to this screen can begin at a
        // different question.
        initViews();
        variantIndex = random.nextInt(5);
        endSession();
    }

    private void endSession() {
        nextQuestion();
        // Wraps back to 0 only once the index passes levelCount. An index equal to levelCount is
        // still passed to the constructor.
        if (variantIndex > PuzzleStageTen.levelCount) {
            variantIndex = 0;
        }
        PuzzleStageTen challenge = new PuzzleStageTen(variantIndex, SimpleInterestQuesActivity.this);
        questionProvider = challenge;
        setupQuestionText();
        setupOptions();
        // Advances after the question is built, so the next question uses the following variant.
        variantIndex++;
    }

    public void commonListener(View vi) {

        if (vi.getId() == R.id.show_next_quest) {
            // Put the question views back in place after a solution was shown
            if (solutionShown) {
                // Rebuilds the panel in a fixed order: the question number first, then the
                // question scroll view. The choice panel goes back into its own scroll view.
                questionPanel.removeAllViews();
                questionPanel.addView(questionNoView);
                questionPanel.addView(scrollViewSiQues);
                scrollViewChoicePanel.addView(choicePanel);
            }
            endSession();
            // Cleared only after the next question is built. If it stays set, the next tap would
            // try to restore views again.
            solutionShown = false;
            AppHelper.enableRecursive(choicePanel);
        }

        // The base listener runs for every view id, including the next-question button.
        super.listener(vi);

    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_ques_page);
        onCorrectAnswer();
    }

}
