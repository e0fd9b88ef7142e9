/*
 * Shows a ranked list for one exam type and one rank type, built from JSON rows that
 * DatabaseHelper caches, and refreshes that cache from the network when the reload button is
 * pressed. loadRanks picks the cached row by examType and the JSON column to parse by rankType. It
 * sorts the entries, numbers them from 1, fills the RecyclerView and writes the rank summary.
 * onClick starts one of two AsyncTasks, chosen by examType. Each task makes up to three GET
 * requests in order, replaces the cached row on the main thread and calls loadRanks again,
 * checking the fragment's activity before touching the UI.
 */
package com.telbetro.mockro.ui.exam;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.telbetro.mockro.R;
import com.telbetro.mockro.activities.mod_ex.ExamAndLeaderBoardTabActivity;
import com.telbetro.mockro.adapter.LeaderboardAdapter;
import com.telbetro.mockro.database.DatabaseHelper;
import com.telbetro.mockro.entity.TextRecord;
import com.telbetro.mockro.ranking.PlayerInfo;
import com.telbetro.mockro.leaderboard.LeaderboardEntry;
import com.telbetro.mockro.leaderboard.rank.RankSummary;
import com.telbetro.mockro.util.AppHelper;
import com.telbetro.mockro.util.Constants;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import store.prefs.PreferenceStore;
import text.lookup.table.StringLookup;

/**
 * Fragment that lists ranks for one exam type and one rank type, read from rows cached in
 * DatabaseHelper. setExamType and setRankType must both be called before the view is created,
 * because onCreateView and loadRanks call equals on them and would throw on null.
 */
public class AllIndiaRankFragment extends Fragment implements View.OnClickListener{

    // Resolves string table entries at class load; the results are not used.
    static {
        StringLookup.get(1143);
        StringLookup.get(1144);
    }

    /**
     * Chooses which JSON column of the cached row loadRanks parses; a value matching neither
     * looked-up string leaves the list and summary as they were.
     */
    private String rankType;
    /**
     * Rows handed to LeaderboardAdapter; loadRanks swaps in a new list on each call and builds a
     * new adapter around it, so an older adapter never sees the new rows.
     */
    private ArrayList<PlayerInfo> rankItems = new ArrayList<>();
    private RecyclerView rankList;
    private LeaderboardAdapter rankAdapter;

    /**
     * Rank and mark texts are written only through showSummary.
     */
    private TextView rankView;
    private TextView markView;
    private TextView reloadButton;
    private LinearLayout headerLayout;
    /**
     * Created in onCreateView, so onClick depends on the view having been created first.
     */
    private PreferenceStore preferences;
    public AllIndiaRankFragment()
    {
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }
    /**
     * Decides the header background, which cached row loadRanks reads and which refresh task
     * onClick starts.
     */
    private String examType;

