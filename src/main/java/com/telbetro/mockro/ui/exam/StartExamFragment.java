/*
 * Shows either a start screen or the last result summary for one exam type, with a line chart of
 * past marks. onCreateView finds the views, sets the lock icons on the start and reattempt
 * buttons, starts the pulsing ring and calls refreshView. onResume calls refreshView again, so
 * results saved while the page was away appear on return. refreshView reads the latest result and
 * the mark history from DatabaseHelper and writes the marking arithmetic, one mark per right
 * answer minus a quarter per wrong one, into the texts. It then shows one of the two root layouts,
 * chosen by a stored attempted flag.
 */
package com.telbetro.mockro.ui.exam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.telbetro.mockro.R;
import com.telbetro.mockro.database.DatabaseHelper;
import com.telbetro.mockro.entity.ProgressRecord;
import com.telbetro.mockro.util.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;
import store.prefs.PreferenceStore;

/**
 * setExamType must be given "SmallExam" or "LargeExam" before the view is created: null throws in
 * onCreateView, and any other value leaves the texts and chart unfilled and shows the start
 * screen.
 */
public class StartExamFragment extends Fragment {

    private LinearLayout startExamRoot;
    private LinearLayout summaryRoot;
    private PreferenceStore preferences;

    private TextView attemptedText;
    private TextView rightAnswerText;
    private TextView rightMarksText;
    private TextView wrongCountText;
    private TextView wrongMarksText;
    private TextView totalMarksText;
    private TextView totalQuestionsText;
    private TextView topScoreText;
    private TextView examTypeText;
    private TextView rankNotSeenText;
    private Button reattemptButton;
    private Button startButton;

    private LineChart marksChart;

    /**
     * Rebuilt on each refreshView, with x values numbered from 0 in the order the marks are
     * returned.
     */
    private List<Entry> markEntries;

    private String examType;
    private DatabaseHelper repository;


    public StartExamFragment() {
    }
    public void setExamType(String examType) {
        this.examType = examType;
    }

