package com.telbetro.mockro.activities.mod_prac.topicactivities;

import android.os.Bundle;
import android.view.View;

import com.telbetro.mockro.R;
import com.telbetro.mockro.dialog.PracticeQuestionActivity;
import com.telbetro.mockro.puzzle.ResponseConfig;
import com.telbetro.mockro.util.AppHelper;

public class TimeWorkQuesActivity extends PracticeQuestionActivity {

    private int variantIndex = 0;

    private void loadFirstQuestion(){
        // Views are bound first because loadNextQuestion writes into them. The start variant is
        // random in 0 to 4.
        initViews();
        variantIndex = random.nextInt(5);
        loadNextQuestion();
    }

    private void loadNextQuestion() {
        nextQuestion();
        // This screen bounds the index by levelCount. It wraps to 0 only when the index exceeds
        // that value.
        if (variantIndex > ResponseConfig.levelCount) {
            variantIndex = 0;
        }
        questionProvider = new ResponseConfig(variantIndex, TimeWorkQuesActivity.this);
        setupQuestionText();
        setupOptions();
        // Steps forward after the question and options are set.
        variantIndex++;
    }

    public void commonListener(View v) {

        if (v.getId() == R.id.show_next_quest) {
            // Put the question views back in place after a solution was shown
            if (solutionShown) {
                // Puts back the question number, the question scroll view and the choice panel
                // after a solution view.
                questionPanel.removeAllViews();
                questionPanel.addView(questionNoView);
                questionPanel.addView(scrollViewSiQues);
                scrollViewChoicePanel.addView(choicePanel);
            }
            loadNextQuestion();
            // Reset after loadNextQuestion, so the restore runs once per displayed solution.
            solutionShown = false;
            AppHelper.enableRecursive(choicePanel);
        }

        // The base listener also receives the next-question click.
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
