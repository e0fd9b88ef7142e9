package com.telbetro.mockro.activities.mod_prac.topicactivities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telbetro.mockro.R;
import com.telbetro.mockro.app.MockrApplication;
import com.telbetro.mockro.database.DatabaseHelper;
import com.telbetro.mockro.entity.RankedItem;
import com.telbetro.mockro.puzzle.LevelSettings;
import com.telbetro.mockro.quiz.PracticeQuizActivity;
import com.telbetro.mockro.timer.ElapsedTimer;
import com.telbetro.mockro.dialogs.TimeUpDialog;
import com.telbetro.mockro.util.AppHelper;
import com.telbetro.mockro.util.ConnectorView;
import com.telbetro.mockro.util.Constants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

import text.lookup.table.StringLookup;

public class NumberSeriesQuesActivity extends PracticeQuizActivity {


    /**
     * The question on screen. nextQuestion replaces it, and it is read by showNumberSeries, by
     * every buildSheet method and by the solution button's stageIndex switch.
     */
    private LevelSettings currentQuestion;
    /**
     * Index from 0 to 5 of the blanked number, from random.nextInt(6). The same index marks the
     * matching position in every sheet's number row and is where showTypedDigit writes the typed
     * digits.
     */
    private int correctSlot;
    /**
     * Session timer created with sessionLimit * 1000 ms and a 1000 ms tick. Its getElapsedSeconds
     * readings mark question starts, answer times and the total time saved in the report.
     */
    private ElapsedTimer totalTimer;
    private RelativeLayout bottomSheet1;
    private RelativeLayout bottomSheet2;
    private RelativeLayout bottomSheet3;
    private RelativeLayout bottomSheet4;
    private RelativeLayout bottomSheet5;
    /**
     * Holds the behavior of the sheet last opened by the solution button. The bottom-sheet back
     * button collapses whichever sheet it holds, so it stays null until the solution button is
     * first pressed.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * The six main-screen number views in display order, the same objects as number1Text to
     * number6Text, so that correctSlot can index them.
     */
    private TextView[] numberViews;
    /**
     * One row of six number views per bottom sheet. bindSheet1 to bindSheet5 fill rows 0 to 4 in
     * order, and each buildSheet method reads its own row.
     */
    private TextView[][] gridViews;
    /**
     * Container per sheet that holds the ConnectorView lines. openSheet clears the container
     * before every rebuild, because each build adds new line views and would otherwise stack them
     * on the old ones.
     */
    private RelativeLayout[] lineLayouts;
    /**
     * Holds only the most recent ConnectorView while a buildSheet method adds it to a container.
     * Nothing reads it afterwards.
     */
    ConnectorView lineView;
    private TextView number1Text;
    private TextView number2Text;
    private TextView number3Text;
    private TextView number4Text;
    private TextView number5Text;
    private TextView number6Text;
    private TextView[] answerViews;
    private Button solutionButton;
    private Button nextButton;
    private TextView countdownText;
    /**
     * Shortest time in seconds spent on a correctly picked choice. It starts at sessionLimit, so
     * the first correct pick always lowers it, and saveReport stores it as the duration.
     */
    private long bestTime = sessionLimit;
    /**
     * Color resource IDs handed to ConnectorView. Layer 1 draws the main links; layer 2 draws the
     * second chain in sheet 1 and the lower links in sheet 4.
     */
    private int layerColor1 = R.color.num_ser_layer_1_color;
    private int layerColor2 = R.color.num_ser_layer_2_color;
    private TextView sheet1Number1;
    private TextView sheet1Number2;
    private TextView sheet1Number3;
    private TextView sheet1Number4;
    private TextView sheet1Number5;
    private TextView sheet1Number6;
    private TextView sheet1Diff1to3;
    private TextView sheet1Diff2to4;
    private TextView sheet1Diff3to5;
    private TextView sheet1Diff4to6;

    private TextView sheet2Diff1to2;
    private TextView sheet2Diff3to4;
    private TextView sheet2Diff5to6;

    private TextView sheet3Diff1to2;
    private TextView sheet3Diff2to3;
    private TextView sheet3Diff3to4;
    private TextView sheet3Diff4to5;
    private TextView sheet3Diff5to6;

    private TextView sheet4Diff1to2;
    private TextView sheet4Diff2to3;
    private TextView sheet4Diff3to4;
    private TextView sheet4Diff4to5;
    private TextView sheet4Diff5to6;

    private TextView sheet4Sub1to2;
    private TextView sheet4Sub2to3;

    /**
     * 60 * 60 * 8 = 28800 seconds, which totalTimer receives as 28,800,000 ms. It is also the
     * starting value of bestTime.
     */
    public static long sessionLimit = 60 * 60 * 8;
    /**
     * Length in ms passed to the AppHelper spin animations on the numbers and choices.
     */
    private static int animationDuration=500;
    /**
     * Set once a choice has been scored, so later taps on the choices leave the counts alone until
     * nextQuestion clears it.
     */
    private boolean answered;
    /**
     * Digits typed so far, built up in base ten by the numpad cases. nextQuestion resets it to 0.
     */
    private int typedValue;
    /**
     * Level counter. It rises by one every third question, LevelSettings receives cycleCount + 1,
     * and nextQuestion sets it back to 0 after it reaches 18.
     */
    private int cycleCount;
    private int questionNumber;
    private int correctCount;
    private int errorCount;
    /**
     * Questions counted inside the current group of three. It cycles through 1, 2 and 3, and at 3
     * cycleCount advances and the count goes back to 0.
     */
    private int questionsInSet;
    private TextView sheet4Sub3to4;
    private TextView sheet4Sub4to5;
    private LinearLayout questionLayout;
    private TextView timeValueText;
    private AppHelper optionsController;
    private CoordinatorLayout rootLayout;
    private Vibrator vibrator;
    private LinearLayout answerPanel;
    private View numpadView;
    private LinearLayout choice1Layout;
    private LinearLayout choice2Layout;
    private LinearLayout choice3Layout;
    private LinearLayout choice4Layout;
    private TextView questionNoText;
    private TextView correctAnsText;
    private TextView wrongAnsText;
    private ViewStub answerStub;
    private View inflatedAnswerView;
    private TextView diff1Text;
    private TextView diff2Text;
    private TextView diff3Text;
    private TextView diff4Text;
    private TextView diff5Text;
    private TextView diff6Text;
    private Random random;
    /**
     * Position from 0 to 3 of the correct choice among answerViews. The solution button and wrong
     * picks use it to paint the right choice green.
     */
    private int correctIndex;
    /**
     * The hidden number, parsed from its view before the view's text is replaced.
     */
    private int targetAnswer;
    private com.telbetro.mockro.timer.NumberSeriesTimer countdownTimer;
    /**
     * Starts as StringLookup.a(592). onCreate replaces it with the intent extra stored under
     * StringLookup.a(593), and several branches compare it against other lookup entries.
     */
    private String mode = StringLookup.a(592);
    /**
     * Seconds between the start of the question and the first pick of a choice.
     */
    private long answerElapsed;
    private ProgressDialog loadingDialog;

