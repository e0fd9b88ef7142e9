package com.telbetro.mockro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import text.lookup.table.StringLookup;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telbetro.mockro.entity.ProgressRecord;
import com.telbetro.mockro.entity.RankedItem;
import com.telbetro.mockro.entity.TextRecord;
import com.telbetro.mockro.util.AppHelper;
import com.telbetro.mockro.util.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class DatabaseHelper2 extends DatabaseHelper {

    private static int DB_VERSION = 3;
    private static String DB_NAME = AppHelper.caesarShift(StringLookup.get(823), 7);
    private static String STATS_TABLE = StringLookup.get(824);
    public static String ENDPOINT_TABLE = StringLookup.get(825);
    public static String SAVED_ENDPOINT_TABLE = StringLookup.get(826);
    private static String CONFIG_TABLE = StringLookup.get(827);
    public static String HEADER_TABLE = StringLookup.get(828);
    public static String QUERY_TABLE = StringLookup.get(829);
    public static String LOG_TABLE = StringLookup.get(830);
    public static String SESSION_TABLE = StringLookup.get(831);
    public static String SETTINGS_TABLE = StringLookup.get(832);
    public static String HISTORY_TABLE = StringLookup.get(833);
    /** Topic label under which the all-topics practice stores its results. */
    public static String ALL_QA_TOPICS = "day15";
    public static String NUMBER_SERIES_TOPIC = StringLookup.get(834);
    public static String SIMPLE_INTEREST_TOPIC = StringLookup.get(835);
    public static String COMPOUND_INTEREST_TOPIC = StringLookup.get(836);
    public static String PROFIT_LOSS_TOPIC = StringLookup.get(837);
    public static String TIME_DISTANCE_TOPIC = StringLookup.get(838);
    public static String EXTRA_COLUMN = StringLookup.get(839);
    public static String PERCENTAGE_TOPIC = StringLookup.get(840);
    public static String AVERAGE_TOPIC = StringLookup.get(841);
    public static String SIMPLIFICATION_TOPIC = StringLookup.get(842);
    public static String RATIO_PROPORTION_TOPIC = StringLookup.get(843);
    public static String TIME_WORK_TOPIC = StringLookup.get(844);
    public static String MIXTURE_ALLEGATION_TOPIC = StringLookup.get(845);
    public static String PARTNERSHIP_TOPIC = StringLookup.get(846);
    public static String AGE_PROBLEM_TOPIC = StringLookup.get(847);
    public static String PIPES_CISTERN_TOPIC = StringLookup.get(848);
    public static String[] TOPICS = {
            NUMBER_SERIES_TOPIC,
            SIMPLE_INTEREST_TOPIC,
            COMPOUND_INTEREST_TOPIC,
            PROFIT_LOSS_TOPIC,
            TIME_DISTANCE_TOPIC,
            PERCENTAGE_TOPIC,
            AVERAGE_TOPIC,
            SIMPLIFICATION_TOPIC,
            RATIO_PROPORTION_TOPIC,
            TIME_WORK_TOPIC,
            MIXTURE_ALLEGATION_TOPIC,
            PARTNERSHIP_TOPIC,
            AGE_PROBLEM_TOPIC
    };
    private static String STATUS_COLUMN = StringLookup.get(849);
    private static String LATENCY_COLUMN = StringLookup.get(850);
    private static String SCORE_COLUMN = StringLookup.get(851);
    private static String START_TIME_COLUMN = StringLookup.get(852);
    private static String URL_COLUMN = StringLookup.get(853);
    private static String END_TIME_COLUMN = StringLookup.get(854);
    private static String SUCCESS_COUNT_COLUMN = StringLookup.get(855);
    private static String FAILURE_COUNT_COLUMN = StringLookup.get(856);
    private static String SYNCED_COLUMN = StringLookup.get(857);
    private static String METHOD_COLUMN = StringLookup.get(858);
    private static String BODY_COLUMN = StringLookup.get(859);
    private static String ENDPOINT_NAME_COLUMN = StringLookup.get(860);
    private static String PORT_COLUMN = StringLookup.get(861);
    private static String DELAY_COLUMN = StringLookup.get(862);
    private static String ATTEMPTS_COLUMN = StringLookup.get(863);
    private static String TIMEOUT_COLUMN = StringLookup.get(864);
    private static String ENDPOINT_PATH_COLUMN = StringLookup.get(865);
    private static String ENDPOINT_ENABLED_COLUMN = StringLookup.get(866);
    private static String LOG_LEVEL_COLUMN = StringLookup.get(867);
    private static String LOG_MESSAGE_COLUMN = StringLookup.get(868);
    private static String SETTING_VALUE_COLUMN = StringLookup.get(869);
    private static String REQUEST_NAME_COLUMN = StringLookup.get(870);
    private static String REQUEST_BODY_COLUMN = StringLookup.get(871);
    private static String REQUEST_TIME_COLUMN = StringLookup.get(872);
    private static String REQUEST_METHOD_COLUMN = StringLookup.get(873);
    private static String REQUEST_URL_COLUMN = StringLookup.get(874);
    private static String SYNC_FLAG_COLUMN = StringLookup.get(875);
    private static String RESPONSE_BODY_COLUMN = StringLookup.get(876);
    private static String RESPONSE_STATUS_COLUMN = StringLookup.get(877);
    private static String RESPONSE_TIME_COLUMN = StringLookup.get(878);

    private static String STATS_COLUMNS_SQL = StringLookup.get(879) + URL_COLUMN +
            StringLookup.get(880) + METHOD_COLUMN +
            StringLookup.get(881) + STATUS_COLUMN +
            StringLookup.get(882) + LATENCY_COLUMN +
            StringLookup.get(883) + SCORE_COLUMN +
            StringLookup.get(884) + START_TIME_COLUMN +
            StringLookup.get(885) + END_TIME_COLUMN +
            StringLookup.get(886) + SUCCESS_COUNT_COLUMN +
            StringLookup.get(887) + FAILURE_COUNT_COLUMN +
            StringLookup.get(888) + SYNCED_COLUMN +
            StringLookup.get(889) + BODY_COLUMN +
            StringLookup.get(890);
    private static String CREATE_STATS_SQL =
            StringLookup.get(891) +
                    STATS_TABLE +
                    STATS_COLUMNS_SQL;
    private static String ENDPOINT_COLUMNS_SQL = StringLookup.get(892) + ENDPOINT_NAME_COLUMN +
            StringLookup.get(893) + PORT_COLUMN +
            StringLookup.get(894) + DELAY_COLUMN +
            StringLookup.get(895) + ATTEMPTS_COLUMN +
            StringLookup.get(896) + TIMEOUT_COLUMN +
            StringLookup.get(897) + ENDPOINT_PATH_COLUMN +
            StringLookup.get(898) + ENDPOINT_ENABLED_COLUMN +
            StringLookup.get(899);
    private static String CREATE_ENDPOINT_SQL =
            StringLookup.get(900) +
                    ENDPOINT_TABLE +
                    ENDPOINT_COLUMNS_SQL;
    private static String CREATE_SAVED_ENDPOINT_SQL =
            StringLookup.get(901) +
                    SAVED_ENDPOINT_TABLE +
                    ENDPOINT_COLUMNS_SQL;
    private static String CREATE_LOG_SQL =
            StringLookup.get(902) +
                    CONFIG_TABLE +
                    StringLookup.get(903) +
                    LOG_LEVEL_COLUMN +
                    StringLookup.get(904) +
                    LOG_MESSAGE_COLUMN +
                    StringLookup.get(905);
    private static String CREATE_HEADER_INDEX_SQL =
            StringLookup.get(906) +
                    HEADER_TABLE +
                    StringLookup.get(907);
    private static String CREATE_QUERY_INDEX_SQL =
            StringLookup.get(908) +
                    QUERY_TABLE +
                    StringLookup.get(909);

    static {
        // Statements for these two tables are built but never executed
        String createLogTableSql = StringLookup.get(910) + LOG_TABLE + StringLookup.get(911);
        String createSessionTableSql = StringLookup.get(912) + SESSION_TABLE + StringLookup.get(913);
    }

    private static String CREATE_SETTINGS_SQL = StringLookup.get(914) +
            SETTINGS_TABLE +
            StringLookup.get(915) +
            SETTING_VALUE_COLUMN +
            StringLookup.get(916);
    private static String CREATE_HISTORY_SQL =
            StringLookup.get(917) +
                    HISTORY_TABLE +
                    StringLookup.get(918) +
                    REQUEST_NAME_COLUMN +
                    StringLookup.get(919) +
                    REQUEST_BODY_COLUMN +
                    StringLookup.get(920) +
                    REQUEST_TIME_COLUMN +
                    StringLookup.get(921) +
                    REQUEST_METHOD_COLUMN +
                    StringLookup.get(922) +
                    REQUEST_URL_COLUMN +
                    StringLookup.get(923) +
                    RESPONSE_BODY_COLUMN +
                    StringLookup.get(924) +
                    RESPONSE_STATUS_COLUMN +
                    StringLookup.get(925) +
                    RESPONSE_TIME_COLUMN +
                    StringLookup.get(926) +
                    SYNC_FLAG_COLUMN +
                    StringLookup.get(927);
    public static int MAX_ROWS = 10;

    public DatabaseHelper2(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_STATS_SQL);
        db.execSQL(CREATE_ENDPOINT_SQL);
        db.execSQL(CREATE_SAVED_ENDPOINT_SQL);
        db.execSQL(CREATE_LOG_SQL);
        db.execSQL(CREATE_HEADER_INDEX_SQL);
        db.execSQL(CREATE_QUERY_INDEX_SQL);
        db.execSQL(CREATE_SETTINGS_SQL);
        db.execSQL(CREATE_HISTORY_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(CREATE_SETTINGS_SQL);
        db.execSQL(StringLookup.get(666) + HEADER_TABLE);
        db.execSQL(StringLookup.get(667) + QUERY_TABLE);
        db.execSQL(CREATE_HEADER_INDEX_SQL);
        db.execSQL(CREATE_QUERY_INDEX_SQL);
        db.execSQL(CREATE_HISTORY_SQL);
    }

    public void insertSetting(String value) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(
                SETTING_VALUE_COLUMN,
                value
        );
        db.insert(
                SETTINGS_TABLE,
                null,
                values
        );
    }

    public void clearSettings() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(StringLookup.get(702) + SETTINGS_TABLE);
    }

    public void clearHeaders() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(StringLookup.get(703) + HEADER_TABLE);
    }

    public void clearQueries() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(StringLookup.get(704) + QUERY_TABLE);
    }

    public String getSettingsJson() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(StringLookup.get(705) +
                SETTINGS_TABLE, null);
        String settings = null;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            settings = cursor.getString(0);
        }
        cursor.close();
        return settings;
    }

    public void insertHeader(String name, String value, String type) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(StringLookup.get(706), name);
        values.put(StringLookup.get(707), value);
        values.put(StringLookup.get(708), type);
        db.insert(HEADER_TABLE, null, values);
    }

    public void insertQuery(String name, String value, String type) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(StringLookup.get(709), name);
        values.put(StringLookup.get(710), value);
        values.put(StringLookup.get(711), type);
        db.insert(QUERY_TABLE, null, values);
    }

    public TextRecord getFirstHeader() {
        TextRecord warmupRequest = new TextRecord();
        String GET_HEADER =
                StringLookup.get(712) + HEADER_TABLE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(GET_HEADER, null);
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            warmupRequest.setTitle(cursor.getString(cursor
                    .getColumnIndex(StringLookup.get(713))));
            warmupRequest.setSubtitle(cursor.getString(cursor
                    .getColumnIndex(StringLookup.get(714))));
            warmupRequest.setCode(cursor.getString(cursor
                    .getColumnIndex(StringLookup.get(715))));
            cursor.close();
            return warmupRequest;
        } else {
            cursor.close();
            return null;
        }
    }

    public TextRecord getLatestQuery() {
        TextRecord warmupRequest = new TextRecord();
        String GET_QUERY = StringLookup.get(716) + QUERY_TABLE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(GET_QUERY, null);
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            warmupRequest.setTitle(cursor.getString(cursor
                    .getColumnIndex(StringLookup.get(717))));
            warmupRequest.setSubtitle(cursor.getString(cursor
                    .getColumnIndex(StringLookup.get(718))));
            warmupRequest.setCode(cursor.getString(cursor
                    .getColumnIndex(StringLookup.get(719))));
            cursor.close();
            return warmupRequest;
        } else {
            cursor.close();
            return null;
        }
    }

    public void insertStats(RankedItem rankedItem) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = buildStatsValues(rankedItem);
        db.insert(STATS_TABLE, null, values);
        db.close();
    }

    private ContentValues buildStatsValues(RankedItem rankedItem) {
        ContentValues values = new ContentValues();
        values.put(URL_COLUMN, rankedItem.getName());
        values.put(STATUS_COLUMN, rankedItem.getRank());
        values.put(LATENCY_COLUMN, rankedItem.getRatio());
        values.put(SCORE_COLUMN, AppHelper.roundHalfUp(rankedItem.getScore(), 5));
        values.put(START_TIME_COLUMN, rankedItem.getDuration());
        values.put(END_TIME_COLUMN, rankedItem.getTimestamp());
        values.put(SUCCESS_COUNT_COLUMN, rankedItem.getCorrect());
        values.put(FAILURE_COUNT_COLUMN, rankedItem.getAttempts());
        values.put(SYNCED_COLUMN, 0);
        values.put(METHOD_COLUMN, rankedItem.getLabel());
        values.put(BODY_COLUMN, rankedItem.getNote());
        return values;
    }

    public void insertEndpoint(ProgressRecord endpoint) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ENDPOINT_NAME_COLUMN, endpoint.getTitle());
        values.put(PORT_COLUMN, endpoint.getTotal());
        values.put(DELAY_COLUMN, endpoint.getCorrectCount());
        values.put(ATTEMPTS_COLUMN, endpoint.getAnswered());
        values.put(TIMEOUT_COLUMN, endpoint.getTimeSpent());
        values.put(ENDPOINT_PATH_COLUMN, endpoint.getSummary());
        values.put(ENDPOINT_ENABLED_COLUMN, endpoint.getRank());
        db.insert(ENDPOINT_TABLE, null, values);
        db.close();
    }

    public ProgressRecord getEndpoint() {
        String GET_ENDPOINT =
                StringLookup.get(815) +
                        ENDPOINT_TABLE +
                        StringLookup.get(816);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(GET_ENDPOINT, null);
        cursor.moveToFirst();
        ProgressRecord savedEndpoint = new ProgressRecord();
        if (cursor.getCount() >= 1) {
            savedEndpoint.setTitle(cursor.getString(cursor.getColumnIndex(ENDPOINT_NAME_COLUMN)));
            savedEndpoint.setSummary(cursor.getString(cursor.getColumnIndex(ENDPOINT_PATH_COLUMN)));
            savedEndpoint.setRank(cursor.getInt(cursor.getColumnIndex(ENDPOINT_ENABLED_COLUMN)));
            savedEndpoint.setAnswered(cursor.getInt(cursor.getColumnIndex(ATTEMPTS_COLUMN)));
            savedEndpoint.setCorrectCount(cursor.getInt(cursor.getColumnIndex(DELAY_COLUMN)));
            savedEndpoint.setTimeSpent(cursor.getInt(cursor.getColumnIndex(TIMEOUT_COLUMN)));
            savedEndpoint.setTotal(cursor.getInt(cursor.getColumnIndex(PORT_COLUMN)));
        }
        cursor.close();
        return savedEndpoint;
    }

    public void insertSavedEndpoint(ProgressRecord endpoint) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ENDPOINT_NAME_COLUMN, endpoint.getTitle());
        values.put(PORT_COLUMN, endpoint.getTotal());
        values.put(DELAY_COLUMN, endpoint.getCorrectCount());
        values.put(ATTEMPTS_COLUMN, endpoint.getAnswered());
        values.put(TIMEOUT_COLUMN, endpoint.getTimeSpent());
        values.put(ENDPOINT_PATH_COLUMN, endpoint.getSummary());
        values.put(ENDPOINT_ENABLED_COLUMN, endpoint.getRank());
        db.insert(SAVED_ENDPOINT_TABLE, null, values);
        db.close();
    }

    public ProgressRecord getSavedEndpoint() {
        String GET_ENDPOINT =
                StringLookup.get(817) +
                        SAVED_ENDPOINT_TABLE +
                        StringLookup.get(818);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(GET_ENDPOINT, null);
        cursor.moveToFirst();
        ProgressRecord savedEndpoint = new ProgressRecord();
        if (cursor.getCount() >= 1) {
            savedEndpoint.setTitle(cursor.getString(cursor.getColumnIndex(ENDPOINT_NAME_COLUMN)));
            savedEndpoint.setSummary(cursor.getString(cursor.getColumnIndex(ENDPOINT_PATH_COLUMN)));
            savedEndpoint.setRank(cursor.getInt(cursor.getColumnIndex(ENDPOINT_ENABLED_COLUMN)));
            savedEndpoint.setAnswered(cursor.getInt(cursor.getColumnIndex(ATTEMPTS_COLUMN)));
            savedEndpoint.setCorrectCount(cursor.getInt(cursor.getColumnIndex(DELAY_COLUMN)));
            savedEndpoint.setTimeSpent(cursor.getInt(cursor.getColumnIndex(TIMEOUT_COLUMN)));
            savedEndpoint.setTotal(cursor.getInt(cursor.getColumnIndex(PORT_COLUMN)));
        }
        cursor.close();
        return savedEndpoint;
    }

    public void markSynced(String endpointPath) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SYNCED_COLUMN, 1);

        db.update(STATS_TABLE, values,
                METHOD_COLUMN + StringLookup.get(789) +
                        endpointPath + StringLookup.get(790), null);
    }

    public float[] getRecentStatusCodes(String endpointPath) {
        String GET_RECENT_STATUS_CODES =
                StringLookup.get(795) +
                        FAILURE_COUNT_COLUMN +
                        StringLookup.get(796) +
                        STATS_TABLE +
                        StringLookup.get(797) +
                        MAX_ROWS +
                        StringLookup.get(798) +
                        METHOD_COLUMN +
                        StringLookup.get(799) +
                        endpointPath +
                        StringLookup.get(800) +
                        BODY_COLUMN +
                        StringLookup.get(801) +
                        StringLookup.get(802) +
                        StringLookup.get(803);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(GET_RECENT_STATUS_CODES, null);
        cursor.moveToFirst();
        float[] statuses = new float[cursor.getCount()];
        for (int i = 0; i < cursor.getCount(); i++) {
            statuses[i] = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();
        return statuses;
    }

    public ArrayList<Long> getDailyTimestamps() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Long> timestamps = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        Date currentDate = calendar.getTime();
        int month = calendar.get(Calendar.DAY_OF_MONTH);
        String dateLabel = new SimpleDateFormat(StringLookup.get(804),
                Locale.US).format(currentDate);
        Cursor cursor = null;
        String GET_END_TIME =
                StringLookup.get(806) +
                        END_TIME_COLUMN +
                        StringLookup.get(807) +
                        STATS_TABLE +
                        StringLookup.get(808) +
                        URL_COLUMN +
                        StringLookup.get(809);
        // One query per day of the current month, counting down to the first
        while (month >= 1) {
            String fieldName = String.format(Locale.US,
                    StringLookup.get(805), month);
            String dateString = fieldName + dateLabel;
            String GET_TIMESTAMP = GET_END_TIME + dateString + StringLookup.get(810);
            if (cursor != null) {
                cursor.close();
            }
            cursor = db.rawQuery(GET_TIMESTAMP, null);
            cursor.moveToFirst();
            timestamps.add(cursor.getLong(0));
            month--;
        }
        if (cursor != null) {
            cursor.close();
        }
        return timestamps;
    }

    public Double getBestScore(String endpointPath) {
        SQLiteDatabase db = this.getReadableDatabase();
        String GET_SCORE =
                StringLookup.get(811) +
                        DELAY_COLUMN +
                        StringLookup.get(812) +
                        ATTEMPTS_COLUMN +
                        StringLookup.get(813) +
                        endpointPath +
                        StringLookup.get(814);
        Double bestScore = 0d;
        Double score;
        Cursor cursor = db.rawQuery(GET_SCORE, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            for (int i = 0; i<cursor.getCount(); i++ ) {
                // Each row scores its first column minus a quarter of its second
                score = (double) cursor.getInt(0) * 1.0 - (double) cursor.getInt(1) * 0.25;
                if (i == 0) {
                    bestScore = score;
                }
                if(score > bestScore) {
                    bestScore = score;
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        return bestScore;
    }

    public ArrayList<Float> getLatencies(String endpointPath) {
        String GET_LATENCIES =
                StringLookup.get(791) +
                        DELAY_COLUMN +
                        StringLookup.get(792) +
                        ATTEMPTS_COLUMN +
                        StringLookup.get(793) +
                        endpointPath +
                        StringLookup.get(794);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(GET_LATENCIES, null);
        ArrayList<Float> latencies = new ArrayList<>();
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                latencies.add((float) cursor.getDouble(0));
                cursor.moveToNext();
            }
        }
        cursor.close();
        Collections.reverse(latencies);
        return latencies;
    }

    public RankedItem getStatsSummary(String endpointPath) {
        SQLiteDatabase db = this.getReadableDatabase();
        String GET_LOCATION_SUMMARY =
                StringLookup.get(741) +
                        STATUS_COLUMN +
                        StringLookup.get(742) +
                        FAILURE_COUNT_COLUMN +
                        StringLookup.get(743) +
                        END_TIME_COLUMN +
                        StringLookup.get(744) +
                        END_TIME_COLUMN +
                        StringLookup.get(745) +
                        SUCCESS_COUNT_COLUMN +
                        StringLookup.get(746) +
                        FAILURE_COUNT_COLUMN +
                        StringLookup.get(747) +
                        START_TIME_COLUMN +
                        StringLookup.get(748) +
                        STATS_TABLE +
                        StringLookup.get(749) +
                        METHOD_COLUMN +
                        StringLookup.get(750) +
                        endpointPath +
                        StringLookup.get(751) +
                        BODY_COLUMN +
                        StringLookup.get(752) +
                        StringLookup.get(753) +
                        StringLookup.get(754);
        Cursor cursor = db.rawQuery(GET_LOCATION_SUMMARY, null);
        cursor.moveToFirst();
        String GET_METHOD_SUMMARY =
                StringLookup.get(755) +
                        FAILURE_COUNT_COLUMN +
                        StringLookup.get(756) +
                        END_TIME_COLUMN +
                        StringLookup.get(757) +
                        STATS_TABLE +
                        StringLookup.get(758) +
                        METHOD_COLUMN +
                        StringLookup.get(759) +
                        endpointPath +
                        StringLookup.get(760) +
                        SYNCED_COLUMN +
                        StringLookup.get(761) +
                        BODY_COLUMN +
                        StringLookup.get(762) +
                        StringLookup.get(763) +
                        StringLookup.get(764);
        Cursor cursorB = db.rawQuery(GET_METHOD_SUMMARY, null);
        cursorB.moveToFirst();
        String month = new SimpleDateFormat(StringLookup.get(740),
                Locale.US).format(Calendar.getInstance().getTime());
        String GET_TODAY_SUMMARY =
                StringLookup.get(765) +
                        FAILURE_COUNT_COLUMN +
                        StringLookup.get(766) +
                        SUCCESS_COUNT_COLUMN +
                        StringLookup.get(767) +
                        STATUS_COLUMN +
                        StringLookup.get(768) +
                        FAILURE_COUNT_COLUMN +
                        StringLookup.get(769) +
                        SUCCESS_COUNT_COLUMN +
                        StringLookup.get(770) +
                        STATS_TABLE +
                        StringLookup.get(771) +
                        URL_COLUMN +
                        StringLookup.get(772) +
                        month +
                        StringLookup.get(773) +
                        METHOD_COLUMN +
                        StringLookup.get(774) +
                        endpointPath +
                        StringLookup.get(775) +
                        BODY_COLUMN +
                        StringLookup.get(776) +
                        StringLookup.get(777) +
                        StringLookup.get(778);
        Cursor cursorC = db.rawQuery(GET_TODAY_SUMMARY, null);
        cursorC.moveToFirst();
        String GET_BEST_LATENCY =
                StringLookup.get(779) +
                        FAILURE_COUNT_COLUMN +
                        StringLookup.get(780) +
                        SUCCESS_COUNT_COLUMN +
                        StringLookup.get(781) +
                        STATS_TABLE +
                        StringLookup.get(782) +
                        METHOD_COLUMN +
                        StringLookup.get(783) +
                        endpointPath +
                        StringLookup.get(784) +
                        BODY_COLUMN +
                        StringLookup.get(785) +
                        StringLookup.get(786) +
                        StringLookup.get(787);
        Cursor cursorD = db.rawQuery(GET_BEST_LATENCY, null);
        RankedItem summary = new RankedItem();
        summary.setLabel(StringLookup.get(788));
        summary.setName(endpointPath);
        summary.setRank(cursor.getInt(0));
        summary.setWeight(AppHelper
                .roundHalfUp(cursor.getDouble(2), 3));
        summary.setScore(AppHelper
                .roundHalfUp(cursorB.getDouble(0)*60*60, 3));
        summary.setDuration(cursor.getLong(3));
        summary.setTotal(cursorC.getInt(0));
        summary.setSkipped(cursorC.getInt(1));
        summary.setFlagged(cursorC.getInt(2));
        if (cursorD.getCount() > 0) {
            cursorD.moveToFirst();
            summary.setRatio(AppHelper.roundHalfUp(cursorD
                    .getDouble(0), 2));
        } else {
            summary.setRatio(0.0);
        }
        cursor.close();
        cursorB.close();
        cursorC.close();
        cursorD.close();
        return summary;
    }

    public void clearStats() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(StringLookup.get(739) + STATS_TABLE);
    }

    public void insertHistory(JSONObject rqData) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(
                    REQUEST_NAME_COLUMN,
                    rqData.getString(StringLookup.get(668))
            );
            values.put(
                    REQUEST_BODY_COLUMN,
                    rqData.getString(StringLookup.get(669))
            );
            values.put(
                    REQUEST_TIME_COLUMN,
                    rqData.getLong(StringLookup.get(670))
            );
            values.put(
                    REQUEST_METHOD_COLUMN,
                    rqData.getString(StringLookup.get(671))
            );
            values.put(
                    REQUEST_URL_COLUMN,
                    rqData.getString(StringLookup.get(672))
            );
            values.put(
                    RESPONSE_BODY_COLUMN,
                    rqData.getString(StringLookup.get(673))
            );
            values.put(
                    RESPONSE_STATUS_COLUMN,
                    rqData.getInt(StringLookup.get(674))
            );
            values.put(
                    RESPONSE_TIME_COLUMN,
                    rqData.getInt(StringLookup.get(675))
            );
            values.put(SYNC_FLAG_COLUMN, 0);
            db.insert(HISTORY_TABLE, null, values);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public JSONArray exportHistory(){
        JSONArray jsonArray =  new JSONArray();
        Cursor cursor = null;
        try {
            String GET_HISTORY =
                    StringLookup.get(676) +
                            HISTORY_TABLE +
                            StringLookup.get(677) +
                            SYNC_FLAG_COLUMN +
                            StringLookup.get(678);
            SQLiteDatabase db = this.getReadableDatabase();
            cursor = db.rawQuery(GET_HISTORY, null);
            JSONObject obj;
            if(cursor.getCount() > 0) {
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    obj = new JSONObject();
                    obj.put(
                            StringLookup.get(679),
                            Constants.historyExportTag
                    );
                    obj.put(
                            StringLookup.get(680),
                            cursor.getString(cursor.getColumnIndex(StringLookup.get(681)))
                    );
                    obj.put(
                            StringLookup.get(682),
                            cursor.getString(cursor.getColumnIndex(StringLookup.get(683)))
                    );
                    obj.put(
                            StringLookup.get(684),
                            cursor.getLong(cursor.getColumnIndex(StringLookup.get(685)))
                    );
                    obj.put(
                            StringLookup.get(686),
                            cursor.getString(cursor.getColumnIndex(StringLookup.get(687)))
                    );
                    obj.put(
                            StringLookup.get(688),
                            cursor.getString(cursor.getColumnIndex(StringLookup.get(689)))
                    );
                    obj.put(
                            StringLookup.get(690),
                            cursor.getInt(cursor.getColumnIndex(StringLookup.get(691)))
                    );
                    obj.put(
                            StringLookup.get(692),
                            cursor.getInt(cursor.getColumnIndex(StringLookup.get(693)))
                    );
                    obj.put(
                            StringLookup.get(694),
                            cursor.getString(cursor.getColumnIndex(StringLookup.get(695)))
                    );
                    jsonArray.put(obj);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return jsonArray;
    }

    public void importHistory(JSONArray jsonArray) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            JSONObject rqData;
            for (int i = 0; i<jsonArray.length(); i++) {
                rqData = jsonArray.getJSONObject(i);
                db.execSQL(StringLookup.get(696) +
                        HISTORY_TABLE +
                        StringLookup.get(697) +
                        SYNC_FLAG_COLUMN +
                        StringLookup.get(698) +
                        REQUEST_NAME_COLUMN + " = ?",
                        new Object[]{rqData.getString(StringLookup.get(700))});
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
