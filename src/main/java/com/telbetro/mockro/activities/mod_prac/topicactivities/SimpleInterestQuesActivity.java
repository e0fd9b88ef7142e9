/*
 * Runs a practice screen whose questions come from PuzzleStageTen, one variant per question.
 * onCreate sets the shared layout and calls loadFirstQuestion, which binds views and picks a
 * random start variant. Each press of the next button restores the question views if a solution
 * replaced them, builds the following variant and re-enables the choices.
 */
package com.telbetro.mockro.activities.mod_prac.topicactivities;

import android.os.Bundle;
import android.view.View;

import com.telbetro.mockro.R;
import com.telbetro.mockro.dialog.PracticeQuestionActivity;
import com.telbetro.mockro.puzzle.PuzzleStageTen;
import com.telbetro.mockro.util.AppHelper;

public class SimpleInterestQuesActivity extends PracticeQuestionActivity {

    private int variantIndex = 0;

    private void loadFirstQuestion(){
        initViews();
        variantIndex = random.nextInt(5);
        loadNextQuestion();
    }

    private void loadNextQuestion() {
        nextQuestion();
        // The index wraps only once it passes levelCount, so levelCount is itself a used variant:
        // with a levelCount of 4, indices run 3, 4, 0.
        if (variantIndex > PuzzleStageTen.levelCount) {
            variantIndex = 0;
        }
        questionProvider = new PuzzleStageTen(variantIndex, SimpleInterestQuesActivity.this);
        setupQuestionText();
        setupOptions();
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

        // Every click, including the next button, also reaches the parent listener.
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
