/*
 * Shows a practice-progress screen: a month calendar that marks the days whose practice time
 * reached the daily goal, today's, yesterday's and the month's totals, a line chart of minutes per
 * day, a ranked list of per-topic summaries, and buttons that open per-topic analysis screens.
 * onCreate binds the views, reads the trial and subscription expiry times from preferences to set
 * the lock icons and two access flags, and loads an ad. onResume then rebuilds the calendar, chart
 * and list from DatabaseHelper each time the screen comes back to the foreground. updateCalendar
 * and setupChart both reverse the per-day seconds from getDailyTimeTaken, so list position i pairs
 * with day view i and with chart x value i. topicButtonListener routes clicks by view id and sends
 * the four gated topics to SendInviteOrSubscribeActivity when neither access flag is set.
 */
package com.telbetro.mockro.activities.mod_prac;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telbetro.mockro.R;
import com.telbetro.mockro.adapter.StrongWeakTopicAdapter;
import com.telbetro.mockro.activities.SendInviteOrSubscribeActivity;
import com.telbetro.mockro.database.DatabaseHelper;
import com.telbetro.mockro.dialog.CustomDialog;
import com.telbetro.mockro.util.AppHelper;
import com.telbetro.mockro.util.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import store.prefs.PreferenceStore;
import text.lookup.table.StringLookup;

@SuppressWarnings("ALL")
public class QATopicsActivity extends CustomDialog
{
    /**
     * Controls the bottom sheet that holds the chart and the totals. Its peek height is set to 0
     * in onCreate, so the sheet is hidden when collapsed. topicButtonListener opens and closes it.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    private ScrollView bottomSheetView;
    private LinearLayout goalPanel;
    private TextView practiceGoalText, todayTimeText, yesterdayTimeText, goalDaysText,
            totalTimeText, goalDaysHeading, totalTimeHeading;
    private ImageView todayStatusImage;
    private LineChart usageChart;
    private RecyclerView topicsList;
    private DatabaseHelper dbHelper;
    /**
     * Chart points reused across resumes. setupChart clears this list before refilling it, so
     * points never pile up from earlier calls.
     */
    private List<Entry> entries;
    /**
     * Number of days in the current stats list that met the goal. updateCalendar resets it to 0 on
     * each call before counting.
     */
    private int goalDaysCount=0;
    /**
     * Set only in updateLocks, which runs once from onCreate. It is never set back to false, so it
     * holds for the life of this activity. topicButtonListener reads it together with trialActive
     * to gate the last four topics.
     */
    boolean subscriptionActive = false;
    boolean trialActive = false;

    /**
     * Holds the 31 calendar cells in order, so index i is the view for day_(i+1). updateCalendar
     * writes dayViews[i] for each stats index, so the stats list must hold at most 31 entries.
     */
    private TextView[] dayViews;
    private TextView day1, day2, day3, day4, day5, day6, day7, day8, day9, day10, day11, day12, day13,
        day14, day15, day16, day17, day18, day19, day20, day21, day22, day23, day24, day25, day26,
        day27, day28, day29, day30, day31;
    PreferenceStore prefs;

    static
    {
        StringLookup.get(591);
    }

