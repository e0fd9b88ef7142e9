/*
 * Runs a practice session of questions from PuzzleStageOne, showing a new one each time the
 * next-question button is tapped. onCreate sets the layout and then calls loadFirstQuestion, which
 * picks a random start index from 0 to 4. Each call to loadNextQuestion builds a PuzzleStageOne
 * for the current index, assigns it to the inherited questionProvider and calls setupQuestionText
 * and setupOptions, then advances the index.
 */
package com.telbetro.mockro.activities.mod_prac.topicactivities;

import android.os.Bundle;
import android.view.View;

import com.telbetro.mockro.R;
import com.telbetro.mockro.dialog.PracticeQuestionActivity;
import com.telbetro.mockro.puzzle.PuzzleStageOne;
import com.telbetro.mockro.util.AppHelper;

public class AgeProblemQuesActivity extends PracticeQuestionActivity {

    private int questionIndex = 0;

    private void loadFirstQuestion() {
        initViews();
        questionIndex = random.nextInt(5);
        loadNextQuestion();

    }

    private void loadNextQuestion() {
        nextQuestion();
        // Indexes run from 0 to levelCount inclusive, and an index above levelCount wraps to 0
        // before use. For example, a random start of 4 with a levelCount of 2 shows level 0 first.
        if(questionIndex>PuzzleStageOne.levelCount){questionIndex=0;}
        questionProvider = new PuzzleStageOne(questionIndex,this);
        setupQuestionText();
        setupOptions();
        questionIndex++;
    }

    public void commonListener(View v) {
        if(v.getId()==R.id.show_next_quest){
            if(solutionShown){
                questionPanel.removeAllViews();
                questionPanel.addView(questionNoView);
                questionPanel.addView(scrollViewSiQues);
                scrollViewChoicePanel.addView(choicePanel);
            }
            loadNextQuestion();
            solutionShown=false;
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
