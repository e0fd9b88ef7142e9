/*
 * Runs a mixed practice session that rotates through thirteen question types, one per tap of the
 * next-question button. loadFirstQuestion picks a random starting topic, and each loadNextQuestion
 * asks createStage for a question of the current topic, assigns it to the inherited
 * questionProvider for setupQuestionText and setupOptions, then moves on to the next topic. Each
 * topic keeps its own level index in a separate field. When the rotation comes back to a topic, it
 * continues from that topic's next level instead of starting over.
 */
package com.telbetro.mockro.activities.mod_prac.topicactivities;

import android.os.Bundle;
import android.view.View;

import com.telbetro.mockro.R;
import com.telbetro.mockro.dialog.PracticeQuestionActivity;
import com.telbetro.mockro.puzzle.PuzzleStage;
import com.telbetro.mockro.puzzle.PuzzleStageEleven;
import com.telbetro.mockro.puzzle.PuzzleStageEight;
import com.telbetro.mockro.puzzle.PuzzleStageFive;
import com.telbetro.mockro.puzzle.PuzzleStageFour;
import com.telbetro.mockro.puzzle.PuzzleStageNine;
import com.telbetro.mockro.puzzle.PuzzleStageOne;
import com.telbetro.mockro.puzzle.PuzzleStageSeven;
import com.telbetro.mockro.puzzle.PuzzleStageSix;
import com.telbetro.mockro.puzzle.PuzzleStageTen;
import com.telbetro.mockro.puzzle.PuzzleStageThree;
import com.telbetro.mockro.puzzle.PuzzleStageTwelve;
import com.telbetro.mockro.puzzle.PuzzleStageTwo;
import com.telbetro.mockro.puzzle.ResponseConfig;
import com.telbetro.mockro.util.AppHelper;

public class AllQATopicsQuesActivity extends PracticeQuestionActivity {

    /**
     * Chooses the createStage case, from 0 to 12. It advances after each question and wraps from
     * 13 back to 0.
     */
    private int topicIndex = 0;
    /**
     * These fields are per-topic level counters, and only createStage reads or changes them. Each
     * one stays between 0 and its stage's levelCount.
     */
    private int tenIndex = 0;
    private int threeIndex = 0;
    private int eightIndex = 0;
    private int twelveIndex = 0;
    private int sixIndex = 0;
    private int oneIndex = 0;
    private int twoIndex = 0;
    private int fourIndex = 0;
    private int fiveIndex = 0;
    private int sevenIndex = 0;
    private int nineIndex = 0;
    private int elevenIndex = 0;
    private int configIndex = 0;


    private void loadFirstQuestion() {
        initViews();
        // The start is only 0 to 4, so the first question always comes from Ten, Three, Eight,
        // Twelve or Six.
        topicIndex = random.nextInt(5);
        loadNextQuestion();

    }

    private void loadNextQuestion() {
        nextQuestion();
        // The wrap runs before createStage, so the switch only ever sees 0 to 12. For example,
        // topic 12 builds a ResponseConfig and leaves topicIndex at 13, and the next call resets
        // it to 0 so a PuzzleStageTen follows.
        if(topicIndex>12){topicIndex=0;}
        questionProvider = createStage();
        setupQuestionText();
        setupOptions();
        topicIndex++;
    }

    public void commonListener(View v) {
        if(v.getId()==R.id.show_next_quest){
            // The panel rebuild runs only while solutionShown is set. It puts questionNoView and
            // scrollViewSiQues back into questionPanel in that order and reattaches choicePanel to
            // its scroll view.
            if(solutionShown){
                questionPanel.removeAllViews();
                questionPanel.addView(questionNoView);
                questionPanel.addView(scrollViewSiQues);
                scrollViewChoicePanel.addView(choicePanel);
            }
            loadNextQuestion();
            // The flag is cleared and the choices are re-enabled only after the new question has
            // loaded.
            solutionShown=false;
            AppHelper.enableRecursive(choicePanel);
        }
        // This call runs for every click, including the next-question button.
        super.listener(v);
    }

    @Override
    public void onBackPressed() {
        // Because super is not called, Back opens the exit dialog instead of closing the screen
        // directly.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_topics_ques);
        loadFirstQuestion();
    }

    // Builds a question for the current topic and advances that topic's own index, wrapping around.
    private PuzzleStage createStage(){
        // The stage stays null only for a topicIndex outside 0 to 12, and loadNextQuestion's wrap
        // rules that out.
        PuzzleStage stage = null;

        switch (topicIndex){
            case 0:
                // Each case builds the stage at the current index first and advances it
                // afterwards. The reset fires only once the incremented index passes levelCount,
                // so levels 0 through levelCount are each shown once per cycle.
                stage =  new PuzzleStageTen(tenIndex,this);
                ++tenIndex;
                if(tenIndex>PuzzleStageTen.levelCount){tenIndex=0;}
                break;
            case 1:
                stage = new PuzzleStageThree(threeIndex,this);
                ++threeIndex;
                if(threeIndex>PuzzleStageThree.levelCount){threeIndex=0;}
                break;
            case 2:
                stage = new PuzzleStageEight(eightIndex,this);
                ++eightIndex;
                if(eightIndex>PuzzleStageEight.levelCount){eightIndex=0;}
                break;
            case 3:
                stage = new PuzzleStageTwelve(twelveIndex,this);
                ++twelveIndex;
                if(twelveIndex>PuzzleStageTwelve.levelCount){twelveIndex=0;}
                break;
            case 4:
                stage = new PuzzleStageSix(sixIndex,this);
                ++sixIndex;
                if(sixIndex>PuzzleStageSix.levelCount){sixIndex=0;}
                break;
            case 5:
                stage = new PuzzleStageOne(oneIndex,this);
                ++oneIndex;
                if(oneIndex>PuzzleStageOne.levelCount){oneIndex=0;}
                break;
            case 6:
                stage = new PuzzleStageTwo(twoIndex,this);
                ++twoIndex;
                if(twoIndex>PuzzleStageTwo.levelCount){twoIndex=0;}
                break;
            case 7:
                stage = new PuzzleStageFour(fourIndex,this);
                ++fourIndex;
                if(fourIndex>PuzzleStageFour.levelCount){fourIndex=0;}
                break;
            case 8:
                stage = new PuzzleStageFive(fiveIndex,this);
                ++fiveIndex;
                if(fiveIndex>PuzzleStageFive.levelCount){fiveIndex=0;}
                break;
            case 9:
                stage = new PuzzleStageSeven(sevenIndex,this);
                ++sevenIndex;
                if(sevenIndex>PuzzleStageSeven.levelCount){sevenIndex=0;}
                break;
            case 10:
                stage = new PuzzleStageNine(nineIndex,this);
                ++nineIndex;
                if(nineIndex>PuzzleStageNine.levelCount){nineIndex=0;}
                break;
            case 11:
                stage = new PuzzleStageEleven(elevenIndex,this);
                ++elevenIndex;
                if(elevenIndex>PuzzleStageEleven.levelCount){elevenIndex=0;}
                break;
            case 12:
                stage = new ResponseConfig(configIndex,this);
                ++configIndex;
                // This case wraps on ResponseConfig.levelCount as well.
                if(configIndex>ResponseConfig.levelCount){configIndex=0;}
                break;
        }
        return stage;
    }


}