    public void setExamType(String examType) {
        this.examType = examType;
    }
    /**
     * Created in onCreateView and read by loadRanks; the tasks open their own DatabaseHelper.
     */
    private DatabaseHelper repository;
    @Override
    public void onClick(View v) {
        // Only the reload button is handled; a ClassCastException from casting the host activity
        // or a JSONException from put is reported to Crashlytics and logged, and no task starts.
        if( v.getId()==R.id.reload_button){
            try {
                JSONObject json = new JSONObject();
                json.put(StringLookup.get(1136), Constants.textConstant33);
                // Falls back to a looked-up default when no exam id is stored; the id reaches the
                // task and is embedded in its third request URL.
                String examId = preferences.getString(Constants.prefsKey,StringLookup.get(1137));
                json.put(StringLookup.get(1138),examId);

                // LeaderboardRankTask rewrites the header rows and AllIndiaRankTask the query
                // rows; any other examType starts nothing.
                if (examType.equals(StringLookup.get(1139))) {
                    new LeaderboardRankTask((ExamAndLeaderBoardTabActivity) getActivity(),this, examId).execute();
                } else if (examType.equals(StringLookup.get(1140))) {
                    new AllIndiaRankTask((ExamAndLeaderBoardTabActivity) getActivity(), this, examId).execute();

                }

            }catch (Exception e){
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(StringLookup.get(1141),StringLookup.get(1142),e);

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page rebuilt after a rotation or process restore gets no setter calls, so both types
        // come back from the saved state.
        if (savedInstanceState != null) {
            examType = savedInstanceState.getString("examType");
            rankType = savedInstanceState.getString("rankType");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys written here must match the ones onCreate reads back.
        outState.putString("examType", examType);
        outState.putString("rankType", rankType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Creating these here, not in onCreate, means loadRanks and onClick only work after the
        // view exists.
        repository = new DatabaseHelper(getContext());
        preferences = new PreferenceStore(getContext());
        View view = inflater.inflate(R.layout.fragment_all_india_rank, parent, false);
        headerLayout = view.findViewById(R.id.header_rank_layout);
        // Any examType other than the two looked up keeps the layout's own header background.
        if (examType.equals(StringLookup.get(1125))) {
            headerLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_leaderboard_header_long_exam));
        } else if (examType.equals(StringLookup.get(1126))) {
            headerLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_leaderboard_header_long_exam));
        }
        rankList = view.findViewById(R.id.today_all_india_rank_recyclerview);
        rankView = view.findViewById(R.id.today_rank);
        markView = view.findViewById(R.id.today_mark);
        reloadButton = view.findViewById(R.id.reload_button);
        reloadButton.setOnClickListener(this);
        Toast.makeText(getActivity(), StringLookup.get(1127), Toast.LENGTH_SHORT);
        // Reads the database synchronously on the main thread, so cached ranks are shown before
        // the view is returned.
        loadRanks();
        return view;
    }

    /**
     * Also called from loadRanks; it must run on the main thread after onCreateView, because it
     * writes to views found there.
     */
    public void showSummary(String rank, String mark)
    {
        rankView.setText(rank);
        markView.setText(mark);
    }

