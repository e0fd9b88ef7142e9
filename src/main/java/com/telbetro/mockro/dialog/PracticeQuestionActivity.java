/*
 * Runs one timed practice session of generated arithmetic questions for the topic activities that
 * extend it. initViews must run first: it binds the views, reads the mode from the launching
 * intent and starts the session-long ElapsedTimer, whose elapsed seconds feed per-question timing,
 * the exit dialog and the saved stats. Each question flows from questionProvider through
 * setupQuestionText and setupOptions, which place the correct answer in a random slot among four.
 * A tap goes through listener to onOptionSelected, which scores it once and colours the options.
 * Depending on the mode, a NumberSeriesTimer counts down each question and correct answers may
 * auto-advance; exiting saves a RankedItem to DatabaseHelper, labelled by the subclass type.
 */
package com.telbetro.mockro.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telbetro.mockro.R;
import com.telbetro.mockro.activities.mod_prac.topicactivities.AgeProblemQuesActivity;
import com.telbetro.mockro.activities.mod_prac.topicactivities.AllQATopicsQuesActivity;
import com.telbetro.mockro.activities.mod_prac.topicactivities.AverageQuesActivity;
import com.telbetro.mockro.activities.mod_prac.topicactivities.CompoundInterestQuesActivity;
import com.telbetro.mockro.activities.mod_prac.topicactivities.MixtureAllegationActivity;
import com.telbetro.mockro.activities.mod_prac.topicactivities.PartnershipQuesActivity;
import com.telbetro.mockro.activities.mod_prac.topicactivities.PercentageQuesActivity;
import com.telbetro.mockro.activities.mod_prac.topicactivities.PipesCisternQuesActivity;
import com.telbetro.mockro.activities.mod_prac.topicactivities.ProfitLossQuesActivity;
import com.telbetro.mockro.activities.mod_prac.topicactivities.RatioProportionQuesActivity;
import com.telbetro.mockro.activities.mod_prac.topicactivities.SimpleInterestQuesActivity;
import com.telbetro.mockro.activities.mod_prac.topicactivities.SimplificationQuesActivity;
import com.telbetro.mockro.activities.mod_prac.topicactivities.TimeDistanceQuesActivity;
import com.telbetro.mockro.activities.mod_prac.topicactivities.TimeWorkQuesActivity;
import com.telbetro.mockro.app.MockrApplication;
import com.telbetro.mockro.database.DatabaseHelper;
import com.telbetro.mockro.dialogs.TimeUpDialog;
import com.telbetro.mockro.entity.RankedItem;
import com.telbetro.mockro.exception.AppStateException;
import com.telbetro.mockro.puzzle.PuzzleStage;
import com.telbetro.mockro.quiz.PracticeQuizActivity;
import com.telbetro.mockro.timer.ElapsedTimer;
import com.telbetro.mockro.timer.NumberSeriesTimer;
import com.telbetro.mockro.timer.TemplateTimer;
import com.telbetro.mockro.titleview.MathWebViewClient;
import com.telbetro.mockro.util.AppHelper;
import com.telbetro.mockro.util.Constants;

import text.lookup.table.StringLookup;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import katex.hourglass.in.mathlib.MathView;

import org.json.JSONObject;

/**
 * countdownTimer.setQuizCallback(this) hands this activity to each per-question countdown, so it
 * receives that timer's callbacks.
 */
public class PracticeQuestionActivity extends PracticeQuizActivity {

