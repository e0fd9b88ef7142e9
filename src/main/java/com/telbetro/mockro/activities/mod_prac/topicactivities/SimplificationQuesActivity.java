package com.telbetro.mockro.activities.mod_prac.topicactivities;

import android.os.Bundle;
import android.view.View;

import com.telbetro.mockro.R;
import com.telbetro.mockro.dialog.PracticeQuestionActivity;
import com.telbetro.mockro.puzzle.PuzzleStageEleven;
import com.telbetro.mockro.util.AppHelper;

public class SimplificationQuesActivity extends PracticeQuestionActivity {

    private int variantIndex = 0;

    private void loadFirstQuestion(){
        // Views must be bound before loadNextQuestion, which fills them. The first variant is drawn
        // at random from 0 to 4.
        initViews();
        variantIndex = random.nextInt(5);
        loadNextQuestion();
    }

    private void loadNextQuestion() {
        nextQuestion();
        // Resets only when the index is greater than levelCount, so values up to and including
        // levelCount reach the constructor.
        if (variantIndex > PuzzleStageEleven.levelCount) {
            variantIndex = 0;
        }
        questionProvider = new PuzzleStageEleven(variantIndex, SimplificationQuesActivity.this);
        setupQuestionText();
        setupOptions();
        // Incremented after use, so successive next taps step through the variants in order.
        variantIndex++;
    }

    public void commonListener(View v) {

        if (v.getId() == R.id.show_next_quest) {
            // Put the question views back in place after a solution was shown
            if (solutionShown) {
                // Undoes the layout used while a solution is shown. The views go back in the order
                // the page expects.
                questionPanel.removeAllViews();
                questionPanel.addView(questionNoView);
                questionPanel.addView(scrollViewSiQues);
                scrollViewChoicePanel.addView(choicePanel);
            }
            loadNextQuestion();
            // Reset after loadNextQuestion, so the restore block runs at most once per shown
            // solution.
            solutionShown = false;
            AppHelper.enableRecursive(choicePanel);
        }

        // Called on every click, not only the next-question button.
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