    private void loadRanks()
    {
        // A fresh list per call keeps rows from an earlier load from being appended to again.
        rankItems = new ArrayList<PlayerInfo>();
        TextRecord queryRecord =null;
        // When examType matches neither string, queryRecord stays null and nothing is redrawn.
        if(this.examType.equals(StringLookup.get(1128))) {
            queryRecord = repository.getFirstHeader();


        }
        else if(this.examType.equals(StringLookup.get(1129)))
        {
            queryRecord = repository.getLatestQuery();
        }

        // With no cached row, for example before the first successful reload, the RecyclerView
        // keeps whatever adapter it already had.
        if(queryRecord!=null)
        {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            if(rankType.equals(StringLookup.get(1130))) {

                // The title column is parsed as a JSON array; Arrays.sort on an object array uses
                // natural ordering, so LeaderboardEntry must be Comparable or the sort throws
                // ClassCastException.
                LeaderboardEntry[] ranks = gson.fromJson(queryRecord.getTitle(), LeaderboardEntry[].class);
                Arrays.sort(ranks);

                // Ranks are positions after sorting, not values from the data: three sorted
                // entries become "1", "2" and "3", and equal scores still get distinct ranks.
                int position = 0;
                for (LeaderboardEntry entry: ranks)
                {
                    position++;
                    String rank = String.valueOf(position);

                    PlayerInfo playerInfo = new PlayerInfo(rank,entry.getName(), String.valueOf(entry.getScore()),null);
                    rankItems.add(playerInfo);
                }
                // A new adapter and layout manager are set on every load, so the list is rebuilt
                // rather than updated, and the left-to-right layout animation replays each time.
                rankAdapter = new LeaderboardAdapter(rankItems);
                rankList.setLayoutManager(new LinearLayoutManager(getContext()));
                rankList.setAdapter(rankAdapter);
                LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation
                        (getActivity(), R.anim.animation_layout_left_to_right);
                rankList.setLayoutAnimation(controller);
                rankList.scheduleLayoutAnimation();
                // An empty code column skips the summary, leaving the previous rank and mark
                // texts; getCode is dereferenced, so it must not be null.
                if(!queryRecord.getCode().isEmpty()) {
                    RankSummary rankSummary = gson.fromJson(queryRecord.getCode(), RankSummary.class);
                    String markText = String.valueOf(rankSummary.getScore());
                    // A today rank of 0 replaces only the mark with a looked-up text; the rank
                    // view still shows "0".
                    if (rankSummary.getTodayRank() == 0) markText = StringLookup.get(1131);
                    showSummary(String.valueOf(rankSummary.getTodayRank()), markText);
                }
            }
            else if(rankType.equals(StringLookup.get(1132)))
            {
                // Same steps as the branch above, but the entries come from the subtitle column.
                LeaderboardEntry[] ranks = gson.fromJson(queryRecord.getSubtitle(), LeaderboardEntry[].class);
                Arrays.sort(ranks);

                int position = 0;
                for (LeaderboardEntry entry: ranks)
                {
                    position++;
                    String rank = String.valueOf(position);

                    PlayerInfo playerInfo = new PlayerInfo(rank,entry.getName(), String.valueOf(entry.getScore()),null);
                    rankItems.add(playerInfo);
                }
                rankAdapter = new LeaderboardAdapter(rankItems);
                rankList.setLayoutManager(new LinearLayoutManager(getContext()));
                rankList.setAdapter(rankAdapter);
                LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation
                        (getActivity(), R.anim.animation_layout_left_to_right);
                rankList.setLayoutAnimation(controller);
                rankList.scheduleLayoutAnimation();
                if(!queryRecord.getCode().isEmpty()) {
                    RankSummary rankSummary = gson.fromJson(queryRecord.getCode(), RankSummary.class);
                    // This branch shows getAllTimeRank rather than getTodayRank and does not treat 0
                    // specially.
                    showSummary(String.valueOf(rankSummary.getAllTimeRank()), String.valueOf(rankSummary.getScore()));
                }
            }


        }

    }
    /**
     * Fetches three bodies one after another on a background thread and, on the main thread,
     * replaces the cached query rows with them; it keeps the fragment in a plain field and the
     * activity through a WeakReference.
     */
    private static class AllIndiaRankTask extends AsyncTask<String, String, String> {
        PreferenceStore preferences;
        private String examId;
        /**
         * These three bodies are written in doInBackground and read in onPostExecute; AsyncTask
         * runs the second after the first has returned.
         */
        String rankBody;
        String secondBody;
        String thirdBody;
        private AllIndiaRankFragment fragment;

        WeakReference<ExamAndLeaderBoardTabActivity> activityRef;
        JSONObject json;

        private Dialog dialog;
        private OkHttpClient client;
        Request request;
        DatabaseHelper repository;
        private String url;