    /**
     * Runs from onCreateView and from every onResume, resetting all texts each time; it needs the
     * views, preferences and repository that onCreateView sets.
     */
    private void refreshView()
    {   Date date = Calendar.getInstance().getTime();
        date.setTime(date.getTime() - 45000000L);


        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String dateTimeText = dateTimeFormat.format(date);
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
        String dayText = dayFormat.format(date);
        Integer day = Integer.parseInt(dayText);

        markEntries = new ArrayList<>();
        markEntries.clear();
        if(this.examType.equals("SmallExam"))
        {
            examTypeText.setText("10 Min Exam");
            // getSmallExamResult is dereferenced directly, so this relies on a row always existing for
            // the small exam.
            ProgressRecord record = repository.getSmallExamResult();
            // Attempted is right plus wrong, so unanswered questions count in the total but not as
            // attempted: total 10, 6 right and 2 wrong shows attempted 8.
            totalQuestionsText.setText(""+ record.getTotal());
            attemptedText.setText("" + (record.getCorrectCount() + record.getWrongCount() ) );
            rightAnswerText.setText("" +( record.getCorrectCount()));
            rightMarksText.setText("1 * " + (record.getCorrectCount()) + " = " + (record.getCorrectCount()));
            wrongCountText.setText(""+ (record.getWrongCount()));
            // Wrong answers cost 0.25 each, computed as a double: 2 wrong shows ".25 * 2 = - 0.5".
            wrongMarksText.setText(".25 * " + (record.getWrongCount()) + " = - " + (record.getWrongCount()) * .25);
            // Net marks are right minus 0.25 per wrong answer: 6 right and 2 wrong show " = 6 -
            // 0.5 = 5.5".
            totalMarksText.setText(" = " + (record.getCorrectCount()) + " - " + (record.getWrongCount()) * .25 + " = " + ((record.getCorrectCount()) - (record.getWrongCount()) * .25));
            reattemptButton.setText("ATTEMPT 10 min EXAM");

            topScoreText.setText("" + repository.getBestScore(DatabaseHelper.SMALL_EXAM_TABLE));

            int i = 0;

            // Each stored value is plotted at x = 0, 1, 2, … in the order getMarks returns
            // them.
            for (float point: repository.getMarks(DatabaseHelper.SMALL_EXAM_TABLE)){

                markEntries.add(new Entry(i,point));
                i++;
            }

        }
        else if(this.examType.equals("LargeExam"))
        {
            examTypeText.setText("30 Min Exam");
            // Fills the same texts from the large exam result and table; the record is
            // dereferenced without a check, so a row must exist.
            ProgressRecord record = repository.getLargeExamResult();
            totalQuestionsText.setText("" +record.getTotal());
            attemptedText.setText("" + (record.getCorrectCount() + record.getWrongCount() ) );
            rightAnswerText.setText("" +( record.getCorrectCount()));
            rightMarksText.setText("1 * " +( record.getCorrectCount()) + " = " + (record.getCorrectCount()));
            wrongCountText.setText(""+ (record.getWrongCount()));
            wrongMarksText.setText(".25 * " + (record.getWrongCount()) + " = - " + (record.getWrongCount()) * .25);
            totalMarksText.setText(" = " + (record.getCorrectCount()) + " - " + (record.getWrongCount()) * .25 + " = " + ((record.getCorrectCount()) - (record.getWrongCount()) * .25));
            reattemptButton.setText("ATTEMPT 30 min EXAM");
            topScoreText.setText("" + repository.getBestScore(DatabaseHelper.LARGE_EXAM_TABLE));
            int i = 0;

            for (float point: repository.getMarks(DatabaseHelper.LARGE_EXAM_TABLE)){

                markEntries.add(new Entry(i,point));
                i++;
            }

        }

        // With no stored marks no data is set, so the chart keeps whatever it showed before.
        if(markEntries.size()>0) {
            LineDataSet dataSet = new LineDataSet(markEntries, "Marks");
            dataSet.setColor(getResources().getColor(R.color.colorDarkYellow));
            dataSet.setValueTextColor(getResources().getColor(R.color.colorWhite));
            dataSet.setHighLightColor(getResources().getColor(R.color.colorWhite));
            dataSet.setFillColor(getResources().getColor(R.color.cGreen));
            dataSet.setDrawFilled(true);
            // Cubic Bezier mode with intensity 0.15 draws a gently smoothed curve through the
            // points instead of straight segments.
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setCubicIntensity(0.15f);
            LineData lineData = new LineData(dataSet);
            lineData.setValueTextColor(getResources().getColor(R.color.colorBlack));
            marksChart.setBackgroundColor(getResources().getColor(R.color.analysis_card_background_light));
            marksChart.setBorderColor(getResources().getColor(R.color.colorBlack));
            marksChart.getAxisLeft().setTextColor(getResources().getColor(R.color.colorBlack));
            marksChart.getAxisRight().setTextColor(getResources().getColor(R.color.colorBlack));
            marksChart.getXAxis().setTextColor(getResources().getColor(R.color.colorBlack));
            marksChart.getLegend().setTextColor(getResources().getColor(R.color.colorBlack));

            // An empty Description replaces the chart's default description text.
            Description description = new Description();
            description.setText("");
            marksChart.setDescription(description);

            marksChart.setData(lineData);
            // The x-axis reveal runs over 1000 ms and replays on every refresh that has marks.
            marksChart.animateX(1000);

        }
        // The summary replaces the start screen only when the attempted flag for this page's own
        // exam type is set: a LargeExam page with only the small flag set still shows the start
        // screen.
        if((preferences.getBoolean(Constants.smallExamAttemptedKey,false)&&(this.examType.equals("SmallExam")))||(preferences.getBoolean(Constants.largeExamAttemptedKey,false)&&(this.examType.equals("LargeExam")))){
            startExamRoot.setVisibility(View.GONE);
            summaryRoot.setVisibility(View.VISIBLE);
        }
        else{

            startExamRoot.setVisibility(View.VISIBLE);
            summaryRoot.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page rebuilt after a rotation or process restore gets no setExamType call, so the type
        // comes back from the saved state.
        if (savedInstanceState != null) {
            examType = savedInstanceState.getString("examType");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("examType", examType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preferences = new PreferenceStore(getContext());
        preferences.edit();
        repository = new DatabaseHelper(getContext());
        View view = inflater.inflate(R.layout.fragment_start_exam, container, false);
        examTypeText = view.findViewById(R.id.exam_type);

        startExamRoot = view.findViewById(R.id.root_start_exam);
        summaryRoot = view.findViewById(R.id.root_today_test_summary);

        totalQuestionsText = view.findViewById(R.id.total_ques_txt);
        attemptedText = view.findViewById(R.id.total_questions_attempted);
        rightAnswerText = view.findViewById(R.id.right_answer);
        rightMarksText = view.findViewById(R.id.right_ans_marks);
        wrongCountText = view.findViewById(R.id.wrong_ans_count);
        wrongMarksText = view.findViewById(R.id.wrong_ans_marks);
        totalMarksText = view.findViewById(R.id.total_marks_scored);
        reattemptButton = view.findViewById(R.id.re_attempt_button);
        marksChart = view.findViewById(R.id.graph_marks);
        topScoreText = view.findViewById(R.id.all_time_top_score);
        rankNotSeenText = view.findViewById(R.id.rank_not_seen);
        startButton = view.findViewById(R.id.start_exam);
        long current = Calendar.getInstance().getTime().getTime();
        // lockTill is compared with the current time in milliseconds; with the default 0 it is
        // always in the past, so the large exam buttons get the locked icon.
        long lockTill = preferences.getLong(Constants.textConstant15,0);
        if(examType.equals("LargeExam"))
        {
            // The unlocked icon is shown only while the stored time lies in the future.
            if(lockTill>current){
                startButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vector_unlocked_lock, 0, 0, 0);
                reattemptButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vector_unlocked_lock, 0, 0, 0);

            } else{
                startButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vector_locked_lock, 0, 0, 0);
                reattemptButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vector_locked_lock, 0, 0, 0);

            }

        }
        else if(examType.equals("SmallExam"))
        {
            // The small exam buttons always get the unlocked icon, whatever the stored time.
            startButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vector_unlocked_lock, 0, 0, 0);
            reattemptButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vector_unlocked_lock, 0, 0, 0);
        }



        PulsatorLayout ring = view.findViewById(R.id.pulsator);
        // The ring starts each time the view is created; nothing here stops it.
        ring.start();




        // Must come after every findViewById above, because refreshView writes to all of these
        // views.
        refreshView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up results stored while another screen was in front and switches from the start
        // screen to the summary once the attempted flag is set.
        this.refreshView();
    }
}
