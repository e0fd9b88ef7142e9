/*
 * Shows a practice progress screen. onCreateView inflates the layout, reads the exam id from the
 * host activity's intent, binds the views and the database helper, may load a banner ad, then
 * calls updateStats. updateStats pulls an all-topics summary and a recent-history array from
 * DatabaseHelper, writes counts and times into the text views, plots the history as a line chart
 * and picks an avatar and caption from the score. progressRepository and entries are created only
 * in bindViews, so updateStats does nothing until the view has been created.
 */
package com.telbetro.mockro.analysis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.florent37.expansionpanel.ExpansionHeader;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telbetro.mockro.R;
import com.telbetro.mockro.activities.mod_prac.topicactivities.NumberSeriesQuesActivity;
import com.telbetro.mockro.database.DatabaseHelper;
import com.telbetro.mockro.entity.RankedItem;
import com.telbetro.mockro.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * Displays the past history of questions solved.
 */

public class AnalysisFragment extends Fragment {


    /**
     * Created in bindViews; updateStats treats null as views not yet bound and skips the whole
     * refresh.
     */
    private DatabaseHelper progressRepository;
    /**
     * Chart points rebuilt on each updateStats call; cleared first so repeated calls do not append
     * to the previous series.
     */
    private List<Entry> entries;
    /**
     * Read from the hosting activity's intent extra "value" and shown in the heading with a
     * leading space.
     */
    private String examId;
    private TextView headingText;
    private TextView scoreText, attemptedCountText, minScoreText, avgTimeText, avatarCaptionText, quickestTimeText, speedHeadingText,
            rightCountText, wrongCountText, attemptedTodayText, unattemptedCountText, expertiseText;
    private ImageView avatarImage, topicImage, startButton;
    private AdView adView;
    private LineChart speedChart;
    private LinearLayout warningLayout;
    private ExpansionHeader expansionHeader;
    private ExpansionLayout expansionLayout;


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after a
     * configuration change or process restore.
     */
    public AnalysisFragment() {
    }

    /**
     * Initialize variables.
     *
     * @param rootView Inflated layout
     */
    private void bindViews(View rootView) {
        progressRepository = new DatabaseHelper(rootView.getContext());
        entries = new ArrayList<>();

        headingText = rootView.findViewById(R.id.heading);
        headingText.setText(" " + examId);

        avatarImage = rootView.findViewById(R.id.practice_status_avatar_imageview);
        avatarImage.setImageResource(R.drawable.vector_begin_boy);
        avatarCaptionText = rootView.findViewById(R.id.practice_status_below_avatar);

        topicImage = rootView.findViewById(R.id.practice_status_topicname_imageview);
        topicImage.setImageResource(R.drawable.vector_all_topics);

        warningLayout = rootView.findViewById(R.id.score_warning_layout);

        speedHeadingText = rootView.findViewById(R.id.speed_progress_chart_heading);
        // The count in the heading comes from DatabaseHelper.MAX_ROWS, so the text follows that
        // constant if it changes.
        speedHeadingText.setText("Speed Progress in last " + DatabaseHelper.MAX_ROWS + " competition attempts");

        expansionHeader = rootView.findViewById(R.id.expansion_header);
        expansionLayout = rootView.findViewById(R.id.expansionLayout2);

        attemptedCountText = rootView.findViewById(R.id.total_questions_attempted);
        scoreText = rootView.findViewById(R.id.your_mission_score);
        minScoreText = rootView.findViewById(R.id.mission_score_minimum_required);
        avgTimeText = rootView.findViewById(R.id.avg_time_per_question);
        quickestTimeText = rootView.findViewById(R.id.quickest_time);
        speedChart = rootView.findViewById(R.id.graph_speed);

        rightCountText = rootView.findViewById(R.id.today_right_ans_count);
        wrongCountText = rootView.findViewById(R.id.today_wrong_ans_count);
        attemptedTodayText = rootView.findViewById(R.id.questions_attempted_today);
        unattemptedCountText = rootView.findViewById(R.id.today_unattempted_ans_count);
        expertiseText = rootView.findViewById(R.id.expertise_status);


        startButton = rootView.findViewById(R.id.start_compete_button);

        PulsatorLayout pulsator = rootView.findViewById(R.id.pulsator);
        pulsator.start();

        PulsatorLayout pulsator2 = rootView.findViewById(R.id.pulsator_2);
        pulsator2.start();
    }

    /**
     * Initialize ad view
     *
     * @param rootView Inflated layout
     */
    private void setupAds(View rootView) {
        // The ad view is looked up and shown only when AppHelper.isPrefsValid returns true for the
        // host activity; otherwise adView stays null and the layout's own visibility for the ad is
        // left as is.
        if (AppHelper.isPrefsValid(getActivity())) {
            adView = rootView.findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_analysis, container, false);
        // The exam id must be read before bindViews, which writes it into the heading; bindViews
        // must run before updateStats, which uses the views and the repository it creates.
        examId = getActivity().getIntent().getStringExtra("value");
        bindViews(rootView);
        setupAds(rootView);
        updateStats();
        return rootView;
    }

