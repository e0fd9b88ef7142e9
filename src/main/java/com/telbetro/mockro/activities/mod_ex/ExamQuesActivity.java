/*
 * Runs a timed exam. onCreate reads the exam-type extra to set the question count and duration,
 * starts an ExamTimer tied to this activity and the time label, and fills a ViewPager with one
 * QuestionCardFragment per question plus a MagicIndicator strip. Questions come from nextQuestion,
 * which hands out puzzle types in rotation and advances a level cursor for each type. recordAnswer
 * updates the counters, the score and the indicator. Back presses open a SubmitExamDialog instead
 * of leaving, and only exitExam actually closes the screen. setResultPending flags a result, and
 * onResume shows it through showResult.
 */
package com.telbetro.mockro.activities.mod_ex;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telbetro.mockro.R;
import com.telbetro.mockro.app.MockrApplication;
import com.telbetro.mockro.adapter.SectionPagerAdapter;
import com.telbetro.mockro.dialog.CustomDialog;
import com.telbetro.mockro.dialogs.SubmitExamDialog;
import com.telbetro.mockro.fragment.adapter.IndicatorAdapter;
import com.telbetro.mockro.puzzle.PuzzleStage;
import com.telbetro.mockro.puzzle.PuzzleStageEight;
import com.telbetro.mockro.puzzle.PuzzleStageEleven;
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
import com.telbetro.mockro.timer.ExamTimer;
import com.telbetro.mockro.ui.QuestionCardFragment;
import com.telbetro.mockro.util.AppHelper;

import java.util.ArrayList;
import java.util.Random;

import lib.pager.transform.QuestionPageTransformer;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import text.lookup.table.StringLookup;

public class ExamQuesActivity extends CustomDialog {


    private final ArrayList<Object> questionList = new ArrayList<>();
    /**
     * Correct answers only; handed to the result dialog as the correct-answer count.
     */
    private int correctCount = 0;
    private int answeredCount = 0;
    private ExamTimer examTimer;
    private TextView timeView;
    private TextView answeredCountView;
    /**
     * Gains 1.0 per correct answer and loses 0.25 per wrong one, so 8 correct and 4 wrong gives
     * 8.0 - 1.0 = 7.0.
     */
    private Double score = 0.0;
    ViewPager viewPager;
    private IndicatorAdapter indicatorAdapter;
    private ImageView backButton;
    private String examType;
    /**
     * Refreshed from the timer just before each dialog is built, so it holds the time left at that
     * moment.
     */
    private Long remainingSeconds;
    private int totalQuestions = 0;
    /**
     * True between onResume and onPause, so other code can tell whether this screen is in front.
     */
    public boolean resumed;
    public boolean resultPending;
    private AdView adView;


    /**
     * Index of the type the next nextQuestion call uses, kept in the range 0 to 12.
     */
    private int typeCursor = 0;

    /**
     * Each cursor belongs to one switch case, not to the class with the matching number: cursor0
     * drives PuzzleStageTwo, cursor9 drives PuzzleStageEleven and cursor10 drives PuzzleStageTen.
     */
    private int cursor0 = 0;
    private int cursor1 = 0;
    private int cursor2 = 0;
    private int cursor3 = 0;
    private int cursor4 = 0;

    private int cursor5= 0;
    private int cursor6 = 0;
    private int cursor7 = 0;
    private int cursor8 = 0;
    private int cursor9= 0;
    private int cursor10 = 0;
    private int cursor11 =0;
    private int cursor12 = 0;

    private int durationMinutes = 0;