        /**
         * Runs on the caller's thread and builds the progress dialog from the activity, so the
         * activity must not be null; the 60 second read timeout applies to each of the three
         * calls.
         */
        public AllIndiaRankTask(ExamAndLeaderBoardTabActivity activity, AllIndiaRankFragment fragment, String examId) {
            MediaType.parse(StringLookup.get(1099));
            this.activityRef = new WeakReference<>(activity);
            this.json = json;
            this.fragment = fragment;
            this.examId = examId;
            preferences = new PreferenceStore(activity);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.readTimeout(60, TimeUnit.SECONDS);
            this.client = builder.build();
            repository = new DatabaseHelper(activity);

            this.dialog = AppHelper.createProgressDialog(activity);

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Each URL joins two constants around a value read from preferences, then adds a
                // looked-up path; only the third URL also embeds examId.
                url = Constants.textConstant24 + preferences.getString(Constants.textConstant23, StringLookup.get(1100)) + Constants.textConstant25 + StringLookup.get(1101);
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                request = builder.build();

                Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                // A failed response is closed here because its body is never read; on success,
                // string() reads the whole body and closes it.
                if (!response.isSuccessful()) {
                    response.close();
                    return StringLookup.get(1102);
                }
                rankBody = response.body().string();
                Log.e(StringLookup.get(1103), rankBody);

                url = Constants.textConstant24 + preferences.getString(Constants.textConstant23, StringLookup.get(1104)) + Constants.textConstant25 + StringLookup.get(1105);
                builder = new Request.Builder();
                builder.url(url);
                request = builder.build();

                response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                if (!response.isSuccessful()) {
                    response.close();
                    return StringLookup.get(1106);
                }
                secondBody = response.body().string();
                Log.e(StringLookup.get(1107), secondBody);

                // A failure at this third step returns its own status, so onPostExecute can store
                // the first two bodies even though the third failed.
                url = Constants.textConstant24 + preferences.getString(Constants.textConstant23, StringLookup.get(1108)) + Constants.textConstant25 + StringLookup.get(1109) + this.examId + StringLookup.get(1110);
                builder = new Request.Builder();
                builder.url(url);
                request = builder.build();

                response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                if (!response.isSuccessful()) {
                    Log.e(StringLookup.get(1111),StringLookup.get(1112));
                    response.close();
                    return StringLookup.get(1113);
                }
                thirdBody = response.body().string();
                Log.e(StringLookup.get(1114), thirdBody);

            } catch (Exception e){
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(StringLookup.get(1115),StringLookup.get(1116),e);
                return StringLookup.get(1117);
            }
            // The returned string is a status that onPostExecute compares with looked-up values; a
            // status matching no branch only dismisses the dialog and leaves the cache untouched.
            return StringLookup.get(1118);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the main thread before the requests start, and dismissed in onPostExecute
            // only while the fragment still has an activity.
            this.dialog.show();
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            // Once the activity is gone, so is the dialog's window and the fragment's place to
            // show ranks; the fetched rows are still stored.
            if (fragment.getActivity() != null) {
                this.dialog.dismiss();
            }
            if(result.equals(StringLookup.get(1119))) {


                // Clearing first leaves only the newly fetched row in the query store.
                repository.clearQueries();
                repository.insertQuery(rankBody,secondBody,thirdBody);
                if (fragment.getActivity() != null) {
                    fragment.loadRanks();
                }
            } else if(result.equals(StringLookup.get(1120))){
                // The weakly held activity is the Toast context; no rows are written in this
                // branch.
                Toast.makeText(this.activityRef.get(),StringLookup.get(1121), Toast.LENGTH_SHORT).show();
            } else if(result.equals(StringLookup.get(1122))){
                Toast.makeText(this.activityRef.get(),StringLookup.get(1123), Toast.LENGTH_LONG).show();
                // The stored third value is replaced by a looked-up text, while the first two
                // bodies are stored as fetched.
                thirdBody = StringLookup.get(1124);
                repository.clearQueries();
                repository.insertQuery(rankBody,secondBody,thirdBody);
                if (fragment.getActivity() != null) {
                    fragment.loadRanks();
                }
            }
        }
    }


    /**
     * Follows the same three-step fetch as AllIndiaRankTask with its own looked-up paths and
     * status texts, but stores the result through clearHeaders and insertHeader instead of the
     * query rows.
     */
    private static class LeaderboardRankTask extends AsyncTask<String, String, String> {
        PreferenceStore preferences;
        private String examId;
        String rankBody;
        String secondBody;
        String thirdBody;
        private AllIndiaRankFragment fragment;

        WeakReference<ExamAndLeaderBoardTabActivity> activityRef;
        JSONObject json;

        private Dialog dialog;
        private OkHttpClient client;
        Request request;
        DatabaseHelper repository;
        private String url;

        public LeaderboardRankTask(ExamAndLeaderBoardTabActivity activity, AllIndiaRankFragment fragment, String examId) {
            MediaType.parse(StringLookup.get(1069));
            this.activityRef = new WeakReference<>(activity);
            this.json = json;
            this.fragment = fragment;
            this.examId = examId;
            preferences = new PreferenceStore(activity);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.readTimeout(60, TimeUnit.SECONDS);
            this.client = builder.build();
            repository = new DatabaseHelper(activity);

            this.dialog = AppHelper.createProgressDialog(activity);

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                url = Constants.textConstant24 + preferences.getString(Constants.textConstant23, StringLookup.get(1070)) + Constants.textConstant25 + StringLookup.get(1071);
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                request = builder.build();

                Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                // Unlike AllIndiaRankTask, a failed first or second step is also logged before the
                // response is closed.
                if (!response.isSuccessful()) {
                    Log.e(StringLookup.get(1072),StringLookup.get(1073));
                    response.close();
                    return StringLookup.get(1074);
                }
                rankBody = response.body().string();
                Log.e(StringLookup.get(1075), rankBody);

                url = Constants.textConstant24 + preferences.getString(Constants.textConstant23, StringLookup.get(1076)) + Constants.textConstant25 + StringLookup.get(1077);
                builder = new Request.Builder();
                builder.url(url);
                request = builder.build();

                response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                if (!response.isSuccessful()) {
                    Log.e(StringLookup.get(1078),StringLookup.get(1079));
                    response.close();
                    return StringLookup.get(1080);
                }
                secondBody = response.body().string();
                Log.e(StringLookup.get(1081), secondBody);

                // Only this third request carries examId, so its failure is told apart from
                // failures of the two requests before it.
                url = Constants.textConstant24 + preferences.getString(Constants.textConstant23, StringLookup.get(1082)) + Constants.textConstant25 + StringLookup.get(1083) + this.examId + StringLookup.get(1084);
                builder = new Request.Builder();
                builder.url(url);
                request = builder.build();

                response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                if (!response.isSuccessful()) {
                    Log.e(StringLookup.get(1085),StringLookup.get(1086));
                    response.close();
                    return StringLookup.get(1087);
                }
                thirdBody = response.body().string();
                Log.e(StringLookup.get(1088), thirdBody);

            } catch (Exception e){
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(StringLookup.get(1089),StringLookup.get(1090),e);
                return StringLookup.get(1091);
            }
            return StringLookup.get(1092);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.dialog.show();
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            // Once the activity is gone, so is the dialog's window and the fragment's place to
            // show ranks; the fetched rows are still stored.
            if (fragment.getActivity() != null) {
                this.dialog.dismiss();
            }
            if(result.equals(StringLookup.get(1093))) {


                // Replacing the header rows here is what getFirstHeader reads back in the
                // loadRanks call below.
                repository.clearHeaders();
                repository.insertHeader(rankBody,secondBody,thirdBody);
                if (fragment.getActivity() != null) {
                    fragment.loadRanks();
                }
            } else if(result.equals(StringLookup.get(1094))){
                Toast.makeText(this.activityRef.get(),StringLookup.get(1095), Toast.LENGTH_SHORT).show();
            } else if(result.equals(StringLookup.get(1096))){
                Toast.makeText(this.activityRef.get(),StringLookup.get(1097), Toast.LENGTH_LONG).show();
                // The third body is overwritten with a looked-up text before the header row is
                // stored; the other two bodies are kept as fetched.
                thirdBody = StringLookup.get(1098);
                repository.clearHeaders();
                repository.insertHeader(rankBody,secondBody,thirdBody);
                if (fragment.getActivity() != null) {
                    fragment.loadRanks();
                }
            }
        }
    }
}