    /**
     * Update values in views and graphs.
     */
    public void updateStats() {

        // updateStats is public and can be called before onCreateView; this check skips the
        // refresh until bindViews has created the repository and bound the views.
        if (progressRepository != null) {
            // Both queries pass DatabaseHelper.ALL_QA_TOPICS, so the figures cover all topics
            // together and do not depend on the exam id in the heading.
            RankedItem sessionSummary = progressRepository.getStatsSummary(DatabaseHelper.ALL_QA_TOPICS);
            float speedHistory[] = progressRepository.getRecentCorrectCounts(DatabaseHelper.ALL_QA_TOPICS);
            if (sessionSummary != null) {
                attemptedCountText.setText(sessionSummary.getQuestionCount() + "");
                scoreText.setText(sessionSummary.getScore() + "");
                // The minimum required score is the literal 12, the same threshold the avatar
                // logic below uses to separate Beginner from the higher levels.
                minScoreText.setText("12");


                avgTimeText.setText(sessionSummary.getAvgTime() + "sec");
                rightCountText.setText(sessionSummary.getTodayRight() + "");
                wrongCountText.setText(sessionSummary.getTodayWrong() + "");
                // The + operator evaluates left to right, so numeric counts are summed before the
                // empty string turns the total into text; 3 right, 2 wrong and 1 unattempted show
                // 6.
                attemptedTodayText.setText(sessionSummary.getTodayRight() + sessionSummary.getTodayWrong() + sessionSummary.getTodayUnattempted() + "");

                unattemptedCountText.setText(sessionSummary.getTodayUnattempted() + "");
                long quickestTime = 0;
                // A duration equal to NumberSeriesQuesActivity.sessionLimit leaves quickestTime at
                // 0, so the view shows "<1 sec"; a stored duration of 45 shows "45sec", and a
                // stored 0 also shows "<1 sec".
                if (sessionSummary.getDuration() != NumberSeriesQuesActivity.sessionLimit) {
                    quickestTime = sessionSummary.getDuration();
                }
                if (quickestTime == 0) {
                    quickestTimeText.setText("<1 sec");
                } else {
                    quickestTimeText.setText(quickestTime + "sec");
                }


                // Each history value becomes a point whose x is its 0-based position, so {4, 7, 5}
                // plots (0,4), (1,7) and (2,5).
                int i = 0;
                entries.clear();
                for (float item : speedHistory) {
                    entries.add(new Entry(i, item));
                    i++;

                }
                // An empty history gives the chart no new data, so it keeps whatever data it was
                // given earlier.
                if (entries.size() > 0) {
                    LineDataSet dataSet = new LineDataSet(entries, "Solved Ques Per hour");
                    dataSet.setColor(getResources().getColor(R.color.colorDarkYellow));
                    dataSet.setValueTextColor(getResources().getColor(R.color.colorWhite));
                    dataSet.setHighLightColor(getResources().getColor(R.color.colorWhite));
                    dataSet.setFillColor(getResources().getColor(R.color.cGreen));
                    dataSet.setDrawFilled(true);
                    dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                    // A low cubic intensity keeps the bezier curve close to the straight segments
                    // between points.
                    dataSet.setCubicIntensity(0.15f);
                    LineData lineData = new LineData(dataSet);

                    lineData.setValueTextColor(getResources().getColor(R.color.colorBlack));
                    speedChart.setBackgroundColor(getResources().getColor(R.color.analysis_card_background_light));
                    speedChart.setBorderColor(getResources().getColor(R.color.colorBlack));
                    speedChart.getAxisLeft().setTextColor(getResources().getColor(R.color.colorBlack));
                    speedChart.getAxisRight().setTextColor(getResources().getColor(R.color.colorBlack));
                    speedChart.getXAxis().setTextColor(getResources().getColor(R.color.colorBlack));
                    speedChart.getLegend().setTextColor(getResources().getColor(R.color.colorBlack));

                    // An empty description replaces the chart's default description label.
                    Description description = new Description();
                    description.setText("");
                    speedChart.setDescription(description);

                    speedChart.setData(lineData);
                    // Animates the line along the x axis over 1000 milliseconds on every refresh.
                    speedChart.animateX(1000);
                }
                // Branches are checked in order: a score below 12 is Beginner; 12 or more with a
                // ratio below 99 is Very Good; the last branch is reached only with a ratio of 99
                // or more and then needs a score of at least 100, which also reveals the warning
                // layout. A score from 12 to 99 with a ratio of 99 or more matches no branch,
                // leaving the avatar and texts as they were.
                if (sessionSummary.getScore() < 12) {
                    //beginner
                    avatarImage.setImageResource(R.drawable.vector_begin_boy);
                    avatarCaptionText.setText("Beginner");
                } else if (sessionSummary.getScore() >= 12 && sessionSummary.getRatio() < 99) {
                    //expert
                    expertiseText.setText("Very Good");
                    avatarImage.setImageResource(R.drawable.vector_expert_trophy_cup);
                    avatarCaptionText.setText("Expert");
                } else if (sessionSummary.getScore() >= 100) {
                    expertiseText.setText("Exceptional");
                    avatarImage.setImageResource(R.drawable.vector_expert_trophy_cup);
                    avatarCaptionText.setText("Expert");
                    warningLayout.setVisibility(View.VISIBLE);
                }

            }
        }


    }


}