    /**
     * Looks up the 31 calendar TextViews and packs them into dayViews. It must run before
     * updateCalendar, which onResume calls after onCreate has finished.
     */
    private void bindDayViews()
    {
        day1 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_1);
        day2 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_2);
        day3 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_3);
        day4 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_4);
        day5 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_5);
        day6 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_6);
        day7 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_7);
        day8 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_8);
        day9 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_9);
        day10 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_10);
        day11 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_11);
        day12 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_12);
        day13 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_13);
        day14 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_14);
        day15 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_15);
        day16 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_16);
        day17 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_17);
        day18 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_18);
        day19 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_19);
        day20 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_20);
        day21 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_21);
        day22 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_22);
        day23 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_23);
        day24 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_24);
        day25 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_25);
        day26 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_26);
        day27 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_27);
        day28 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_28);
        day29 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_29);
        day30 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_30);
        day31 = (TextView)AppHelper.findView(QATopicsActivity.this, R.id.day_31);
        // The array order fixes the mapping from index to day: dayViews[28], [29] and [30] are
        // days 29, 30 and 31, which updateCalendar hides in shorter months.
        dayViews = new TextView[] {day1, day2, day3, day4, day5, day6, day7, day8, day9, day10,
                day11, day12, day13, day14, day15, day16, day17, day18, day19, day20, day21, day22,
                day23, day24, day25, day26, day27, day28, day29, day30, day31};
    }

    /**
     * Sets up views, the database, preferences and ads once per instance. The data-dependent parts
     * wait for onResume, so that they refresh whenever the user comes back.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_topics);
        AppHelper.showNoNetworkDialog(QATopicsActivity.this);
        prefs = new PreferenceStore(QATopicsActivity.this);
        dbHelper = new DatabaseHelper(this);
        // Opens the database here, so the later reads in onResume use a database that is already
        // open. onDestroy closes it.
        dbHelper.getWritableDatabase();
        entries = new ArrayList<Entry>();
        ((TextView)findViewById(R.id.suggestion_text)).setText(StringLookup.get(531));
        bottomSheetView = (ScrollView)AppHelper.findView(QATopicsActivity.this, R.id.bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        // With a peek height of 0, the collapsed sheet shows nothing until the goal panel is
        // tapped.
        bottomSheetBehavior.setPeekHeight(0);
        goalPanel = (LinearLayout)AppHelper.findView(QATopicsActivity.this, R.id.todays_goal_panel);
        practiceGoalText = (TextView)AppHelper.findView(QATopicsActivity.this,
                R.id.practice_goal_mins_text);
        // Constants.dailyGoalSeconds is divided by 60 for display as minutes, the same unit
        // updateCalendar compares against per-day values. For example, a value of 900 would show
        // 15.
        practiceGoalText.setText(StringLookup.get(532)+Constants.dailyGoalSeconds/60+
                StringLookup.get(533));
        todayStatusImage = (ImageView) AppHelper.findView(QATopicsActivity.this,
                R.id.practice_today_mins_status_image);
        usageChart = (LineChart)AppHelper.findView(QATopicsActivity.this,
                    R.id.graph_time_usage);
        todayTimeText = (TextView)AppHelper.findView(QATopicsActivity.this,
                R.id.today_practiced_time_bottom_sheet);
        yesterdayTimeText = (TextView)AppHelper.findView(QATopicsActivity.this,
                R.id.yesterday_practiced_time_bottom_sheet);
        goalDaysText = (TextView)AppHelper.findView(QATopicsActivity.this,
                R.id.no_of_days_goal_achieved);
        topicsList = (RecyclerView)AppHelper.findView(QATopicsActivity.this,
                R.id.strong_weak_topic_recyclerview);
        totalTimeText = (TextView)AppHelper.findView(QATopicsActivity.this,
                R.id.total_time_practiced_this_month);
        goalDaysHeading = (TextView)AppHelper.findView(QATopicsActivity.this,
                R.id.no_of_days_goal_achieved_heading);
        totalTimeHeading = (TextView)AppHelper.findView(QATopicsActivity.this,
                R.id.total_time_practiced_this_month_heading);
        // Both calls need the layout set above. bindDayViews must also come before onResume's
        // updateCalendar, and updateLocks sets the flags that the topic buttons check.
        bindDayViews();
        updateLocks();
        // The ad is requested only when AppHelper.isPrefsValid returns true. Otherwise the AdView
        // stays empty.
        if(AppHelper.isPrefsValid(QATopicsActivity.this))
        {
            AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    /**
     * Rebuilds the calendar, chart and topic list from the database on every resume, so practice
     * time and scores recorded on another screen show when the user returns.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        updateCalendar();
        setupChart();
        setupTopicsList();
        reserved();
    }

    /**
     * Closes the helper opened in onCreate. Nothing in this class uses dbHelper after this point.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        dbHelper.close();
    }
    /**
     * Plots one point per stored day: x is the position in the reversed list and y is the time in
     * minutes.
     */
    @SuppressLint("SetTextI18n")
    private void setupChart()
    {
        ArrayList<Long> stats = dbHelper.getDailyTimeTaken();
        // Reversed so the entries run in the opposite order from the one getDailyTimeTaken
        // returns. updateCalendar uses the same order.
        Collections.reverse(stats);
        Long[] statsarray = stats.toArray(new Long[stats.size()]);
        // Cleared before refilling, because onResume calls this method again each time the screen
        // returns.
        entries.clear();
        int k = 0;
        for(Long stat : statsarray)
        {
            // Converts seconds to fractional minutes for the y axis. For example, 1350 seconds
            // becomes 22.5, matching the minutes shown on the calendar and in the totals.
            entries.add(new Entry(k, stat.longValue()/60f));
            k++;
        }
        // With no stored days, the chart is left as it was and no dataset is built.
        if (entries.size() > 0)
        {
            LineDataSet dataset = new LineDataSet(entries, StringLookup.get(540));
            dataset.setColor(getResources().getColor(R.color.colorDarkYellow));
            dataset.setValueTextColor(getResources().getColor(R.color.colorWhite));
            dataset.setHighLightColor(getResources().getColor(R.color.colorWhite));
            dataset.setFillColor(getResources().getColor(R.color.cGreen));
            dataset.setDrawFilled(true);
            dataset.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataset.setCubicIntensity(0.15f);
            LineData lineData = new LineData(dataset);
            lineData.setValueTextColor(getResources().getColor(R.color.colorWhite));
            usageChart.setBackgroundColor(getResources().getColor(R.color.bottom_sheet_bg_color));
            usageChart.setBorderColor(getResources().getColor(R.color.colorWhite));
            usageChart.getAxisLeft().setTextColor(getResources().getColor(R.color.colorWhite));
            usageChart.getAxisRight().setTextColor(getResources().getColor(R.color.colorWhite));
            usageChart.getXAxis().setTextColor(getResources().getColor(R.color.colorWhite));
            usageChart.getLegend().setTextColor(getResources().getColor(R.color.colorWhite));
            Description desc = new Description();
            desc.setText(StringLookup.get(541));
            usageChart.setDescription(desc);
            usageChart.setData(lineData);
            // Animates the x axis over 1000 milliseconds each time new data is set.
            usageChart.animateX(1000);
        }
    }

    /**
     * Builds one summary per topic in DatabaseHelper.TOPICS and shows them in descending
     * natural order. The summary objects must be Comparable, or the sort throws.
     */
    private void setupTopicsList()
    {
        ArrayList summaries = new ArrayList<>();
        for(String topic : DatabaseHelper.TOPICS)
        {
            summaries.add(dbHelper.getStatsSummary(topic));
        }
        Collections.sort(summaries);
        Collections.reverse(summaries);
        // A new adapter is built on each resume, so the list always reflects the latest summaries.
        StrongWeakTopicAdapter adapter = new StrongWeakTopicAdapter(summaries);
        topicsList.setLayoutManager(new LinearLayoutManager(QATopicsActivity.this));
        topicsList.setAdapter(adapter);
    }

    /**
     * Walks the reversed per-day seconds, paints each calendar cell that met the goal, and counts
     * those days. It treats the last entry as today and the one before it as yesterday, then fills
     * in the month total and headings and hides the day cells past the month's length.
     */
    private void updateCalendar()
    {
        goalDaysCount = 0;
        ArrayList<Long> stats = dbHelper.getDailyTimeTaken();
        // Reversed the same way as in setupChart, so stats index i lines up with dayViews[i] and
        // with chart x value i.
        Collections.reverse(stats);
        Log.e(StringLookup.get(542), Arrays.toString(stats.toArray()));
        long totalTimeThisMonth = 0;
        // Runs from the last index down to 0. Each entry is added to the total, and the last two
        // indexes also drive the today and yesterday texts. With an empty list the loop does not
        // run, the total stays 0, and the today and yesterday texts keep their old values.
        for(int i = stats.size()-1; i>=0; i--)
        {
            totalTimeThisMonth += stats.get(i);
            // The goal is met when the day's value is at least Constants.dailyGoalSeconds, and an
            // exact match counts as met.
            if(stats.get(i) >= Constants.dailyGoalSeconds)
            {
                dayViews[i].setBackground(getResources().
                        getDrawable(R.drawable.round_calendr_day_bg));
                goalDaysCount++;
            }
            else
            {
                dayViews[i].setBackground(getResources().
                        getDrawable(R.color.transparent));
            }
            // The last index is treated as today. Its value picks between the tick and the cross
            // icon using the same goal test as the calendar cell.
            if(i == stats.size()-1)
            {
                if(stats.get(i) >= Constants.dailyGoalSeconds)
                {
                    todayStatusImage.setImageResource(R.drawable.vector_tick);
                }
                else
                {
                    todayStatusImage.setImageResource(R.drawable.vector_circle_cross);
                }
                // Splits the seconds into minutes and leftover seconds. For example, 125 becomes 2
                // and 5.
                todayTimeText.setText(StringLookup.get(543)+stats.get(i)/60+StringLookup.get(544)+
                        stats.get(i)%60+StringLookup.get(545));
            }
            // The second-to-last index is treated as yesterday. With only one entry, this branch
            // never runs.
            if(i == stats.size()-2)
            {
                yesterdayTimeText.setText(StringLookup.get(546)+stats.get(i)/60+StringLookup.get(547)+
                        stats.get(i)%60+StringLookup.get(548));
            }
        }
        // Splits the month total into hours, minutes and seconds. For example, 3725 seconds
        // becomes 3725/3600 = 1 hour, 3725/60%60 = 2 minutes and 3725%60 = 5 seconds.
        totalTimeText.setText(totalTimeThisMonth/3600+StringLookup.get(549)+ totalTimeThisMonth/60%60+
                StringLookup.get(550)+totalTimeThisMonth%60+StringLookup.get(551));
        Calendar c = new GregorianCalendar();
        // The heading uses the first three characters of the month name, so AppHelper.getMonthName
        // must return at least three characters, or substring throws.
        String month = AppHelper.getMonthName(c.get(Calendar.MONTH));
        goalDaysHeading.setText(StringLookup.get(552)+month.substring(0,3)+
                StringLookup.get(553));
        totalTimeHeading.setText(StringLookup.get(554)+month.substring(0,3)+
                StringLookup.get(555));
        // Hides the cells past the current month's length. For example, 28 days hides indexes 28
        // to 30 (days 29 to 31), and 30 days hides only index 30. In a 31-day month no branch runs
        // and all cells keep their current visibility.
        int daysInMonth=c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if(daysInMonth == 28)
        {
            dayViews[28].setVisibility(View.INVISIBLE);
            dayViews[29].setVisibility(View.INVISIBLE);
            dayViews[30].setVisibility(View.INVISIBLE);
        }
        else if(daysInMonth == 29)
        {
            dayViews[29].setVisibility(View.INVISIBLE);
            dayViews[30].setVisibility(View.INVISIBLE);
        }
        else if(daysInMonth == 30)
        {
            dayViews[30].setVisibility(View.INVISIBLE);
        }
        goalDaysText.setText(StringLookup.get(556)+goalDaysCount+StringLookup.get(557));
    }

    /**
     * Hides the first six lock icons and leaves icons 7 to 10 as they are. When a subscription or
     * trial is still in the future, it switches all ten to the unlock image and sets the matching
     * access flag.
     */
    private void updateLocks()
    {
        ImageView lock1 = (ImageView)findViewById(R.id.lock_profit_loss);
        ImageView lock2 = (ImageView)findViewById(R.id.lock_time_distance);
        ImageView lock3 = (ImageView)findViewById(R.id.lock_percentage);
        ImageView lock4 = (ImageView)findViewById(R.id.lock_average);
        ImageView lock5 = (ImageView)findViewById(R.id.lock_ratio_proportion);
        ImageView lock6 = (ImageView)findViewById(R.id.lock_time_work);
        ImageView lock7 = (ImageView)findViewById(R.id.lock_mixture_allegation);
        ImageView lock8 = (ImageView)findViewById(R.id.lock_partnership);
        ImageView lock9 = (ImageView)findViewById(R.id.lock_age_problem);
        ImageView lock10 = (ImageView)findViewById(R.id.lock_pipes_cistern);
        Date date = Calendar.getInstance().getTime();
        long todayDate = date.getTime();
        // Both expiry values are compared with Date.getTime(), which is in milliseconds since the
        // epoch. A missing key returns 0, which is never greater than the current time, so that
        // access counts as inactive.
        long subscriptionExpiryDate = prefs.getLong(Constants.subscriptionExpiryKey, 0);
        long trialExpiryDate = prefs.getLong(Constants.trialExpiryKey, 0);
        // Only locks 1 to 6 are hidden. Locks 7 to 10 stay visible and match the four topic
        // buttons that topicButtonListener gates.
        lock1.setVisibility(View.INVISIBLE);
        lock2.setVisibility(View.INVISIBLE);
        lock3.setVisibility(View.INVISIBLE);
        lock4.setVisibility(View.INVISIBLE);
        lock5.setVisibility(View.INVISIBLE);
        lock6.setVisibility(View.INVISIBLE);
        // The check is strictly greater than: an expiry equal to the current millisecond already
        // counts as expired.
        if(subscriptionExpiryDate > todayDate)
        {
            subscriptionActive = true;
            lock1.setImageResource(R.drawable.vector_thumb_unlock);
            lock2.setImageResource(R.drawable.vector_thumb_unlock);
            lock3.setImageResource(R.drawable.vector_thumb_unlock);
            lock4.setImageResource(R.drawable.vector_thumb_unlock);
            lock5.setImageResource(R.drawable.vector_thumb_unlock);
            lock6.setImageResource(R.drawable.vector_thumb_unlock);
            lock7.setImageResource(R.drawable.vector_thumb_unlock);
            lock8.setImageResource(R.drawable.vector_thumb_unlock);
            lock9.setImageResource(R.drawable.vector_thumb_unlock);
            lock10.setImageResource(R.drawable.vector_thumb_unlock);
        }
        // This block is separate from the subscription check, so either an active trial or an
        // active subscription on its own unlocks everything. When both are active, the images are
        // simply set twice.
        if(trialExpiryDate > todayDate)
        {
            trialActive = true;
            lock1.setImageResource(R.drawable.vector_thumb_unlock);
            lock2.setImageResource(R.drawable.vector_thumb_unlock);
            lock3.setImageResource(R.drawable.vector_thumb_unlock);
            lock4.setImageResource(R.drawable.vector_thumb_unlock);
            lock5.setImageResource(R.drawable.vector_thumb_unlock);
            lock6.setImageResource(R.drawable.vector_thumb_unlock);
           lock7.setImageResource(R.drawable.vector_thumb_unlock);
            lock8.setImageResource(R.drawable.vector_thumb_unlock);
           lock9.setImageResource(R.drawable.vector_thumb_unlock);
           lock10.setImageResource(R.drawable.vector_thumb_unlock);
        }
    }
    /**
     * Handles clicks for the goal panel, the bottom-sheet and suggestion controls, and every topic
     * button, telling them apart by view id. Each topic button opens an analysis screen with its
     * own extra key and value from StringLookup.
     */
    public void topicButtonListener(View view)
    {
        switch (view.getId())
        {
            // Toggles the sheet: any state other than expanded becomes expanded, and expanded
            // becomes collapsed, which hides it because the peek height is 0.
            case R.id.todays_goal_panel:
                if(bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED)
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                else
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            case R.id.ok_button:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            // GONE removes the suggestion card from the layout until the activity is created
            // again.
            case R.id.suggestion_close_button:
                ((CardView)findViewById(R.id.suggestion_card)).setVisibility(View.GONE);
                break;
            // The all-topics button opens AnalysisActivityWithLeaderBoard. Every other topic opens
            // AnalysisActivity.
            case R.id.all_topic_button:
                Intent intent=new Intent(QATopicsActivity.this,AnalysisActivityWithLeaderBoard.class);
                intent.putExtra(StringLookup.get(561), StringLookup.get(562));
                startActivity(intent);
                break;
            // The ten topics from here through simplification open without any access check.
            case R.id.profit_loss_topic_button:
                Intent intent0=new Intent(QATopicsActivity.this,AnalysisActivity.class);
                intent0.putExtra(StringLookup.get(571), StringLookup.get(572));
                startActivity(intent0);
                break;
            case R.id.time_distance_topic_button:
                Intent intent1=new Intent(QATopicsActivity.this,AnalysisActivity.class);
                intent1.putExtra(StringLookup.get(573), StringLookup.get(574));
                startActivity(intent1);
                break;
            case R.id.percentage_topic_button:
                Intent intent2=new Intent(QATopicsActivity.this,AnalysisActivity.class);
                intent2.putExtra(StringLookup.get(575), StringLookup.get(576));
                startActivity(intent2);
                break;
            case R.id.average_topic_button:
                Intent intent3=new Intent(QATopicsActivity.this,AnalysisActivity.class);
                intent3.putExtra(StringLookup.get(577), StringLookup.get(578));
                startActivity(intent3);
                break;
            case R.id.ratio_proportion_topic_button:
                Intent intent4=new Intent(QATopicsActivity.this,AnalysisActivity.class);
                intent4.putExtra(StringLookup.get(579), StringLookup.get(580));
                startActivity(intent4);
                break;
            case R.id.time_and_work_topic_button:
                Intent intent5=new Intent(QATopicsActivity.this,AnalysisActivity.class);
                intent5.putExtra(StringLookup.get(581), StringLookup.get(582));
                startActivity(intent5);
                break;
            case R.id.simpleinterest_topic_button:
                Intent intent6=new Intent(QATopicsActivity.this,AnalysisActivity.class);
                intent6.putExtra(StringLookup.get(567), StringLookup.get(568));
                startActivity(intent6);
                break;
            case R.id.compound_interest_topic_button:
                Intent intent7=new Intent(QATopicsActivity.this,AnalysisActivity.class);
                intent7.putExtra(StringLookup.get(569), StringLookup.get(570));
                startActivity(intent7);
                break;
            case R.id.numberseries_topic_button:
                Intent intent8=new Intent(QATopicsActivity.this,AnalysisActivity.class);
                intent8.putExtra(StringLookup.get(565), StringLookup.get(566));
                startActivity(intent8);
                break;
            case R.id.simplification_topic_button:
                Intent intent9=new Intent(QATopicsActivity.this,AnalysisActivity.class);
                intent9.putExtra(StringLookup.get(563), StringLookup.get(564));
                startActivity(intent9);
                break;
            case R.id.mixture_allegation_topic_button:
                // Gated topic: when neither a trial nor a subscription is active, the user is sent
                // to SendInviteOrSubscribeActivity instead of the analysis screen.
                if(!trialActive && !subscriptionActive)
                {
                    startActivity(new Intent(QATopicsActivity.this, SendInviteOrSubscribeActivity.class));
                    // This break leaves the whole switch, so the analysis intent below is never
                    // started for a user without access.
                    break;
                }
                Intent intent10=new Intent(QATopicsActivity.this,AnalysisActivity.class);
                intent10.putExtra(StringLookup.get(583), StringLookup.get(584));
                startActivity(intent10);
                break;
            case R.id.partnership_topic_button:
                if(!trialActive && !subscriptionActive)
                {
                    startActivity(new Intent(QATopicsActivity.this, SendInviteOrSubscribeActivity.class));
                    break;
                }
                Intent intent11=new Intent(QATopicsActivity.this,AnalysisActivity.class);
                intent11.putExtra(StringLookup.get(585), StringLookup.get(586));
                startActivity(intent11);
                break;
            case R.id.age_problem_topic_button:
                if(!trialActive && !subscriptionActive)
                {
                    startActivity(new Intent(QATopicsActivity.this, SendInviteOrSubscribeActivity.class));
                    break;
                }
                Intent intent12=new Intent(QATopicsActivity.this,AnalysisActivity.class);
                intent12.putExtra(StringLookup.get(587), StringLookup.get(588));
                startActivity(intent12);
                break;
            case R.id.pipes_cistern_topic_button:
                if(!trialActive && !subscriptionActive)
                {
                    startActivity(new Intent(QATopicsActivity.this, SendInviteOrSubscribeActivity.class));
                    break;
                }
                Intent intent13=new Intent(QATopicsActivity.this,AnalysisActivity.class);
                intent13.putExtra(StringLookup.get(589), StringLookup.get(590));
                startActivity(intent13);
                break;
        }
    }

    private void reserved() {}
}