    /**
     * Eight hours (28800 s): the length given to the session ElapsedTimer and the starting value
     * of bestTime. Being static, it is shared by every instance; saveResult declares a local with
     * the same name, so there the field is reached as this.totalTimeSeconds.
     */
    public static long totalTimeSeconds = 8 * 60 * 60;
    /**
     * Seconds taken off secondsPerQuestion for the next countdown; startCountdown rewrites it
     * before every use.
     */
    public static int timeReduction = 0;
    /**
     * Base countdown length per question in seconds, before timeReduction is subtracted.
     */
    public static int secondsPerQuestion = 75;
    protected TextView answer1View, answer2View, answer3View, answer4View;
    protected View solutionView;
    protected AppHelper viewUtils;
    protected DatabaseHelper resultRepository;
    protected NumberSeriesTimer countdownTimer;
    protected Random random;
    protected MathView questionView, solutionQuestionView, solutionAnswerView;
    /**
     * Cached from the provider by setupQuestionText and compared against the parsed option text in
     * onOptionSelected.
     */
    protected double correctValue = 0, correctValue2 = 0;
    /**
     * Slot 0 to 3 that holds the correct answer, picked again for each question by setupOptions.
     */
    protected int correctIndex;
    protected RelativeLayout questionPanel;
    /**
     * answered makes sure a question is scored once even if several options are tapped;
     * solutionShown stops the solution view being added to questionPanel twice.
     */
    protected boolean answered = false, solutionShown;
    protected TextView reportErrorButton;
    /**
     * Default mode; initViews replaces it with the string extra from the launching intent, and
     * every mode check compares this value against StringLookup entries.
     */
    protected String quizMode = StringLookup.get(18);
    /**
     * Created anew for each correct answer in the auto-advance mode, so cancelPendingNext can drop
     * the pending step.
     */
    protected Handler delayHandler;
    protected int questionNumber = 0, correctCount = 0, wrongCount = 0;
    /**
     * questionStartTime is the session's elapsed seconds when the current question appeared;
     * elapsedTime is the seconds spent on the last answered one; bestTime keeps the smallest
     * elapsedTime of a correct answer and starts at eight hours so any real answer replaces it.
     */
    protected long questionStartTime, elapsedTime, bestTime = totalTimeSeconds;
    protected TextView[] answerViews;
    protected Button solutionButton,showNextButton;
    protected TextView questionNoView, correctCountView, wrongCountView, timeValueView;
    protected LinearLayout answeringOptionPanel, choicePanel;
    protected ScrollView scrollViewSiQues, scrollViewChoicePanel;
    protected ElapsedTimer examTimer;
    protected PuzzleStage questionProvider;
    protected CardView questionCard;
    private MockrApplication mockroApplication;
    private AdView adView;
    private ProgressBar progressBar;
    protected TextView countdownText;