    // Cycles through the 13 question types, each with its own level cursor.
    private PuzzleStage nextQuestion(){

        // Stays null only if typeCursor were outside 0 to 12, which the wrap below prevents.
        PuzzleStage question = null;

        switch (typeCursor){

            // The cursors persist across calls. In a 30-question exam, questions 0 to 12 and 13 to
            // 25 each cover every type once, and 26 to 29 cover types 0 to 3. Types 0 to 3 are
            // therefore used three times and the rest twice, and cursor0 ends at 3 unless it
            // wrapped first.
            case 0: question= new PuzzleStageTwo(cursor0,this); cursor0++; if(cursor0 > PuzzleStageTwo.levelCount) cursor0=0; break;
            case 1: question = new PuzzleStageOne(cursor1,this); cursor1++;if(cursor1 > PuzzleStageOne.levelCount) cursor1=0; break;
            case 2: question =new PuzzleStageThree(cursor2,this); cursor2++;if(cursor2 > PuzzleStageThree.levelCount) cursor2=0; break;
            case 3: question = new PuzzleStageFour(cursor3,this); cursor3++;if(cursor3 > PuzzleStageFour.levelCount) cursor3=0; break;
            case 4: question = new PuzzleStageFive(cursor4,this); cursor4++;if(cursor4 > PuzzleStageFive.levelCount) cursor4=0; break;

            case 5: question = new PuzzleStageSix(cursor5,this); cursor5++;if(cursor5 > PuzzleStageSix.levelCount) cursor5=0; break;
            case 6: question= new PuzzleStageSeven(cursor6,this); cursor6++;if(cursor6 > PuzzleStageSeven.levelCount) cursor6=0; break;
            case 7: question =new PuzzleStageEight(cursor7,this); cursor7++;if(cursor7 > PuzzleStageEight.levelCount) cursor7=0; break;
            case 8: question =new PuzzleStageNine(cursor8,this); cursor8++;if(cursor8 > PuzzleStageNine.levelCount) cursor8=0; break;
            case 9: question =new PuzzleStageEleven(cursor9,this); cursor9++;if(cursor9 > PuzzleStageEleven.levelCount) cursor9=0; break;


            case 10: question= new PuzzleStageTen(cursor10,this); cursor10++;if(cursor10 > PuzzleStageTen.levelCount) cursor10=0; break;
            case 11: question =new PuzzleStageTwelve(cursor11,this); cursor11++;if(cursor11 > PuzzleStageTwelve.levelCount) cursor11=0; break;

            // This type wraps on levelCount too. It follows the same inclusive
            // range, 0 through levelCount.
            case 12: question = new ResponseConfig(cursor12,this); cursor12++;if(cursor12 > ResponseConfig.levelCount) cursor12=0; break;

        }
            // Advanced after the switch, so each call moves on by exactly one type whichever case
            // ran.
            typeCursor++;

            if(typeCursor >= 13){typeCursor = 0;}

        return question;

    }

    private void loadAd() {

        // The banner is made visible and loaded only when isPrefsValid passes. Otherwise the ad
        // view keeps the state the layout gives it.
        if(AppHelper.isPrefsValid(this)) {

            adView=AppHelper.findView(this, R.id.adView);
            adView.setVisibility(View.VISIBLE);

            final AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        }

    }




    /**
     * Each call counts as a fresh answer, because nothing here checks the index against earlier
     * calls. The index must be a valid page position for the indicator adapter built in onCreate.
     */
    public void recordAnswer(int index, boolean isCorrect) {
        if (isCorrect) {
            correctCount++;
            score = score + 1.0;

        } else {
            score = score - 0.25;
        }
        indicatorAdapter.markAnswered(index);
        answeredCount++;
        // The label is the looked-up prefix followed directly by the new count.
        answeredCountView.setText(StringLookup.get(417) + answeredCount);
    }


    /**
     * Shows the application's interstitial and cancels the timer. It then calls the base
     * onBackPressed, which skips this class's override and so leaves the screen rather than
     * reopening the submit dialog.
     */
    public void exitExam(){
        MockrApplication application = (MockrApplication)getApplication();
        application.showInterstitialAd();
        examTimer.cancel();
        super.onBackPressed();
    }

