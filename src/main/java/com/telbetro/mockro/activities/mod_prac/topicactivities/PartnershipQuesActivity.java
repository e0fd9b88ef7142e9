/*
 * Practice screen that shows one PuzzleStageFive question after another, starting from a random
 * variant, with clicks other than show_next_quest left to the inherited listener.
 */
package com.telbetro.mockro.activities.mod_prac.topicactivities;

import android.os.Bundle;
import android.view.View;

import com.telbetro.mockro.R;
import com.telbetro.mockro.dialog.PracticeQuestionActivity;
import com.telbetro.mockro.puzzle.PuzzleStageFive;
import com.telbetro.mockro.util.AppHelper;

public class PartnershipQuesActivity extends PracticeQuestionActivity {

    private int variant = 0;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_ques_page);
        loadFirstQuestion();


    }

    private void loadFirstQuestion(){
        initViews();
        // The start is 0 to 4. loadNextQuestion then counts up and resets to 0 once variant
        // exceeds levelCount, so with a levelCount of 4 a start of 3 yields 3, 4, 0, 1.
        variant = random.nextInt(5);
        loadNextQuestion();
    }
    private void loadNextQuestion(){
        nextQuestion();
        if(variant > PuzzleStageFive.levelCount){
            variant = 0;
        }
        questionProvider = new PuzzleStageFive(variant,this);
        setupQuestionText();
        setupOptions();
        variant++;
    }
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    public void commonListener(View view){
        // choicePanel is re-added only when solutionShown is true, because adding a view that
        // still has a parent throws IllegalStateException. super.listener runs for every click,
        // this one included.
        if(view.getId() == R.id.show_next_quest){
            if(solutionShown){
                questionPanel.removeAllViews();
                questionPanel.addView(questionNoView);
                questionPanel.addView(scrollViewSiQues);
                scrollViewChoicePanel.addView(choicePanel);
            }
            loadNextQuestion();
            solutionShown = false;
            AppHelper.enableRecursive(choicePanel);
        }
        super.listener(view);
    }
}
