/*
 * Runs a practice screen whose questions are built by PuzzleStageTwelve, stepping through variants
 * from a random start. onCreate loads the shared layout, then loadFirstQuestion binds the views.
 * On the next button, commonListener puts back views a shown solution displaced, loads the next
 * variant and re-enables every choice.
 */
package com.telbetro.mockro.activities.mod_prac.topicactivities;

import android.os.Bundle;
import android.view.View;

import com.telbetro.mockro.R;
import com.telbetro.mockro.dialog.PracticeQuestionActivity;
import com.telbetro.mockro.puzzle.PuzzleStageTwelve;
import com.telbetro.mockro.util.AppHelper;

public class TimeDistanceQuesActivity extends PracticeQuestionActivity {

    private int variantIndex = 0;

    private void loadFirstQuestion(){
        initViews();
        variantIndex = random.nextInt(5);
        loadNextQuestion();
    }

    private void loadNextQuestion() {
        nextQuestion();
        // Wrapping happens only past levelCount, so with a levelCount of 3 a start of 2 gives
        // variants 2, 3, 0, 1.
        if (variantIndex > PuzzleStageTwelve.levelCount) {
            variantIndex = 0;
        }
        questionProvider = new PuzzleStageTwelve(variantIndex, TimeDistanceQuesActivity.this);
        setupQuestionText();
        setupOptions();
        // Incremented after construction, so the next call builds the following variant.
        variantIndex++;
    }

    public void commonListener(View v) {

        if (v.getId() == R.id.show_next_quest) {
            // Put the question views back in place after a solution was shown
            if (solutionShown) {
                questionPanel.removeAllViews();
                questionPanel.addView(questionNoView);
                questionPanel.addView(scrollViewSiQues);
                scrollViewChoicePanel.addView(choicePanel);
            }
            loadNextQuestion();
            solutionShown = false;
            AppHelper.enableRecursive(choicePanel);
        }

        super.listener(v);

    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_ques_page);
        loadFirstQuestion();
    }

}