    /**
     * Only the back button is handled, and it goes through the overridden onBackPressed, so it
     * opens the submit dialog instead of closing.
     */
    public void commonListener(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
        }


    }

    public void showResult() {


        SubmitExamDialog resultSubmitDialog = new SubmitExamDialog();

        // Not cancelable, so the user must act inside the dialog rather than dismiss it.
        resultSubmitDialog.setCancelable(false);

        // The time left is sent to the dialog as the time limit.
        remainingSeconds = examTimer.getRemainingSeconds();

        resultSubmitDialog.setExamType(examType);
        resultSubmitDialog.setTimeLimit(remainingSeconds);
        resultSubmitDialog.setTotalQuestions(totalQuestions);
        resultSubmitDialog.setAttemptedQuestions(answeredCount);
        resultSubmitDialog.setCorrectAnswers(correctCount);

        resultSubmitDialog.show(getSupportFragmentManager(), StringLookup.get(419));

        // Cleared once the dialog is shown, so onResume does not open it again.
        resultPending = false;


    }

    /**
     * Never calls the base method, so the back key never closes the exam directly. It builds the
     * same dialog as showResult, but this one stays cancelable, uses a different tag and leaves
     * resultPending untouched.
     */
    @Override
    public void onBackPressed() {


        SubmitExamDialog resultSubmitDialog = new SubmitExamDialog();

        remainingSeconds = examTimer.getRemainingSeconds();

        resultSubmitDialog.setExamType(examType);
        resultSubmitDialog.setTimeLimit(remainingSeconds);
        resultSubmitDialog.setTotalQuestions(totalQuestions);
        resultSubmitDialog.setAttemptedQuestions(answeredCount);
        resultSubmitDialog.setCorrectAnswers(correctCount);

        resultSubmitDialog.show(getSupportFragmentManager(), StringLookup.get(418));



    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exam_ques);

        examType = getIntent().getStringExtra(StringLookup.get(413));


        // If examType matches neither value, totalQuestions and durationMinutes stay 0. That
        // creates no pages and a zero-length timer. If the extra is missing, examType is null and
        // equals throws.
        if(examType.equals(StringLookup.get(414))) {
            totalQuestions = 30;
            durationMinutes = 10;
        }
        else if(examType.equals(StringLookup.get(415))){
            totalQuestions = 90;
            durationMinutes = 30;
        }

        loadAd();

        Random r = new Random();



        viewPager = AppHelper.findView(this, R.id.view_pager);

        timeView = AppHelper.findView(this, R.id.time);
        answeredCountView = AppHelper.findView(this, R.id.answered_ques_count);

        backButton = AppHelper.findView(this,R.id.back_button);


        // The duration in milliseconds with a one-second tick, for example 10 × 60 × 1000 = 600000
        // for the shorter exam.
        examTimer = new ExamTimer(
                durationMinutes * 60 * 1000,
                1000L);

        examTimer.setActivity(this);

        examTimer.setTimerView(timeView,0L);
        examTimer.start();



        SectionPagerAdapter tabAdapter = new SectionPagerAdapter(getSupportFragmentManager());
        // Position i is both the pager page and the indicator item, so it is the index that
        // recordAnswer marks. Tab titles are the looked-up prefix plus the 1-based number.
        for(int i = 0; i< totalQuestions; i++){
            QuestionCardFragment fragment = new QuestionCardFragment();
            //Pass the current index of the questions..
            fragment.setQuestionIndex(i);
            fragment.setQuestion(nextQuestion());
            tabAdapter.addFragment(fragment,StringLookup.get(416)+(i+1));
        }

        viewPager.setAdapter(tabAdapter);
        viewPager.setPageTransformer(true, new QuestionPageTransformer());

        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);

        // Must exist before any answer is recorded, since recordAnswer calls markAnswered on it.
        indicatorAdapter = new IndicatorAdapter(this,viewPager,totalQuestions);
        commonNavigator.setAdapter(indicatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's selection and scrolling in step with the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A timer left running would later tick and finish on this dead screen.
        examTimer.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // A result flagged while the screen was paused is shown only once it is back in front.
        if(resultPending){
            showResult();
        }
    }

    public void setResultPending(boolean resultPending) {
        this.resultPending = resultPending;
    }
}