    private ProgressBar progressBar;
    /**
     * totalTimer.getElapsedSeconds() recorded when the question was shown. checkOption subtracts
     * it to get answerElapsed.
     */
    private long questionStartRemaining;
    private Calendar calendar;
    private SimpleDateFormat dateFormat;
    private String startTimeText;
    private DatabaseHelper reportStore;
    /**
     * Report built up over the session. Its name is the start time, nextQuestion updates its
     * question count, and saveReport fills the rest and inserts it.
     */
    private RankedItem sessionReport;
    private AdView adView;

    // Shows the current question number
    private void showQuestionNumber() {
        questionNoText.setText(StringLookup.a(596)+ questionNumber);
    }

    /**
     * Must run after currentQuestion is replaced and before showOptions, which needs the
     * targetAnswer set here.
     */
    private void showNumberSeries(){
        // Retrieve the question details from the current question
        number1Text.setText(StringLookup.a(597)+ currentQuestion.rows);
        // Each of the six views gets a lookup prefix followed by one LevelSettings field, in the
        // order rows, columns, lives, timeLimit, bonus, penalty.
        number2Text.setText(StringLookup.a(598)+ currentQuestion.columns);
        number3Text.setText(StringLookup.a(599)+ currentQuestion.lives);
        number4Text.setText(StringLookup.a(600)+ currentQuestion.timeLimit);
        number5Text.setText(StringLookup.a(601)+ currentQuestion.bonus);
        number6Text.setText(StringLookup.a(602)+ currentQuestion.penalty);

        // All six backgrounds are reset first so the highlight from the previous question is
        // cleared before a single slot gets the color-change background.
        numberViews[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_background));
        numberViews[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_background));
        numberViews[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_background));
        numberViews[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_background));
        numberViews[4].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_background));
        numberViews[5].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_background));

        // For example, nextInt(6) returning 3 makes number4Text the hidden slot, and its value
        // becomes targetAnswer.
        correctSlot =random.nextInt(6);
        // The target is read back from the text just written, so that text has to be a plain
        // integer. Otherwise Integer.parseInt throws NumberFormatException.
        targetAnswer=Integer.parseInt(numberViews[correctSlot].getText().toString());

        // Hide the chosen number so it becomes the one to find
        numberViews[correctSlot].setText(StringLookup.a(603));
        numberViews[correctSlot].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_background_colorchange));

    }
    /**
     * Delegates to the application object, which owns the interstitial ad.
     */
    private void showInterstitialAd() {
        ((MockrApplication) getApplication()).showInterstitialAd();
    }
    /**
     * Fills sheet 1 and draws two chains: positions 1, 3 and 5 through the 1to3 and 3to5 views in
     * layer 1, and positions 2, 4 and 6 through the 2to4 and 4to6 views in layer 2. Each link is
     * two lines, number to middle view and middle view to the next number, eight lines in all.
     * openSheet clears lineLayouts[0] before calling this.
     */
    private void buildSheet1() {
        for (TextView view:gridViews[0]) {
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_background));
        }
        // Marks the position hidden on the main screen so the sheet points at the answer.
        gridViews[0][correctSlot].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_background_colorchange));

        // The numbers use the same LevelSettings fields as the main screen but with their own
        // prefixes, so the sheet shows the full series, including the hidden value.
        gridViews[0][0].setText(StringLookup.a(640)+currentQuestion.rows);
        gridViews[0][1].setText(StringLookup.a(641)+currentQuestion.columns);
        gridViews[0][2].setText(StringLookup.a(642)+currentQuestion.lives);
        gridViews[0][3].setText(StringLookup.a(643)+currentQuestion.timeLimit);
        gridViews[0][4].setText(StringLookup.a(644)+currentQuestion.bonus);
        gridViews[0][5].setText(StringLookup.a(645)+currentQuestion.penalty);



        sheet1Diff1to3 .setText(StringLookup.a(646)+currentQuestion.title);
        sheet1Diff3to5.setText(StringLookup.a(647)+currentQuestion.subtitle);
        sheet1Diff2to4.setText(StringLookup.a(648)+currentQuestion.author);
        sheet1Diff4to6.setText(StringLookup.a(649)+currentQuestion.description);
        lineView= new ConnectorView(this,sheet1Number1,sheet1Diff1to3,layerColor1);
        lineLayouts[0].addView(lineView);
        lineView= new ConnectorView(this,sheet1Diff1to3,sheet1Number3,layerColor1);
        lineLayouts[0].addView(lineView);
        lineView= new ConnectorView(this,sheet1Number3,sheet1Diff3to5,layerColor1);
        lineLayouts[0].addView(lineView);
        lineView= new ConnectorView(this,sheet1Diff3to5,sheet1Number5,layerColor1);
        lineLayouts[0].addView(lineView);
        lineView= new ConnectorView(this,sheet1Number2,sheet1Diff2to4,layerColor2);
        lineLayouts[0].addView(lineView);
        lineView= new ConnectorView(this,sheet1Diff2to4,sheet1Number4,layerColor2);
        lineLayouts[0].addView(lineView);
        lineView= new ConnectorView(this,sheet1Number4,sheet1Diff4to6,layerColor2);
        lineLayouts[0].addView(lineView);
        lineView= new ConnectorView(this,sheet1Diff4to6,sheet1Number6,layerColor2);
        lineLayouts[0].addView(lineView);


    }

    /**
     * Fills sheet 2, where the numbers are joined in three separate pairs, 1 with 2, 3 with 4 and
     * 5 with 6. Each pair runs through one middle view, giving six lines in layer 1.
     */
    private void buildSheet2() {
        for (TextView view:gridViews[1]) {
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_background));
        }
        gridViews[1][correctSlot].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_background_colorchange));

        gridViews[1][0].setText(StringLookup.a(631)+currentQuestion.rows);
        gridViews[1][1].setText(StringLookup.a(632)+currentQuestion.columns);
        gridViews[1][2].setText(StringLookup.a(633)+currentQuestion.lives);
        gridViews[1][3].setText(StringLookup.a(634)+currentQuestion.timeLimit);
        gridViews[1][4].setText(StringLookup.a(635)+currentQuestion.bonus);
        gridViews[1][5].setText(StringLookup.a(636)+currentQuestion.penalty);


        sheet2Diff1to2.setText(StringLookup.a(637)+currentQuestion.label);
        sheet2Diff3to4.setText(StringLookup.a(638)+currentQuestion.tag);
        sheet2Diff5to6.setText(StringLookup.a(639)+currentQuestion.caption);
        lineView= new ConnectorView(this,gridViews[1][0],sheet2Diff1to2,layerColor1);
        lineLayouts[1].addView(lineView);
        lineView= new ConnectorView(this,sheet2Diff1to2,gridViews[1][1],layerColor1);
        lineLayouts[1].addView(lineView);
        lineView= new ConnectorView(this,gridViews[1][2],sheet2Diff3to4,layerColor1);
        lineLayouts[1].addView(lineView);
        lineView= new ConnectorView(this,sheet2Diff3to4,gridViews[1][3],layerColor1);
        lineLayouts[1].addView(lineView);
        lineView= new ConnectorView(this,gridViews[1][4],sheet2Diff5to6,layerColor1);
        lineLayouts[1].addView(lineView);
        lineView= new ConnectorView(this,sheet2Diff5to6,gridViews[1][5],layerColor1);
        lineLayouts[1].addView(lineView);

    }

    /**
     * Fills sheet 3 as one chain through all six numbers, with a middle view between each
     * neighbouring pair, for five gaps and ten lines in layer 1.
     */
    private void buildSheet3() {
        for (TextView view:gridViews[2]) {
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_background));
        }
        gridViews[2][correctSlot].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_background_colorchange));

        gridViews[2][0].setText(StringLookup.a(625)+currentQuestion.rows);
        gridViews[2][1].setText(StringLookup.a(626)+currentQuestion.columns);
        gridViews[2][2].setText(StringLookup.a(627)+currentQuestion.lives);
        gridViews[2][3].setText(StringLookup.a(628)+currentQuestion.timeLimit);
        gridViews[2][4].setText(StringLookup.a(629)+currentQuestion.bonus);
        gridViews[2][5].setText(StringLookup.a(630)+currentQuestion.penalty);




        // These texts go through Html.fromHtml, so markup in the LevelSettings fields is rendered
        // rather than shown as raw text.
        sheet3Diff1to2.setText(Html.fromHtml(currentQuestion.label));
        sheet3Diff2to3.setText(Html.fromHtml(currentQuestion.metadata));
        sheet3Diff3to4.setText(Html.fromHtml(currentQuestion.tag));
        sheet3Diff4to5.setText(Html.fromHtml(currentQuestion.code));
        sheet3Diff5to6.setText(Html.fromHtml(currentQuestion.caption));
        lineView= new ConnectorView(this,gridViews[2][0],sheet3Diff1to2,layerColor1);
        lineLayouts[2].addView(lineView);
        lineView= new ConnectorView(this,sheet3Diff1to2,gridViews[2][1],layerColor1);
        lineLayouts[2].addView(lineView);
        lineView= new ConnectorView(this,gridViews[2][1],sheet3Diff2to3,layerColor1);
        lineLayouts[2].addView(lineView);
        lineView= new ConnectorView(this,sheet3Diff2to3,gridViews[2][2],layerColor1);
        lineLayouts[2].addView(lineView);
        lineView= new ConnectorView(this,gridViews[2][2],sheet3Diff3to4,layerColor1);
        lineLayouts[2].addView(lineView);
        lineView= new ConnectorView(this,sheet3Diff3to4,gridViews[2][3],layerColor1);
        lineLayouts[2].addView(lineView);
        lineView= new ConnectorView(this,gridViews[2][3],sheet3Diff4to5,layerColor1);
        lineLayouts[2].addView(lineView);
        lineView= new ConnectorView(this,sheet3Diff4to5,gridViews[2][4],layerColor1);
        lineLayouts[2].addView(lineView);
        lineView= new ConnectorView(this,gridViews[2][4],sheet3Diff5to6,layerColor1);
        lineLayouts[2].addView(lineView);
        lineView= new ConnectorView(this,sheet3Diff5to6,gridViews[2][5],layerColor1);
        lineLayouts[2].addView(lineView);

    }

    /**
     * Fills sheet 4 with two levels. The top chain links the six numbers through five middle views
     * in layer 1, giving ten lines. A lower chain then links those five middle views through four
     * sub views in layer 2, giving eight more lines.
     */
    private void buildSheet4() {
        for (TextView view:gridViews[3]) {
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_background));
        }
        gridViews[3][correctSlot].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_background_colorchange));

        gridViews[3][0].setText(StringLookup.a(610)+currentQuestion.rows);
        gridViews[3][1].setText(StringLookup.a(611)+currentQuestion.columns);
        gridViews[3][2].setText(StringLookup.a(612)+currentQuestion.lives);
        gridViews[3][3].setText(StringLookup.a(613)+currentQuestion.timeLimit);
        gridViews[3][4].setText(StringLookup.a(614)+currentQuestion.bonus);
        gridViews[3][5].setText(StringLookup.a(615)+currentQuestion.penalty);




        sheet4Diff1to2.setText(StringLookup.a(616)+currentQuestion.label);
        sheet4Diff2to3.setText(StringLookup.a(617)+currentQuestion.metadata);
        sheet4Diff3to4.setText(StringLookup.a(618)+currentQuestion.tag);
        sheet4Diff4to5.setText(StringLookup.a(619)+currentQuestion.code);
        sheet4Diff5to6.setText(StringLookup.a(620)+currentQuestion.caption);
        sheet4Sub1to2.setText(StringLookup.a(621)+currentQuestion.header);
        sheet4Sub2to3.setText(StringLookup.a(622)+currentQuestion.footer);
        sheet4Sub3to4.setText(StringLookup.a(623)+currentQuestion.note);
        sheet4Sub4to5.setText(StringLookup.a(624)+currentQuestion.extra);

        lineView = new ConnectorView(this, gridViews[3][0], sheet4Diff1to2, layerColor1);
        lineLayouts[3].addView(lineView);
        lineView = new ConnectorView(this, sheet4Diff1to2, gridViews[3][1], layerColor1);
        lineLayouts[3].addView(lineView);
        lineView = new ConnectorView(this, gridViews[3][1], sheet4Diff2to3, layerColor1);
        lineLayouts[3].addView(lineView);
        lineView = new ConnectorView(this, sheet4Diff2to3, gridViews[3][2], layerColor1);
        lineLayouts[3].addView(lineView);
        lineView = new ConnectorView(this, gridViews[3][2], sheet4Diff3to4, layerColor1);
        lineLayouts[3].addView(lineView);
        lineView = new ConnectorView(this, sheet4Diff3to4, gridViews[3][3], layerColor1);
        lineLayouts[3].addView(lineView);
        lineView = new ConnectorView(this, gridViews[3][3], sheet4Diff4to5, layerColor1);
        lineLayouts[3].addView(lineView);
        lineView = new ConnectorView(this, sheet4Diff4to5, gridViews[3][4], layerColor1);
        lineLayouts[3].addView(lineView);
        lineView = new ConnectorView(this, gridViews[3][4], sheet4Diff5to6, layerColor1);
        lineLayouts[3].addView(lineView);
        lineView = new ConnectorView(this, sheet4Diff5to6, gridViews[3][5], layerColor1);
        lineLayouts[3].addView(lineView);
        // Second level: each sub view sits between two consecutive first-level middle views, not
        // between numbers.
        lineView = new ConnectorView(this, sheet4Diff1to2, sheet4Sub1to2, layerColor2);
        lineLayouts[3].addView(lineView);
        lineView = new ConnectorView(this, sheet4Sub1to2, sheet4Diff2to3, layerColor2);
        lineLayouts[3].addView(lineView);
        lineView = new ConnectorView(this, sheet4Diff2to3, sheet4Sub2to3, layerColor2);
        lineLayouts[3].addView(lineView);
        lineView = new ConnectorView(this, sheet4Sub2to3, sheet4Diff3to4, layerColor2);
        lineLayouts[3].addView(lineView);
        lineView = new ConnectorView(this, sheet4Diff3to4, sheet4Sub3to4, layerColor2);
        lineLayouts[3].addView(lineView);
        lineView = new ConnectorView(this, sheet4Sub3to4, sheet4Diff4to5, layerColor2);
        lineLayouts[3].addView(lineView);
        lineView = new ConnectorView(this, sheet4Diff4to5, sheet4Sub4to5, layerColor2);
        lineLayouts[3].addView(lineView);
        lineView = new ConnectorView(this, sheet4Sub4to5, sheet4Diff5to6, layerColor2);
        lineLayouts[3].addView(lineView);
    }

    /**
     * Fills sheet 5, where every number is tied straight to its own text view. This gives six
     * separate layer-1 lines and no chain between the numbers.
     */
    private void buildSheet5() {
        for (TextView view:gridViews[4]) {
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_background));
        }
        gridViews[4][correctSlot].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_background_colorchange));

        gridViews[4][0].setText(StringLookup.a(604)+currentQuestion.rows);
        gridViews[4][1].setText(StringLookup.a(605)+currentQuestion.columns);
        gridViews[4][2].setText(StringLookup.a(606)+currentQuestion.lives);
        gridViews[4][3].setText(StringLookup.a(607)+currentQuestion.timeLimit);
        gridViews[4][4].setText(StringLookup.a(608)+currentQuestion.bonus);
        gridViews[4][5].setText(StringLookup.a(609)+currentQuestion.penalty);




        // These six texts come from fields that no other sheet uses and are rendered through
        // Html.fromHtml.
        diff1Text.setText(Html.fromHtml(currentQuestion.summary));
        diff2Text.setText(Html.fromHtml(currentQuestion.detail));
        diff3Text.setText(Html.fromHtml(currentQuestion.keyword));
        diff4Text.setText(Html.fromHtml(currentQuestion.alias));
        diff5Text.setText(Html.fromHtml(currentQuestion.source));
        diff6Text.setText(Html.fromHtml(currentQuestion.reference));

        lineView= new ConnectorView(this,gridViews[4][0],diff1Text,layerColor1);
        lineLayouts[4].addView(lineView);
        lineView= new ConnectorView(this,gridViews[4][1],diff2Text,layerColor1);
        lineLayouts[4].addView(lineView);
        lineView= new ConnectorView(this,gridViews[4][2],diff3Text,layerColor1);
        lineLayouts[4].addView(lineView);
        lineView= new ConnectorView(this,gridViews[4][3],diff4Text,layerColor1);
        lineLayouts[4].addView(lineView);
        lineView= new ConnectorView(this,gridViews[4][4],diff5Text,layerColor1);
        lineLayouts[4].addView(lineView);
        lineView= new ConnectorView(this,gridViews[4][5],diff6Text,layerColor1);
        lineLayouts[4].addView(lineView);

    }

    /**
     * Called from initViews once progressBar and countdownText are found. One mode starts the
     * countdown, another hides both views, and any other mode leaves them as the layout sets them.
     */
    private void applyModeSettings() {
        if (mode.equals(StringLookup.a(659))) {
            startCountdown();
        } else if (mode.equals(StringLookup.a(660))) {
            progressBar.setVisibility(View.GONE);
            countdownText.setVisibility(View.GONE);
        }
    }

    // Method to advance to the next question
    private void nextQuestion() {
        // The start reading is taken first, so the time answerElapsed later measures starts when
        // this question appears.
        questionStartRemaining=totalTimer.getElapsedSeconds();
        questionNumber++;
        // The report's question count follows the number of the last question shown.
        sessionReport.setQuestionCount(questionNumber);
        answered=false;
        // Worked trace from questionsInSet = 0: the first two calls give 1 and 2 and build level
        // 1. The third reaches 3, advances cycleCount to 1 and resets the count, so it builds
        // level 2. Every later level then gets three questions.
        questionsInSet++;
        if(questionsInSet==3) {
            cycleCount++;
            questionsInSet=0;
        }
        nextButton.setVisibility(View.INVISIBLE);
        // The four choice layouts go through disableRecursive here. The solution-button case is
        // the one that calls enableRecursive on them.
        AppHelper.disableRecursive(choice1Layout);
        AppHelper.disableRecursive(choice2Layout);
        AppHelper.disableRecursive(choice3Layout);
        AppHelper.disableRecursive(choice4Layout);

        resetNumberViews();
        typedValue=0;
        // currentQuestion is replaced before showNumberSeries reads it, and showOptions runs after
        // both, since it needs the new targetAnswer.
        currentQuestion=new LevelSettings(cycleCount+1,this);
        showNumberSeries();
        // The reset happens after the question is built, so a call that raises cycleCount to 18
        // shows level 19 once. The next two questions then use level 1 before the group count
        // advances again.
        if(cycleCount>=18)
            cycleCount=0;
        showOptions();
        showQuestionNumber();


    }
    /**
     * Every numpad key calls this before checkTypedAnswer, so the hidden slot shows the current
     * value even when a key left it unchanged.
     */
    private void showTypedDigit() {
        vibrator.vibrate(50);
        numberViews[correctSlot].setText(StringLookup.a(653)+typedValue);
    }
    private void updateScore() {
        correctAnsText.setText(StringLookup.a(651)+correctCount);
        wrongAnsText.setText(StringLookup.a(652)+errorCount);
    }

    /**
     * Picks the correct position from 0 to 3 and lets AppHelper.setChoiceTexts fill all four texts
     * around targetAnswer.
     */
    private void showOptions() {
        correctIndex=random.nextInt(4);
        optionsController.setChoiceTexts(answerViews,targetAnswer,correctIndex);
        for (int i = 0; i < 4; i++) {
            View parent = (View) answerViews[i].getParent();
            // Resetting each parent to white clears the green and red left by the previous answer
            // before the new choices spin in.
            parent.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            AppHelper.spinViewsAround(this, animationDuration,answerViews[i]);
        }
    }

    /**
     * Common listener for handling click events from multiple views.
     *
     * @param view The view that was clicked.
     */
    public void commonListener(final View view) {
        // Routes every click on this screen by view ID: navigation buttons, the solution button,
        // ten digit keys, backspace and the four choices.
        switch (view.getId()) {
            case R.id.back_button_score_panel:
            {
                showExitDialog();
                break;
            }
            case R.id.show_next_quest:
            {
                nextQuestion();
                break;
            }
            case R.id.solution_button:
            {
                // Maps stageIndex to a sheet: 1–2 to sheet 1, 3–4 to sheet 2, 5–12 and 16 to sheet
                // 3, 13–15 to sheet 4, and 17–18 to sheet 5. For example, stageIndex 16 opens
                // sheet 3. Any other value opens no sheet, but the code after the switch still
                // runs.
                switch (currentQuestion.stageIndex) {
                    case 1:
                    case 2:
                        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet1);
                        openSheet(0);
                        break;
                    case 3:
                    case 4:
                        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet2);
                        openSheet(1);
                        break;
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 16:
                        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet3);
                        openSheet(2);
                        break;
                    case 13:
                    case 14:
                    case 15:
                        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet4);
                        openSheet(3);
                        break;
                    case 17:
                    case 18:
                        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet5);
                        openSheet(4);
                        break;
                }
                // Showing the solution also reveals the answer: the next button appears and
                // wiggles, the choice layouts are re-enabled, and the correct choice turns green.
                nextButton.setVisibility(View.VISIBLE);
                AppHelper.enableRecursive(choice1Layout);
                AppHelper.enableRecursive(choice2Layout);
                AppHelper.enableRecursive(choice3Layout);
                AppHelper.enableRecursive(choice4Layout);

                nextButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.wiggle));
                View parent = (View) answerViews[correctIndex].getParent();
                parent.setBackgroundColor(getResources().getColor(R.color.multiple_option_green));

                break;
            }
            case R.id.zero_button:
            {
                // A digit is appended only while typedValue is below Constants.maxTypedValue. Past
                // that, taps still refresh the display but leave the value as it is. For example,
                // 12 followed by a 3 gives 123.
                if (typedValue < Constants.maxTypedValue)
                    typedValue = typedValue * 10 + 0;
                showTypedDigit();
                checkTypedAnswer();
                break;
            }
            case R.id.back_button_bottom_sheet:
            {
                // Collapses the sheet held in bottomSheetBehavior, which only the solution-button
                // case assigns.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            }
            case R.id.one_button:
            {
                if (typedValue < Constants.maxTypedValue)
                    typedValue = typedValue * 10 + 1;
                showTypedDigit();
                checkTypedAnswer();
                break;
            }
            case R.id.two_button:
            {
                if (typedValue < Constants.maxTypedValue)
                    typedValue = typedValue * 10 + 2;
                showTypedDigit();
                checkTypedAnswer();
                break;
            }
            case R.id.three_button:
            {
                if (typedValue < Constants.maxTypedValue)
                    typedValue = typedValue * 10 + 3;
                showTypedDigit();
                checkTypedAnswer();
                break;
            }
            case R.id.four_button:
            {
                if (typedValue < Constants.maxTypedValue)
                    typedValue = typedValue * 10 + 4;
                showTypedDigit();
                checkTypedAnswer();
                break;
            }
            case R.id.five_button:
            {
                if (typedValue < Constants.maxTypedValue)
                    typedValue = typedValue * 10 + 5;
                showTypedDigit();
                checkTypedAnswer();
                break;
            }
            case R.id.six_button:
            {
                if (typedValue < Constants.maxTypedValue)
                    typedValue = typedValue * 10 + 6;
                showTypedDigit();
                checkTypedAnswer();
                break;
            }
            case R.id.seven_button:
            {
                if (typedValue < Constants.maxTypedValue)
                    typedValue = typedValue * 10 + 7;


                showTypedDigit();
                checkTypedAnswer();
                break;
            }
            case R.id.eight_button:
            {
                if (typedValue < Constants.maxTypedValue)
                    typedValue = typedValue * 10 + 8;
                showTypedDigit();
                checkTypedAnswer();
                break;
            }
            case R.id.nine_button:
            {
                if (typedValue < Constants.maxTypedValue)
                    typedValue = typedValue * 10 + 9;
                showTypedDigit();
                checkTypedAnswer();
                break;
            }
            case R.id.backspace_button:
            {
                // Integer division drops the last digit, so 123 becomes 12, and 0 stays 0. The
                // result is checked too, so deleting a digit can itself match the target, for
                // example 123 becoming a target of 12.
                typedValue = typedValue / 10;
                showTypedDigit();
                checkTypedAnswer();
                break;
            }
            case R.id.choice_1:
            {
                // checkOption scores only the first pick of a question. The solution and next
                // buttons become visible after any pick, right or wrong.
                checkOption(0);
                solutionButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.choice_2:
            {
                checkOption(1);
                solutionButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.choice_3:
            {
                checkOption(2);
                solutionButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.choice_4:
            {

                checkOption(3);
                solutionButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                break;
            }
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The back key never leaves directly. It opens the exit dialog, whose exit path calls
        // exitPractice.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Initialize the activity
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews looks up views, and mode must be read before
        // initViews, since applyModeSettings inside it compares mode. nextQuestion runs last to
        // show the first question.
        setContentView(R.layout.activity_number_series_ques);
        mode = getIntent().getStringExtra(StringLookup.a(593));
        initViews();
        nextQuestion();



    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Binds bottom sheet views for the given sheet index.
     *
     * @param parent   The parent view containing the sheet views.
     * @param sheetIndex The index of the sheet to bind.
     */
    private void bindSheetViews(View parent, int sheetIndex) {
        // The six number views are looked up inside the given sheet with the same IDs the main
        // screen uses, so each sheet's own copies are found. Sheets 2 to 5 use this; sheet 1 binds
        // its numbers itself.
        lineLayouts[sheetIndex] = (RelativeLayout) AppHelper.findView(parent, R.id.relativelayout_lines);

        TextView[] sheetViews = new TextView[6];
        sheetViews[0] = (TextView) AppHelper.findView(parent, R.id.number_1_number_series);
        sheetViews[1] = (TextView) AppHelper.findView(parent, R.id.number_2_number_series);
        sheetViews[2] = (TextView) AppHelper.findView(parent, R.id.number_3_number_series);
        sheetViews[3] = (TextView) AppHelper.findView(parent, R.id.number_4_number_series);
        sheetViews[4] = (TextView) AppHelper.findView(parent, R.id.number_5_number_series);
        sheetViews[5] = (TextView) AppHelper.findView(parent, R.id.number_6_number_series);

        gridViews[sheetIndex] = sheetViews;
    }
    /**
     * Building waits until the sheet is fully expanded. If it is not expanded yet, a one-shot
     * callback builds the content when the expanded state arrives and then unregisters itself, so
     * later state changes do not rebuild it. If the sheet is already expanded, the content is
     * built immediately. Both paths clear the line container first, and index 0 to 4 picks the
     * matching gridViews row and bottom sheet.
     */
    private void openSheet(final int index){

        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior.setBottomSheetCallback(null);
                        lineLayouts[index].removeAllViews();
                        switch (index) {
                            case 0:
                                buildSheet1();
                                bottomSheet1.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                buildSheet2();
                                bottomSheet2.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                buildSheet3();
                                bottomSheet3.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                buildSheet4();
                                bottomSheet4.setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                buildSheet5();
                                bottomSheet5.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float offset) {
                }
            });
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }else {
            lineLayouts[index].removeAllViews();
            switch (index) {
                case 0:
                    buildSheet1();
                    bottomSheet1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    buildSheet2();
                    bottomSheet2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    buildSheet3();
                    bottomSheet3.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    buildSheet4();
                    bottomSheet4.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    buildSheet5();
                    bottomSheet5.setVisibility(View.VISIBLE);
                    break;
            }
        }


    }
    /**
     * Exact integer equality with targetAnswer. On a match the next question loads at once, and
     * correctCount and errorCount are left unchanged, since only checkOption changes them.
     */
    private void checkTypedAnswer() {
        if(typedValue==targetAnswer){
            optionsController.playCoinSound();
            resetNumberViews();
            nextQuestion();

        }
    }

    /**
     * Plays AppHelper's flip animation over the six main-screen numbers.
     */
    private void resetNumberViews(){
        AppHelper.spinViewsFlip(NumberSeriesQuesActivity.this, animationDuration,
                number1Text,
                number2Text,
                number3Text,
                number4Text,
                number5Text,
                number6Text);
    }

    /**
     * Sheet 1 keeps its numbers in separate fields as well as in gridViews[0], because buildSheet1
     * draws lines between specific pairs of them. This sheet has its own 1to3, 3to5, 2to4 and 4to6
     * views, and it also loads an ad into the AdView inside the sheet.
     */
    private void bindSheet1() {
        // Bind views for Sheet 1
        lineLayouts[0] = (RelativeLayout) AppHelper.findView(bottomSheet1,R.id.relativelayout_lines);

        sheet1Number1 = (TextView) AppHelper.findView(bottomSheet1,R.id.number_1_number_series);
        sheet1Number3 = (TextView) AppHelper.findView(bottomSheet1,R.id.number_3_number_series);
        sheet1Number5 = (TextView) AppHelper.findView(bottomSheet1,R.id.number_5_number_series);

        sheet1Diff1to3 = (TextView) AppHelper.findView(bottomSheet1,R.id.diff_1to3);
        sheet1Diff3to5 = (TextView) AppHelper.findView(bottomSheet1,R.id.diff_3to5);

        sheet1Number2 = (TextView) AppHelper.findView(bottomSheet1,R.id.number_2_number_series);
        sheet1Number4 = (TextView) AppHelper.findView(bottomSheet1,R.id.number_4_number_series);
        sheet1Number6 = (TextView) AppHelper.findView(bottomSheet1,R.id.number_6_number_series);

        sheet1Diff2to4 = (TextView) AppHelper.findView(bottomSheet1,R.id.diff_2to4);
        sheet1Diff4to6 = (TextView) AppHelper.findView(bottomSheet1,R.id.diff_4to6);

        // The row is assembled in display order, 1 to 6, from fields that were looked up in
        // odd-then-even order.
        gridViews[0] = new TextView[]{sheet1Number1, sheet1Number2, sheet1Number3, sheet1Number4, sheet1Number5, sheet1Number6};
        AdView adView= (AdView) AppHelper.findView(bottomSheet1,R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * Sheet 2 adds three middle views for its pairs and loads the ad placed inside it.
     */
    private void bindSheet2() {
        // Bind views for Sheet 2
        bindSheetViews(bottomSheet2, 1);

        sheet2Diff1to2 = (TextView) AppHelper.findView(bottomSheet2,R.id.diff_1to2);
        sheet2Diff3to4 = (TextView) AppHelper.findView(bottomSheet2,R.id.diff_3to4);
        sheet2Diff5to6 = (TextView) AppHelper.findView(bottomSheet2,R.id.diff_5to6);

        AdView adView= (AdView) AppHelper.findView(bottomSheet2,R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * Sheet 3 adds five middle views, one between each neighbouring pair of numbers, and loads its
     * ad.
     */
    private void bindSheet3() {
        // Bind views for Sheet 3
        bindSheetViews(bottomSheet3, 2);

        sheet3Diff1to2 = (TextView) AppHelper.findView(bottomSheet3,R.id.diff_1to2);
        sheet3Diff2to3 = (TextView) AppHelper.findView(bottomSheet3,R.id.diff_2to3);
        sheet3Diff3to4 = (TextView) AppHelper.findView(bottomSheet3,R.id.diff_3to4);
        sheet3Diff4to5 = (TextView) AppHelper.findView(bottomSheet3,R.id.diff_4to5);
        sheet3Diff5to6 = (TextView) AppHelper.findView(bottomSheet3,R.id.diff_5to6);
        AdView adView= (AdView) AppHelper.findView(bottomSheet3,R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * Sheet 4 adds the five first-level middle views and four second-level sub views that
     * buildSheet4 links, and loads its ad.
     */
    private void bindSheet4() {
        // Bind views for Sheet 4
        bindSheetViews(bottomSheet4, 3);

        sheet4Diff1to2 = (TextView) AppHelper.findView(bottomSheet4,R.id.diff_1to2);
        sheet4Diff2to3 = (TextView) AppHelper.findView(bottomSheet4,R.id.diff_2to3);
        sheet4Diff3to4 = (TextView) AppHelper.findView(bottomSheet4,R.id.diff_3to4);
        sheet4Diff4to5 = (TextView) AppHelper.findView(bottomSheet4,R.id.diff_4to5);
        sheet4Diff5to6 = (TextView) AppHelper.findView(bottomSheet4,R.id.diff_5to6);

        sheet4Sub1to2 = (TextView) AppHelper.findView(bottomSheet4,R.id.sub1to2);
        sheet4Sub2to3 = (TextView) AppHelper.findView(bottomSheet4,R.id.sub2to3);

        sheet4Sub3to4 = (TextView) AppHelper.findView(bottomSheet4,R.id.sub3to4);
        sheet4Sub4to5 = (TextView) AppHelper.findView(bottomSheet4,R.id.sub4to5);
        AdView adView= (AdView) AppHelper.findView(bottomSheet4,R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * Sheet 5 adds one text view per number and loads its ad.
     */
    private void bindSheet5() {
        // Bind views for Sheet 5
        bindSheetViews(bottomSheet5, 4);

        diff1Text = (TextView) AppHelper.findView(bottomSheet5,R.id.diff_1);
        diff2Text = (TextView) AppHelper.findView(bottomSheet5,R.id.diff_2);
        diff3Text = (TextView) AppHelper.findView(bottomSheet5,R.id.diff_3);
        diff4Text = (TextView) AppHelper.findView(bottomSheet5,R.id.diff_4);
        diff5Text = (TextView) AppHelper.findView(bottomSheet5,R.id.diff_5);
        diff6Text = (TextView) AppHelper.findView(bottomSheet5,R.id.diff_6);

        AdView adView= (AdView) AppHelper.findView(bottomSheet5,R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * The countdown lasts (105 - maxDecrement) seconds. For example, correctCount 0 gives 105 s,
     * 10 gives 95 s, 15 gives 90 s, 16 to 39 stay at 90 s, and 40 or more gives 75 s.
     */
    private void startCountdown() {
        int maxDecrement =15;

        // The more correct answers, the shorter the countdown
            if(correctCount<=maxDecrement)
                maxDecrement=correctCount;
            else
            if(correctCount>=40)
                maxDecrement=30;

        // The progress bar's maximum is set in seconds to match the countdown length, one step per
        // 1000 ms tick.
        progressBar.setMax(105-maxDecrement);

        // Any running countdown is cancelled before a new one is made, so only one ever ticks.
        if (countdownTimer != null)
            countdownTimer.cancel();

        countdownTimer = new com.telbetro.mockro.timer.NumberSeriesTimer((105 - maxDecrement) * 1000, 1000);
        countdownTimer.setCountView(countdownText);
        countdownTimer.setProgressBar(progressBar);
        countdownTimer.setActivity(this);
        countdownTimer.start();
    }

    /**
     * Initializes views and layout components for the activity.
     */
    private void initViews() {
        // The report's name is the start time formatted with the pattern from StringLookup.a(594).
        dateFormat = new SimpleDateFormat(StringLookup.a(594));
        reportStore = new DatabaseHelper(this);
        sessionReport = new RankedItem();
        calendar = Calendar.getInstance();
        startTimeText= dateFormat.format(calendar.getTime());
        sessionReport.setName(startTimeText);
        random = new Random();
        optionsController = new AppHelper(this);
        // Five sheet rows of six numbers each, filled later by the bindSheet methods.
        gridViews = new TextView[5][6];
        lineLayouts = new RelativeLayout[6];
        vibrator = (Vibrator) getSystemService(StringLookup.a(595));
        // The session timer is created here but started only at the end of this method, after init
        // links it to timeValueText.
        totalTimer = new ElapsedTimer(sessionLimit * 1000, 1000);
        questionLayout = (LinearLayout) AppHelper.findView(this,R.id.linear_layout_question_num_series);
        progressBar = (ProgressBar) AppHelper.findView(this,R.id.progress_bar);
        countdownText = (TextView) AppHelper.findView(this,R.id.countdown_text);

        // progressBar and countdownText are looked up just above, because applyModeSettings may
        // hide them or give them to the countdown.
        applyModeSettings();
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        // The stub is given the multiple-choice layout and inflated before the answer panel and
        // choice layouts are looked up.
        answerStub=(ViewStub) AppHelper.findView(this,R.id.stub_answering_option);
        answerStub.setLayoutResource(R.layout.multiple_choice_ans);
        inflatedAnswerView= answerStub.inflate();
        answerPanel = (LinearLayout) AppHelper.findView(this,R.id.answering_option_panel);
        choice1Layout = (LinearLayout) AppHelper.findView(this,R.id.choice_1);
        choice2Layout = (LinearLayout) AppHelper.findView(this,R.id.choice_2);
        choice3Layout = (LinearLayout) AppHelper.findView(this,R.id.choice_3);
        choice4Layout = (LinearLayout) AppHelper.findView(this,R.id.choice_4);

        rootLayout = (CoordinatorLayout) AppHelper.findView(this,R.id.root);

        // All five sheets are found before the bindSheet calls, which search inside them.
        bottomSheet1=(RelativeLayout) AppHelper.findView(this,R.id.bottom_sheet_number_series_1);
        bottomSheet2=(RelativeLayout) AppHelper.findView(this,R.id.bottom_sheet_number_series_2);
        bottomSheet3=(RelativeLayout) AppHelper.findView(this,R.id.bottom_sheet_number_series_3);
        bottomSheet4=(RelativeLayout) AppHelper.findView(this,R.id.bottom_sheet_number_series_4);
        bottomSheet5=(RelativeLayout) AppHelper.findView(this,R.id.bottom_sheet_number_series_5);

        bindSheet1();
        bindSheet2();
        bindSheet3();
        bindSheet4();
        bindSheet5();

        // The numpad is inflated without a parent and then added to the question area.
        numpadView = LayoutInflater.from(this).inflate(R.layout.numpad, null);
        questionLayout.addView(numpadView);
        answerViews = new TextView[]{
                (TextView) AppHelper.findView(this,R.id.answer_1),
                (TextView) AppHelper.findView(this,R.id.answer_2),
                (TextView) AppHelper.findView(this,R.id.answer_3),
                (TextView) AppHelper.findView(this,R.id.answer_4)};

        solutionButton = (Button) AppHelper.findView(this,R.id.solution_button);

        nextButton = (Button) AppHelper.findView(this,R.id.show_next_quest);
        number1Text = (TextView) AppHelper.findView(this,R.id.number_1_number_series);
        number2Text = (TextView) AppHelper.findView(this,R.id.number_2_number_series);
        number3Text = (TextView) AppHelper.findView(this,R.id.number_3_number_series);
        number4Text = (TextView) AppHelper.findView(this,R.id.number_4_number_series);
        number5Text = (TextView) AppHelper.findView(this,R.id.number_5_number_series);
        number6Text = (TextView) AppHelper.findView(this,R.id.number_6_number_series);
        correctAnsText = (TextView) AppHelper.findView(this,R.id.correct_ans_count);
        wrongAnsText = (TextView) AppHelper.findView(this,R.id.wrong_ans_count);
        questionNoText=(TextView) AppHelper.findView(this,R.id.question_no);
        timeValueText=(TextView) AppHelper.findView(this,R.id.time_value_textview);

        numberViews=new TextView[]{
                number1Text,
                number2Text,
                number3Text,
                number4Text,
                number5Text,
                number6Text
        };
        // The session timer starts only after every view it and the question code need is bound.
        totalTimer.init(timeValueText, sessionLimit);
        totalTimer.start();
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(false);
    }

    /**
     * The countdown and the session timer are cancelled before leaving, so they cannot fire
     * against the closed screen.
     */
    public void exitPractice() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        totalTimer.cancel();
        ((MockrApplication) getApplication()).showInterstitialAd();
        // Calls the superclass directly, since this class's own onBackPressed would just reopen
        // the exit dialog.
        super.onBackPressed();
    }

    @Override
    public void stopTimer() {
        totalTimer.cancel();
    }

    @Override
    public void exitQuiz() {
        exitPractice();
    }
    /**
     * The report takes elapsed seconds, bestTime, both counts and a rate of correct answers per
     * hour. The row is tagged with the number-series topic, and with a note only for two modes.
     */
    public void saveReport(){
        long takenTime=totalTimer.getElapsedSeconds();
        long bestTime=this.bestTime;
        if(this.bestTime==sessionLimit)
            bestTime=sessionLimit;
        // Rate per hour: 12 correct in 600 s gives 12 / 600 * 3600 = 72. This is double division,
        // so a takenTime of 0 gives Infinity, or NaN when correctCount is also 0, instead of an
        // exception.
        double speed= ((double) correctCount /takenTime)*60*60;
        sessionReport.setTimeTaken(takenTime);
                sessionReport.setDuration(bestTime);
                sessionReport.setWrongCount(errorCount);
                sessionReport.setCorrectCount(correctCount);
        sessionReport.setRatio(speed);
        sessionReport.setLabel(DatabaseHelper.NUMBER_SERIES_TOPIC);
        if(mode.equals(StringLookup.a(662)))
            sessionReport.setNote(StringLookup.a(663));
        else
        if(mode.equals(StringLookup.a(664)))
            sessionReport.setNote(StringLookup.a(665));

        reportStore.insertStats(sessionReport);
    }

    /**
     * Displays a dialog prompting the user to exit or resume a practice session.
     */
    protected void showExitDialog() {
        // The dialog window gets a transparent background so only the layout's own shape is drawn.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exit_practice);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button exitButton = (Button) AppHelper.findView(dialog,R.id.exit_button);
        Button resumeButton = (Button) AppHelper.findView(dialog,R.id.resume_button);
        TextView remainingTimeTextView = (TextView) AppHelper.findView(dialog,R.id.remaining_time_textview);
        // Resume only closes the dialog; both timers keep running throughout.
        resumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The report is saved before exitPractice closes the screen.
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveReport();
                showInterstitialAd();
                dialog.dismiss();
                exitPractice();

            }
        });
        // The remaining figure is Constants.dailyGoalSeconds minus the first entry of the daily
        // timestamps, multiplied by 1000. The exit dialog runs a countdown only when that figure
        // is larger than the session's getElapsedSeconds() converted to milliseconds, and only
        // in the mode checked here. In every other case the dialog shows fixed texts.
        long remaining = (Constants.dailyGoalSeconds - reportStore.getDailyTimeTaken().get(0)) * 1000;
        if (remaining > totalTimer.getElapsedSeconds() * 1000&&mode.equals(StringLookup.a(654))) {
            // The countdown runs for the remaining figure minus the session's elapsed ms. For
            // example, a remaining figure of 1,200,000 ms with 300 s elapsed gives 900,000 ms. The
            // template embeds the goal in minutes, dailyGoalSeconds / 60.
            final com.telbetro.mockro.timer.TemplateTimer timer = new com.telbetro.mockro.timer.TemplateTimer(remaining - totalTimer.getElapsedSeconds() * 1000, 1000);
            timer.setTemplate(StringLookup.a(655) + Constants.dailyGoalSeconds / 60 + StringLookup.a(656));
            timer.setTextView(remainingTimeTextView);

            timer.start();
            // Dismissing the dialog cancels this timer, so it stops updating the closed dialog's
            // text.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    timer.cancel();
                }
            });
        } else {
            // Outside that case, the resume button and time text get fixed lookup strings in place
            // of a live countdown.
            resumeButton.setText(StringLookup.a(657));
            remainingTimeTextView.setText(StringLookup.a(658));
        }
        dialog.show();
    }

    /**
     * Shows a time-up dialog with the formatted session time and the solved count, and with
     * restart turned off.
     */
    public void showScoreDialog() {
        TimeUpDialog dialog=new TimeUpDialog();
        dialog.setActivity(this);
        dialog.setTimeTaken(totalTimer.getFormattedTime());
        dialog.setSolvedCount(correctCount);
        dialog.setRestartEnabled(false);
        dialog.show(getSupportFragmentManager(),StringLookup.a(661));
    }
    private void checkOption(int index) {
        if(!answered) {
            // Time spent is the difference in the session timer's getElapsedSeconds() since the
            // question started.
            answerElapsed =totalTimer.getElapsedSeconds()-questionStartRemaining;
            // The choice text is parsed as a double and compared with the int target, so text such
            // as 12.0 matches 12. Text that is not a number throws NumberFormatException.
            double selectedValue = Double.parseDouble(answerViews[index].getText().toString());
            optionsController.vibrate(50);
            // A correct pick updates bestTime if it was faster, plays the coin sound, turns the
            // correct choice green and counts it. In one mode it also restarts the countdown,
            // which then uses the new correctCount.
            if (selectedValue == targetAnswer) {
                if(answerElapsed <bestTime)
                    bestTime=answerElapsed;
                optionsController.playCoinSound();
                View parent = (View) answerViews[correctIndex].getParent();
                parent.setBackgroundColor(getResources().getColor(R.color.multiple_option_green));
                correctCount++;
                if(mode.equals(StringLookup.a(650)))
            startCountdown();
        }else {
                // A wrong pick turns the picked choice red and the correct one green, so both show
                // together.
                View parent = (View) answerViews[index].getParent();
                parent.setBackgroundColor(getResources().getColor(R.color.multiple_option_red));
                View parent2 = (View) answerViews[correctIndex].getParent();
                parent2.setBackgroundColor(getResources().getColor(R.color.multiple_option_green));
                errorCount++;

            }
            answered=true;

        }

        // Runs on every tap, including repeat taps after answered is set, so the score texts are
        // refreshed even when no count changed.
        updateScore();
    }

}
