/*
 * Runs a practice session of questions from PuzzleStageTwo, loading a new one each time the
 * next-question button is tapped. After the layout is set, loadFirstQuestion picks a random start
 * index from 0 to 4. Each loadNextQuestion builds a PuzzleStageTwo at the current index, assigns
 * it to questionProvider for the inherited setup methods, and then increments the index.
 */
package com.telbetro.mockro.activities.mod_prac.topicactivities;

import android.os.Bundle;
import android.view.View;

import com.telbetro.mockro.R;
import com.telbetro.mockro.dialog.PracticeQuestionActivity;
import com.telbetro.mockro.puzzle.PuzzleStageTwo;
import com.telbetro.mockro.util.AppHelper;

public class AverageQuesActivity extends PracticeQuestionActivity {

    private int questionIndex = 0;

    private void loadFirstQuestion() {
        initViews();
        questionIndex = random.nextInt(5);
        loadNextQuestion();

    }

    private void loadNextQuestion() {
        nextQuestion();
        // An index above levelCount is reset to 0 before the stage is built, so every level from 0
        // to levelCount is used and the sequence then repeats.
        if(questionIndex>PuzzleStageTwo.levelCount){questionIndex=0;}
        questionProvider = new PuzzleStageTwo(questionIndex,this);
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