    /**
     * Updates bestTime with the time just measured in onOptionSelected, marks the correct slot
     * green and counts it. In the mode at index 25 it moves on automatically after 500 ms: the old
     * countdown is cancelled, the next button's click listener runs, and a fresh countdown starts
     * whose length reflects the new correctCount.
     */
    private void onCorrectAnswer() {
            if (elapsedTime < bestTime) bestTime = elapsedTime;
            viewUtils.playCoinSound();
            View optionView = (View) answerViews[correctIndex].getParent();
            optionView.setBackgroundColor(getResources().getColor(R.color.multiple_option_green));
            correctCount++;
            AppHelper.animatePulse(correctCountView, 200);
            if (quizMode.equals(StringLookup.get(25))) {
                delayHandler = new Handler();
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        countdownTimer.cancel();
                        showNextButton.callOnClick();
                        startCountdown();
                    }
                }, 500);
            }
    }

    private void showInterstitialAd() {
        mockroApplication = (MockrApplication) getApplication();
        mockroApplication.showInterstitialAd();
    }

    /**
     * Must be called after progressBar and countdownText are bound, since startCountdown writes to
     * both. In the mode at index 21 the countdown starts and the solution button is hidden but
     * keeps its space (INVISIBLE); in the mode at index 22 the timer widgets are removed from
     * layout (GONE). Other modes leave them as laid out.
     */
    private void applyModeVisibility() {
        if (quizMode.equals(StringLookup.get(21))) {
            startCountdown();
            solutionButton.setVisibility(View.INVISIBLE);
        } else if (quizMode.equals(StringLookup.get(22))) {
            progressBar.setVisibility(View.GONE);
            countdownText.setVisibility(View.GONE);
        }
    }

    /**
     * Shortens the per-question time as the score grows: up to 15 correct answers take one second
     * off per answer, 16 to 39 keep the default 15, and 40 or more take 30. For example, 10
     * correct gives 75 - 10 = 65 s, 20 gives 60 s and 45 gives 45 s. The progress bar max is that
     * count in seconds, and the timer ticks once per second.
     */
    private void startCountdown() {
        timeReduction = 15;
        if(correctCount <= 15){
            timeReduction = (correctCount) * 1;
        }else if (correctCount >= 40){
            timeReduction = 30;
        }
        progressBar.setMax(secondsPerQuestion - timeReduction);
        // Any running countdown is cancelled first, so two timers never report to the same views
        // and callback.
        if(countdownTimer != null)countdownTimer.cancel();
        countdownTimer = new NumberSeriesTimer((secondsPerQuestion - timeReduction) * 1000, 1000);
        countdownTimer.setCountView(countdownText);
        countdownTimer.setProgressBar(progressBar);
        countdownTimer.setQuizCallback(this);
        countdownTimer.start();
    }

    private void updateScoreText() {
        correctCountView.setText(StringLookup.get(26) + correctCount);
        wrongCountView.setText(StringLookup.get(27) + wrongCount);
    }

    /**
     * The countdown and the session timer are cancelled first so that no tick or finish callback
     * reaches this activity after it closes.
     */
    public void finishPractice() {
        if(countdownTimer!=null)countdownTimer.cancel();
        examTimer.cancel();
        ((MockrApplication) getApplication()).showInterstitialAd();
        // super.onBackPressed is called directly, so an onBackPressed override in this class or a
        // subclass does not run here.
        super.onBackPressed();
    }

    /**
     * Stops only the session timer; the per-question countdown, if one is running, keeps going.
     */
    public void stopTimer() {
        examTimer.cancel();
    }

    /**
     * Delegates to finishPractice, so both timers are cancelled and an interstitial is shown
     * before closing.
     */
    public void exitQuiz() {
        finishPractice();
    }

    /**
     * Shows and loads the banner only when AppHelper.isPrefsValid passes; otherwise adView stays
     * null and the banner keeps its layout visibility.
     */
    protected void loadAd() {
        if (AppHelper.isPrefsValid(this)) {
            adView = (AdView) AppHelper.findView(this, R.id.adView);
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * Resets the per-question state that onOptionSelected relies on: the start second for timing,
     * the answered guard and the hidden next button. It does not load question content;
     * setupQuestionText and setupOptions fill that.
     */
    protected void nextQuestion() {
        questionStartTime = examTimer.getElapsedSeconds();
        questionNumber++;
        answered = false;
        showNextButton.setVisibility(View.INVISIBLE);
        updateQuestionNumber();
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.swing_up_left);
        questionCard.startAnimation(anim);
    }

    /**
     * Sets up everything the other methods use, so it must run before any question is shown.
     * FLAG_SECURE keeps the window out of screenshots and non-secure displays, and
     * FLAG_KEEP_SCREEN_ON stops the screen from sleeping during a session.
     */
    protected void initViews() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Overrides the default mode; all later mode checks compare this value.
        quizMode = getIntent().getStringExtra(StringLookup.get(19));
        AppHelper.getAndroidId(this);
        viewUtils = new AppHelper(this);
        random = new Random();
        resultRepository = new DatabaseHelper(this);
        // Session timer sized to the eight-hour limit and ticking each second; it is started only
        // at the end, after its text view is bound.
        examTimer = new ElapsedTimer(totalTimeSeconds * 1000L, 1000);

        View rootLayout = AppHelper.findView(this, R.id.root);
        answer1View = AppHelper.findView(this, R.id.answer_1);
        answer2View = AppHelper.findView(this, R.id.answer_2);
        answer3View = AppHelper.findView(this, R.id.answer_3);
        answer4View = AppHelper.findView(this, R.id.answer_4);
        answerViews = new TextView[]{answer1View, answer2View, answer3View, answer4View};
        questionCard = AppHelper.findView(this, R.id.panel_ques_and_choice);
        solutionButton =  AppHelper.findView(this, R.id.solution_button);
        showNextButton = AppHelper.findView(this, R.id.show_next_quest);
        progressBar = AppHelper.findView(this, R.id.progress_bar);
        countdownText = AppHelper.findView(this,R.id.countdown_text);
        // Placed after progressBar and countdownText are bound, because it may start the
        // countdown, which writes to them.
        applyModeVisibility();
        questionNoView = AppHelper.findView(this, R.id.question_no);
        correctCountView = AppHelper.findView(this, R.id.correct_ans_count);
        wrongCountView = AppHelper.findView(this, R.id.wrong_ans_count);
        timeValueView = AppHelper.findView(this, R.id.time_value_textview);
        questionView = AppHelper.findView(this, R.id.question_si);
        questionView.setTextSize(18);
        questionView.setWebViewClient(new MathWebViewClient(this));
        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent: the solution layout stays detached until the solution button
        // adds solutionView into questionPanel.
        View helpView = inflater.inflate(R.layout.help_answer_with_explanation, null);
        solutionView = AppHelper.findView(helpView, R.id.solution_relativelayout);
        solutionQuestionView = AppHelper.findView(helpView, R.id.simpleinterest_ques_webview);
        solutionAnswerView =  AppHelper.findView(helpView, R.id.simpleinterest_webview_answer);
        reportErrorButton = AppHelper.findView(helpView, R.id.report_error_in_answer_button);
        reportErrorButton.setText(StringLookup.get(20));
        solutionQuestionView.setTextSize(14);
        solutionAnswerView.setTextSize(14);
        answeringOptionPanel = AppHelper.findView(this, R.id.answering_option_panel);
        questionPanel = AppHelper.findView(this, R.id.question_panel);
        scrollViewSiQues = AppHelper.findView(this, R.id.scroll_view_si_ques);
        choicePanel = AppHelper.findView(this, R.id.choice_panel);
        scrollViewChoicePanel = AppHelper.findView(this, R.id.scrollview_choice_panel);
        questionView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        solutionQuestionView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        solutionAnswerView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        examTimer.init(timeValueView, totalTimeSeconds);
        examTimer.start();
        loadAd();
    }

    /**
     * Drops any pending auto-advance posted by onCorrectAnswer, but only in the mode at index 51
     * and once a handler exists.
     */
    public void cancelPendingNext() {
        if (quizMode.equals(StringLookup.get(51)) && delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Builds one RankedItem from the session counters and stores it under the topic of the running
     * subclass. The local totalTimeSeconds is the session's elapsed seconds, shadowing the static
     * eight-hour field.
     */
    public void saveResult() {
        long totalTimeSeconds = examTimer.getElapsedSeconds();
        Log.e(StringLookup.get(43), StringLookup.get(44) + totalTimeSeconds);
        if (bestTime == this.totalTimeSeconds) bestTime = this.totalTimeSeconds;
        // Correct answers per hour: 30 correct in 900 s gives 30 / 900 * 3600 = 120.
        double ratio = (((double) correctCount / totalTimeSeconds) * 60 * 60);
        RankedItem rankedItem = new RankedItem();
        rankedItem.setQuestionCount(questionNumber);
        // The record's name is the current moment formatted with the pattern at index 45.
        DateFormat formatter = new SimpleDateFormat(StringLookup.get(45));
        Calendar calendar = Calendar.getInstance();
        String today = formatter.format(calendar.getTime());
        rankedItem.setName(today);
        rankedItem.setTimeTaken(totalTimeSeconds);
        // Duration holds the fastest correct answer in seconds, or the eight-hour start value if
        // no answer was correct.
        rankedItem.setDuration(bestTime);
        rankedItem.setWrongCount(wrongCount);
        rankedItem.setCorrectCount(correctCount);
        rankedItem.setRatio(ratio);
        // Modes at indexes 46 and 48 get a note; other modes leave it unset.
        if (quizMode.equals(StringLookup.get(46))) {
            rankedItem.setNote(StringLookup.get(47));
        } else if (quizMode.equals(StringLookup.get(48))) {
            rankedItem.setNote(StringLookup.get(49));
        }
        // The first instanceof that matches picks the topic label; if none matches, nothing is
        // inserted. Any exception from the insert is recorded to Crashlytics instead of crashing
        // the exit.
        try{
            if(this instanceof SimpleInterestQuesActivity){rankedItem.setLabel(DatabaseHelper.SIMPLE_INTEREST_TOPIC);resultRepository.insertStats(rankedItem);}
            else if(this instanceof CompoundInterestQuesActivity){rankedItem.setLabel(DatabaseHelper.COMPOUND_INTEREST_TOPIC);resultRepository.insertStats(rankedItem);}
            else if(this instanceof ProfitLossQuesActivity){rankedItem.setLabel(DatabaseHelper.PROFIT_LOSS_TOPIC);resultRepository.insertStats(rankedItem);}
            else if(this instanceof TimeDistanceQuesActivity){rankedItem.setLabel(DatabaseHelper.TIME_DISTANCE_TOPIC);resultRepository.insertStats(rankedItem);}
            else if(this instanceof AllQATopicsQuesActivity){rankedItem.setLabel(DatabaseHelper.ALL_QA_TOPICS);resultRepository.insertStats(rankedItem);}
            else if(this instanceof PercentageQuesActivity){rankedItem.setLabel(DatabaseHelper.PERCENTAGE_TOPIC);resultRepository.insertStats(rankedItem);}
            else if(this instanceof AverageQuesActivity){rankedItem.setLabel(DatabaseHelper.AVERAGE_TOPIC);resultRepository.insertStats(rankedItem);}
            else if(this instanceof SimplificationQuesActivity){rankedItem.setLabel(DatabaseHelper.SIMPLIFICATION_TOPIC);resultRepository.insertStats(rankedItem);}
            else if(this instanceof RatioProportionQuesActivity){rankedItem.setLabel(DatabaseHelper.RATIO_PROPORTION_TOPIC);resultRepository.insertStats(rankedItem);}
            else if(this instanceof TimeWorkQuesActivity){rankedItem.setLabel(DatabaseHelper.TIME_WORK_TOPIC);resultRepository.insertStats(rankedItem);}
            else if(this instanceof MixtureAllegationActivity){rankedItem.setLabel(DatabaseHelper.MIXTURE_ALLEGATION_TOPIC);resultRepository.insertStats(rankedItem);}
            else if(this instanceof PartnershipQuesActivity){rankedItem.setLabel(DatabaseHelper.PARTNERSHIP_TOPIC);resultRepository.insertStats(rankedItem);}
            else if(this instanceof AgeProblemQuesActivity){rankedItem.setLabel(DatabaseHelper.AGE_PROBLEM_TOPIC);resultRepository.insertStats(rankedItem);}
            else if(this instanceof PipesCisternQuesActivity){rankedItem.setLabel(DatabaseHelper.PIPES_CISTERN_TOPIC);resultRepository.insertStats(rankedItem);}
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }


    }

    /**
     * Fills the four option views for the current provider question. The correct answer goes to a
     * random slot, and the others get distractors that differ from it and from each other. For
     * numeric answers, a distractor is the answer plus an offset within half a power of ten of the
     * answer's size. For a = 250, log10 gives 2, so the offset is -500 + nextInt(1001), from -500
     * to 500.
     */
    protected void setupOptions() {
        double scale_X = questionProvider.getAnswer(), scale_Y = questionProvider.getSecondAnswer();
        correctIndex = random.nextInt(4);
        int k = 0;
        // For choice questions the provider supplies the texts: index 0 is always the correct one
        // and indexes 1 to 3 fill the other slots in order, so getOptions must return at least
        // four entries.
        if (questionProvider.hasChoices()) {
            answerViews[correctIndex].setText(questionProvider.getOptions()[0]);
            for (int i = 0; i < 4; i++) {
                if (i != correctIndex) {
                    answerViews[i].setText(questionProvider.getOptions()[++k]);
                }
            }
        } else if (questionProvider.hasSecondAnswer()) {
            answerViews[correctIndex].setText(StringLookup.get(29) + AppHelper.roundHalfUp(scale_X, 2) + StringLookup.get(30) + AppHelper.roundHalfUp(scale_Y, 2));
            double a = scale_X, b = scale_Y;
            // Digit counts come from the integer part of log10, so 250 gives 2 and 0.5 gives 0.
            int a_digit = (int) Math.log10(a), b_digit = (int) Math.log10(b);
            ArrayList<Double> x_auxList = new ArrayList<>(), y_auxList = new ArrayList<>();
            double x = 0, y = 0;
            for (int i = 0; i < 4; i++) {
                if (i != correctIndex) {
                    x = -(int) (Math.pow(10, (a_digit+1)) / 2) + random.nextInt((int) ((Math.pow(10, (a_digit+1))) + 1));
                    y = -(int) (Math.pow(10, (b_digit+1)) / 2) + random.nextInt((int) ((Math.pow(10, (b_digit+1))) + 1));
                    // Multiples of 1000 get round offsets instead: (0..7 - 7) * 1000 plus (1..3) *
                    // 1000, a multiple of 1000 from -6000 to 3000.
                    if(a%1000 == 0) x = (random.nextInt(8)-7)*Math.pow(10,3) + (random.nextInt(3)+1)*1000;
                    if(b%1000 == 0)y = (random.nextInt(8)-7)*Math.pow(10,3) + (random.nextInt(3)+1)*1000;
                    // A distractor that would be negative has its offset flipped: a = 250 and x =
                    // -300 give -50, so x becomes 300 and the option shows 550.
                    if ((x + a) < 0) x = x * (-1);
                    if ((y + b) < 0) y = y * (-1);
                    // A zero offset would repeat the correct answer, so it is moved to 5.
                    if (x == 0) x = x + 5;
                    if (y == 0) y = y + 5;
                    // Offsets step up by 5 until the rounded candidate is not yet on the list;
                    // each part is checked and bumped on its own, and the loop ends only when
                    // neither part repeats.
                    do {
                        if (x_auxList.contains(AppHelper.roundHalfUp(a + x, 2))) x = x + 5;
                        if (y_auxList.contains(AppHelper.roundHalfUp(b + y, 2))) y = y + 5;
                    } while (x_auxList.contains(AppHelper.roundHalfUp(a + x, 2)) || y_auxList.contains(AppHelper.roundHalfUp(b + y, 2)));
                    answerViews[i].setText(StringLookup.get(31) + AppHelper.roundHalfUp(a + x, 2) + StringLookup.get(32) + AppHelper.roundHalfUp(b + y, 2));
                    // Rounded values are recorded so later slots avoid them.
                    x_auxList.add(AppHelper.roundHalfUp(a + x, 2));
                    y_auxList.add(AppHelper.roundHalfUp(b + y, 2));
                }
            }
        } else {
            // Single numeric answer: the same offset scheme as the two-answer case, applied to one
            // value.
            double a = scale_X, x = 0;
            ArrayList<Double> x_auxList = new ArrayList<>();
            int a_digit = (int) Math.log10(a);
            answerViews[correctIndex].setText(StringLookup.get(33) + AppHelper.roundHalfUp(a, 2));
            for (int i = 0; i < 4; i++) {
                if (i != correctIndex) {
                    x = -(int) (Math.pow(10, (a_digit+1)) / 2) + random.nextInt((int) ((Math.pow(10, (a_digit+1))) + 1));
                    if(a%1000 == 0) x = (random.nextInt(8)-7)*Math.pow(10,3) + (random.nextInt(3)+1)*1000;
                    if ((x + a) < 0) x = x * (-1);
                    if (x == 0) x = x + 5;
                    do {
                        if (x_auxList.contains(AppHelper.roundHalfUp(a + x, 2))) x = x + 5;
                    } while (x_auxList.contains(AppHelper.roundHalfUp(a + x, 2)));
                    answerViews[i].setText(StringLookup.get(34) + AppHelper.roundHalfUp(a + x, 2));
                    x_auxList.add(AppHelper.roundHalfUp(a + x, 2));
                }
            }
        }
        // Clears the green and red marks left by the previous question from all four option
        // backgrounds.
        for (int i = 0; i < 4; i++) {
            ((View) answerViews[i].getParent()).setBackgroundColor(getResources().getColor(R.color.colorWhite));
        }
    }

    /**
     * Shows the question both in the main view and in the detached solution view, and caches the
     * answers that onOptionSelected compares against; it reads the same questionProvider state as
     * setupOptions.
     */
    protected void setupQuestionText() {
        questionView.setDisplayText(questionProvider.getQuestion());
        solutionQuestionView.setDisplayText(questionProvider.getQuestion());
        solutionAnswerView.setDisplayText(questionProvider.getSolution());
        correctValue = questionProvider.getAnswer();
        correctValue2 = questionProvider.getSecondAnswer();
    }

    protected void updateQuestionNumber() {
        questionNoView.setText(StringLookup.get(28) + questionNumber);
    }

    /**
     * Asks whether to leave the session. Exit saves the result before finishPractice closes the
     * activity; resume only dismisses the dialog.
     */
    protected void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exit_practice);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        final Button exitButton = AppHelper.findView(dialog, R.id.exit_button);
        final Button cancelButton = AppHelper.findView(dialog, R.id.resume_button);
        final TextView remainingTimeView = AppHelper.findView(dialog, R.id.remaining_time_textview);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
                showInterstitialAd();
                dialog.dismiss();
                finishPractice();
            }
        });
        // The first entry of the daily time list is subtracted from the daily goal, so the list
        // must not be empty. With a 1800 s goal, 600 s recorded and 300 s elapsed now, 1,200,000
        // ms remain against 300,000 ms elapsed, so a 900,000 ms countdown starts.
        List<Long> timeStamps = resultRepository.getDailyTimeTaken();
        long remainingTimeMillis = (Constants.dailyGoalSeconds - timeStamps.get(0)) * 1000;
        if (remainingTimeMillis > (examTimer.getElapsedSeconds() * 1000) && quizMode.equals(StringLookup.get(38))) {
            long timeValue = remainingTimeMillis - (examTimer.getElapsedSeconds() * 1000);
            final TemplateTimer templateTimer = new TemplateTimer(timeValue, 1000);
            String template = StringLookup.get(39) + (Constants.dailyGoalSeconds / 60) + StringLookup.get(40);
            templateTimer.setTemplate(template);
            templateTimer.setTextView(remainingTimeView);
            templateTimer.start();
            // Cancelling on dismiss stops the countdown from writing to the dialog's text view
            // after it closes.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    templateTimer.cancel();
                }
            });
        } else {
            // When the goal is already covered or the mode differs, a fixed message and a
            // different cancel label are shown instead.
            cancelButton.setText(StringLookup.get(41));
            remainingTimeView.setText(StringLookup.get(42));
        }
        dialog.show();
    }

    /**
     * Click handler for the option, solution, back, next and report buttons, dispatched by view
     * id; choice_1 to choice_4 map to indexes 0 to 3 of answerViews.
     */
    public void listener(View view) {
        switch (view.getId()) {
            case R.id.choice_1:
                onOptionSelected(0);
                break;
            case R.id.choice_2:
                onOptionSelected(1);
                break;
            case R.id.choice_3:
                onOptionSelected(2);
                break;
            case R.id.choice_4:
                onOptionSelected(3);
                break;
            case R.id.solution_button:
                // solutionView can have only one parent, so adding it a second time would throw;
                // the flag makes later taps do nothing.
                if (!solutionShown) {
                    scrollViewChoicePanel.removeAllViews();
                    questionPanel.removeAllViews();
                    questionPanel.addView(solutionView);
                    showNextButton.setVisibility(View.VISIBLE);
                    AppHelper.disableRecursive(choicePanel);
                }
                solutionShown = true;
                break;
            case R.id.back_button_score_panel:
                showExitDialog();
                break;
            case R.id.show_next_quest:
                cancelPendingNext();
                break;
            case R.id.report_error_in_answer_button:
                // Confirming sends the current question, solution, level and topic as a JSON
                // report.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(StringLookup.get(35));
                builder.setPositiveButton(StringLookup.get(36), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put(StringLookup.get(0), questionProvider.getQuestion());
                            jsonObject.put(StringLookup.get(1), questionProvider.getSolution());
                            jsonObject.put(StringLookup.get(2), questionProvider.getLevel());
                            // Each topic uses its own key from the lookup table, chosen by the
                            // first matching subclass type.
                            if(PracticeQuestionActivity.this instanceof SimpleInterestQuesActivity)jsonObject.put(StringLookup.get(3), DatabaseHelper.SIMPLE_INTEREST_TOPIC);
                            else if(PracticeQuestionActivity.this instanceof CompoundInterestQuesActivity)jsonObject.put(StringLookup.get(4), DatabaseHelper.COMPOUND_INTEREST_TOPIC);
                            else if(PracticeQuestionActivity.this instanceof ProfitLossQuesActivity)jsonObject.put(StringLookup.get(5), DatabaseHelper.PROFIT_LOSS_TOPIC);
                            else if(PracticeQuestionActivity.this instanceof TimeDistanceQuesActivity)jsonObject.put(StringLookup.get(6), DatabaseHelper.TIME_DISTANCE_TOPIC);
                            else if(PracticeQuestionActivity.this instanceof AllQATopicsQuesActivity)jsonObject.put(StringLookup.get(7), DatabaseHelper.ALL_QA_TOPICS);
                            else if(PracticeQuestionActivity.this instanceof PercentageQuesActivity)jsonObject.put(StringLookup.get(8), DatabaseHelper.PERCENTAGE_TOPIC);
                            else if(PracticeQuestionActivity.this instanceof AverageQuesActivity)jsonObject.put(StringLookup.get(9), DatabaseHelper.AVERAGE_TOPIC);
                            else if(PracticeQuestionActivity.this instanceof SimplificationQuesActivity)jsonObject.put(StringLookup.get(10), DatabaseHelper.SIMPLIFICATION_TOPIC);
                            else if(PracticeQuestionActivity.this instanceof RatioProportionQuesActivity)jsonObject.put(StringLookup.get(11), DatabaseHelper.RATIO_PROPORTION_TOPIC);
                            else if(PracticeQuestionActivity.this instanceof TimeWorkQuesActivity)jsonObject.put(StringLookup.get(12), DatabaseHelper.TIME_WORK_TOPIC);
                            else if(PracticeQuestionActivity.this instanceof MixtureAllegationActivity)jsonObject.put(StringLookup.get(13), DatabaseHelper.MIXTURE_ALLEGATION_TOPIC);
                            else if(PracticeQuestionActivity.this instanceof PartnershipQuesActivity)jsonObject.put(StringLookup.get(14), DatabaseHelper.PARTNERSHIP_TOPIC);
                            else if(PracticeQuestionActivity.this instanceof AgeProblemQuesActivity)jsonObject.put(StringLookup.get(15), DatabaseHelper.AGE_PROBLEM_TOPIC);
                            else if(PracticeQuestionActivity.this instanceof PipesCisternQuesActivity)jsonObject.put(StringLookup.get(16), DatabaseHelper.PIPES_CISTERN_TOPIC);
                            // The report is delivered as a non-fatal exception to Crashlytics
                            try {
                                throw new AppStateException(jsonObject.toString());
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                                // The toast appears only after the report has been recorded.
                                Toast.makeText(PracticeQuestionActivity.this, StringLookup.get(17), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            // Catches failures while building the JSON, such as an error from put,
                            // and records them too.
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                });
                builder.setNegativeButton(StringLookup.get(37), null);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the end-of-session summary with the formatted session time and the correct count. It
     * cannot be dismissed by back or outside taps, and it holds this activity so it can act on it.
     */
    public void showScoreDialog() {
        TimeUpDialog dialog = new TimeUpDialog();
        dialog.setPracticeQuiz(this);
        dialog.setTimeTaken(examTimer.getFormattedTime());
        dialog.setSolvedCount(correctCount);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), StringLookup.get(50));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Marks the tapped option red and shows the correct one in green.
     */
    private void onWrongAnswer(int optionIndex) {
        View optionView = (View) answerViews[optionIndex].getParent();
        optionView.setBackgroundColor(getResources().getColor(R.color.multiple_option_red));
        View correctOptionView = (View) answerViews[correctIndex].getParent();
        correctOptionView.setBackgroundColor(getResources().getColor(R.color.multiple_option_green));
        wrongCount++;
        AppHelper.animatePulse(wrongCountView, 200);
    }

    /**
     * Scores a tap once per question: the next button shows and the score text refreshes on every
     * tap, but timing and colouring run only while answered is false. elapsedTime is the session
     * seconds now minus questionStartTime from nextQuestion, for example 412 - 380 = 32 s.
     */
    protected void onOptionSelected(int optionIndex) {
        showNextButton.setVisibility(View.VISIBLE);
        if (!answered) {
            elapsedTime = examTimer.getElapsedSeconds() - questionStartTime;
            viewUtils.vibrate(50);
            // Choice questions are checked by comparing option text with the correct slot, because
            // their options come as ready-made strings.
            if (questionProvider.hasChoices()) {
                if (answerViews[optionIndex].getText().toString().equals(answerViews[correctIndex].getText().toString())) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer(optionIndex);
                }
            } else {
                String sep = StringLookup.get(23);
                String[] check = new String[]{answerViews[optionIndex].getText().toString()};
                // Two-answer options are split by the separator at index 24 into two parts; single
                // answers keep the whole text.
                if (questionProvider.hasSecondAnswer()) {
                    check = answerViews[optionIndex].getText().toString().split(StringLookup.get(24));
                }
                if (questionProvider.hasSecondAnswer()) {
                    // Exact double equality works because the correct option text is made from the
                    // same provider values, the second one rounded to two places as shown.
                    if (Double.parseDouble(check[0].trim()) == correctValue && Double.parseDouble(check[1].trim()) == AppHelper.roundHalfUp(correctValue2, 2)) {
                        onCorrectAnswer();
                    } else {
                        onWrongAnswer(optionIndex);
                    }
                } else {
                    if (Double.parseDouble(check[0].trim()) == correctValue) {
                        onCorrectAnswer();
                    } else {
                        onWrongAnswer(optionIndex);
                    }
                }
            }
            // Set after scoring, so later taps on this question only refresh the score text.
            answered = true;
        }
        updateScoreText();
    }

}
