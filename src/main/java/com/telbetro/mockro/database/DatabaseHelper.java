/*
 * Keeps the app's local SQLite data: per-topic practice stats, small and large exam results, a
 * settings value, header and query rows, and a request and response history. Table names, column
 * names and most SQL text come from StringLookup at class load and are concatenated into
 * statements. Write methods insert ContentValues rows. Read methods run rawQuery and copy the
 * first row, or every row, into RankedItem, ProgressRecord, TextRecord, arrays or lists. New stats
 * and history rows get a zero sync value, and the three history methods report exceptions to
 * Crashlytics rather than throwing.
 */
package com.telbetro.mockro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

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

/**
 * As a SQLiteOpenHelper it opens the file lazily: the first getReadableDatabase or
 * getWritableDatabase call creates or upgrades it, and onCreate or onUpgrade runs at that moment.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Given to SQLiteOpenHelper by the one-argument constructor. Raising it sends an existing
     * database through onUpgrade on its next open, while a fresh install goes through onCreate
     * only.
     */
    private static int DB_VERSION = 3;
    /**
     * Computed once at class load by passing a lookup-table entry through AppHelper.caesarShift
     * with shift 7. Altering either argument makes the helper open a different file, and the old
     * file is left in place.
     */
    private static String DB_NAME = AppHelper.caesarShift(StringLookup.get(823), 7);
    private static String STATS_TABLE = StringLookup.get(824);
    /**
     * Public so that callers can hand this or LARGE_EXAM_TABLE to getBestScore and getMarks, which
     * splice whatever table name they receive into their query text.
     */
    public static String SMALL_EXAM_TABLE = StringLookup.get(825);
    public static String LARGE_EXAM_TABLE = StringLookup.get(826);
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
    /**
     * Thirteen topic names in a fixed order; PIPES_CISTERN_TOPIC, EXTRA_COLUMN and ALL_QA_TOPICS
     * are not in it. Java rejects a static initializer that reads a later field by simple name.
     * This array therefore has to stay below the fields it lists, and the same holds for the SQL
     * fields below and the columns they use.
     */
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
    /**
     * These column names serve as schema text in the CREATE statements and as ContentValues keys
     * and getColumnIndex arguments in the methods, so a rename here changes both. A table created
     * earlier keeps its old column names, because onCreate does not run again.
     */
    private static String QUESTIONS_COLUMN = StringLookup.get(849);
    private static String SPEED_COLUMN = StringLookup.get(850);
    private static String SCORE_COLUMN = StringLookup.get(851);
    private static String BEST_TIME_COLUMN = StringLookup.get(852);
    private static String DATE_COLUMN = StringLookup.get(853);
    private static String TIME_TAKEN_COLUMN = StringLookup.get(854);
    private static String WRONG_COUNT_COLUMN = StringLookup.get(855);
    private static String CORRECT_COUNT_COLUMN = StringLookup.get(856);
    private static String SYNCED_COLUMN = StringLookup.get(857);
    private static String TOPIC_COLUMN = StringLookup.get(858);
    private static String MODE_COLUMN = StringLookup.get(859);
    private static String EXAM_TITLE_COLUMN = StringLookup.get(860);
    private static String EXAM_TOTAL_COLUMN = StringLookup.get(861);
    private static String EXAM_CORRECT_COLUMN = StringLookup.get(862);
    private static String EXAM_WRONG_COLUMN = StringLookup.get(863);
    private static String EXAM_TIME_SPENT_COLUMN = StringLookup.get(864);
    private static String EXAM_DATE_TIME_COLUMN = StringLookup.get(865);
    private static String EXAM_RANK_COLUMN = StringLookup.get(866);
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

    private static String STATS_COLUMNS_SQL = StringLookup.get(879) + DATE_COLUMN +
            StringLookup.get(880) + TOPIC_COLUMN +
            StringLookup.get(881) + QUESTIONS_COLUMN +
            StringLookup.get(882) + SPEED_COLUMN +
            StringLookup.get(883) + SCORE_COLUMN +
            StringLookup.get(884) + BEST_TIME_COLUMN +
            StringLookup.get(885) + TIME_TAKEN_COLUMN +
            StringLookup.get(886) + WRONG_COUNT_COLUMN +
            StringLookup.get(887) + CORRECT_COUNT_COLUMN +
            StringLookup.get(888) + SYNCED_COLUMN +
            StringLookup.get(889) + MODE_COLUMN +
            StringLookup.get(890);
    /**
     * This and the two exam statements are each a prefix, a table name and a column list. The
     * small and large exam tables share EXAM_COLUMNS_SQL and therefore one layout, which is why
     * their insert and read methods match line for line.
     */
    private static String CREATE_STATS_SQL =
            StringLookup.get(891) +
                    STATS_TABLE +
                    STATS_COLUMNS_SQL;
    private static String EXAM_COLUMNS_SQL = StringLookup.get(892) + EXAM_TITLE_COLUMN +
            StringLookup.get(893) + EXAM_TOTAL_COLUMN +
            StringLookup.get(894) + EXAM_CORRECT_COLUMN +
            StringLookup.get(895) + EXAM_WRONG_COLUMN +
            StringLookup.get(896) + EXAM_TIME_SPENT_COLUMN +
            StringLookup.get(897) + EXAM_DATE_TIME_COLUMN +
            StringLookup.get(898) + EXAM_RANK_COLUMN +
            StringLookup.get(899);
    private static String CREATE_SMALL_EXAM_SQL =
            StringLookup.get(900) +
                    SMALL_EXAM_TABLE +
                    EXAM_COLUMNS_SQL;
    private static String CREATE_LARGE_EXAM_SQL =
            StringLookup.get(901) +
                    LARGE_EXAM_TABLE +
                    EXAM_COLUMNS_SQL;
    /**
     * Despite the name, this statement is built around CONFIG_TABLE with the log level and message
     * columns; LOG_TABLE only appears in the static block.
     */
    private static String CREATE_LOG_SQL =
            StringLookup.get(902) +
                    CONFIG_TABLE +
                    StringLookup.get(903) +
                    LOG_LEVEL_COLUMN +
                    StringLookup.get(904) +
                    LOG_MESSAGE_COLUMN +
                    StringLookup.get(905);
    /**
     * Spliced around HEADER_TABLE, and the next one around QUERY_TABLE. onCreate runs both, and
     * onUpgrade runs both again after its own statements on those two tables.
     */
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

    /**
     * Run unconditionally by onUpgrade as well as onCreate, so on upgrade it executes against a
     * database that already went through an earlier onCreate. Its text has to succeed in that
     * state or the upgrade throws.
     */
    private static String CREATE_SETTINGS_SQL = StringLookup.get(914) +
            SETTINGS_TABLE +
            StringLookup.get(915) +
            SETTING_VALUE_COLUMN +
            StringLookup.get(916);
    /**
     * Holds the columns insertHistory fills and exportHistory reads. SYNC_FLAG_COLUMN is written
     * as 0 on insert and spliced into both the export and the import statements.
     */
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
    /**
     * Public and mutable. getRecentCorrectCounts splices its current value into the query text on
     * every call, so a change takes effect on the next call.
     */
    public static int MAX_ROWS = 10;

    /**
     * Uses the computed DB_NAME and DB_VERSION with a null cursor factory.
     */
    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Passes all arguments through.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                          int version){
        super(context, name, factory, version);
    }

    /**
     * Runs only when the database file does not exist yet, executing the eight statements in this
     * order. SQLiteOpenHelper wraps it in a transaction, so if any statement throws, none of the
     * earlier ones is kept and the open call fails.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_STATS_SQL);
        db.execSQL(CREATE_SMALL_EXAM_SQL);
        db.execSQL(CREATE_LARGE_EXAM_SQL);
        db.execSQL(CREATE_LOG_SQL);
        db.execSQL(CREATE_HEADER_INDEX_SQL);
        db.execSQL(CREATE_QUERY_INDEX_SQL);
        db.execSQL(CREATE_SETTINGS_SQL);
        db.execSQL(CREATE_HISTORY_SQL);
    }

    /**
     * Ignores oldVersion and newVersion, so any version jump runs the same six statements. The
     * stats, exam and CONFIG_TABLE tables are not touched, so their rows carry over. The two
     * lookup statements on HEADER_TABLE and QUERY_TABLE run before the index statements that
     * onCreate also uses.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(CREATE_SETTINGS_SQL);
        db.execSQL(StringLookup.get(666) + HEADER_TABLE);
        db.execSQL(StringLookup.get(667) + QUERY_TABLE);
        db.execSQL(CREATE_HEADER_INDEX_SQL);
        db.execSQL(CREATE_QUERY_INDEX_SQL);
        db.execSQL(CREATE_HISTORY_SQL);
    }

    /**
     * Adds a row and never replaces earlier ones. getSettingsJson reads only the first row its
     * query returns, so when several rows are present, that query decides which value comes back.
     */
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

    /**
     * Runs a lookup-table statement followed by the table name; clearHeaders, clearQueries and
     * clearStats follow the same pattern for their own tables.
     */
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

    /**
     * Returns column 0 of the first row, or null when the table has no rows.
     */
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

    /**
     * The column keys come from three lookup entries, while getFirstHeader reads through three
     * different entries. Both sets must name the same columns for a value written here to be read
     * back.
     */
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

    /**
     * Copies the first row's three columns into title, subtitle and code. When the query returns
     * no rows it returns null, and the TextRecord built up front is dropped.
     */
    public TextRecord getFirstHeader() {
        TextRecord record = new TextRecord();
        String GET_HEADER =
                StringLookup.get(712) + HEADER_TABLE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(GET_HEADER, null);
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            record.setTitle(cursor.getString(cursor
                    .getColumnIndex(StringLookup.get(713))));
            record.setSubtitle(cursor.getString(cursor
                    .getColumnIndex(StringLookup.get(714))));
            record.setCode(cursor.getString(cursor
                    .getColumnIndex(StringLookup.get(715))));
            cursor.close();
            return record;
        } else {
            cursor.close();
            return null;
        }
    }

    /**
     * Same shape as getFirstHeader, but over QUERY_TABLE. Only the first row is read, so the
     * lookup query text decides which row counts as the result.
     */
    public TextRecord getLatestQuery() {
        TextRecord record = new TextRecord();
        String GET_QUERY = StringLookup.get(716) + QUERY_TABLE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(GET_QUERY, null);
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            record.setTitle(cursor.getString(cursor
                    .getColumnIndex(StringLookup.get(717))));
            record.setSubtitle(cursor.getString(cursor
                    .getColumnIndex(StringLookup.get(718))));
            record.setCode(cursor.getString(cursor
                    .getColumnIndex(StringLookup.get(719))));
            cursor.close();
            return record;
        } else {
            cursor.close();
            return null;
        }
    }

    /**
     * Closes the database after the insert; SQLiteOpenHelper reopens it on the next
     * getReadableDatabase or getWritableDatabase call.
     */
    public void insertStats(RankedItem rankedItem) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = buildStatsValues(rankedItem);
        db.insert(STATS_TABLE, null, values);
        db.close();
    }

    /**
     * Maps the item onto the stats columns: name goes to DATE_COLUMN, label to TOPIC_COLUMN, note
     * to MODE_COLUMN, ratio to SPEED_COLUMN and duration to BEST_TIME_COLUMN. The score is first
     * rounded with AppHelper.roundHalfUp to five places, so 12.3456789 is stored as 12.34568.
     */
    private ContentValues buildStatsValues(RankedItem rankedItem) {
        ContentValues values = new ContentValues();
        values.put(DATE_COLUMN, rankedItem.getName());
        values.put(QUESTIONS_COLUMN, rankedItem.getQuestionCount());
        values.put(SPEED_COLUMN, rankedItem.getRatio());
        values.put(SCORE_COLUMN, AppHelper.roundHalfUp(rankedItem.getScore(), 5));
        values.put(BEST_TIME_COLUMN, rankedItem.getDuration());
        values.put(TIME_TAKEN_COLUMN, rankedItem.getTimeTaken());
        values.put(WRONG_COUNT_COLUMN, rankedItem.getWrongCount());
        values.put(CORRECT_COUNT_COLUMN, rankedItem.getCorrectCount());
        // Each new row starts at 0; markSynced later sets this column to 1 for the rows of one
        // topic.
        values.put(SYNCED_COLUMN, 0);
        values.put(TOPIC_COLUMN, rankedItem.getLabel());
        values.put(MODE_COLUMN, rankedItem.getNote());
        return values;
    }

    /**
     * Stores ProgressRecord.summary in EXAM_DATE_TIME_COLUMN, which getSmallExamResult reads back
     * into summary. The database is closed afterwards, as in insertStats.
     */
    public void insertSmallExamResult(ProgressRecord result) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(EXAM_TITLE_COLUMN, result.getTitle());
        values.put(EXAM_TOTAL_COLUMN, result.getTotal());
        values.put(EXAM_CORRECT_COLUMN, result.getCorrectCount());
        values.put(EXAM_WRONG_COLUMN, result.getWrongCount());
        values.put(EXAM_TIME_SPENT_COLUMN, result.getTimeSpent());
        values.put(EXAM_DATE_TIME_COLUMN, result.getSummary());
        values.put(EXAM_RANK_COLUMN, result.getRank());
        db.insert(SMALL_EXAM_TABLE, null, values);
        db.close();
    }

    /**
     * Never returns null. With no rows it returns a fresh ProgressRecord whose counts are 0 and
     * whose title and summary are null. Calling moveToFirst before the count check is harmless,
     * since on an empty cursor it just returns false. Only the first row is copied.
     */
    public ProgressRecord getSmallExamResult() {
        String GET_RESULT =
                StringLookup.get(815) +
                        SMALL_EXAM_TABLE +
                        StringLookup.get(816);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(GET_RESULT, null);
        cursor.moveToFirst();
        ProgressRecord result = new ProgressRecord();
        if (cursor.getCount() >= 1) {
            result.setTitle(cursor.getString(cursor.getColumnIndex(EXAM_TITLE_COLUMN)));
            result.setSummary(cursor.getString(cursor.getColumnIndex(EXAM_DATE_TIME_COLUMN)));
            result.setRank(cursor.getInt(cursor.getColumnIndex(EXAM_RANK_COLUMN)));
            result.setWrongCount(cursor.getInt(cursor.getColumnIndex(EXAM_WRONG_COLUMN)));
            result.setCorrectCount(cursor.getInt(cursor.getColumnIndex(EXAM_CORRECT_COLUMN)));
            result.setTimeSpent(cursor.getInt(cursor.getColumnIndex(EXAM_TIME_SPENT_COLUMN)));
            result.setTotal(cursor.getInt(cursor.getColumnIndex(EXAM_TOTAL_COLUMN)));
        }
        cursor.close();
        return result;
    }

    /**
     * Same as insertSmallExamResult except for the target table.
     */
    public void insertLargeExamResult(ProgressRecord result) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(EXAM_TITLE_COLUMN, result.getTitle());
        values.put(EXAM_TOTAL_COLUMN, result.getTotal());
        values.put(EXAM_CORRECT_COLUMN, result.getCorrectCount());
        values.put(EXAM_WRONG_COLUMN, result.getWrongCount());
        values.put(EXAM_TIME_SPENT_COLUMN, result.getTimeSpent());
        values.put(EXAM_DATE_TIME_COLUMN, result.getSummary());
        values.put(EXAM_RANK_COLUMN, result.getRank());
        db.insert(LARGE_EXAM_TABLE, null, values);
        db.close();
    }

    /**
     * Same as getSmallExamResult, but over LARGE_EXAM_TABLE, including the blank result when the
     * table is empty.
     */
    public ProgressRecord getLargeExamResult() {
        String GET_RESULT =
                StringLookup.get(817) +
                        LARGE_EXAM_TABLE +
                        StringLookup.get(818);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(GET_RESULT, null);
        cursor.moveToFirst();
        ProgressRecord result = new ProgressRecord();
        if (cursor.getCount() >= 1) {
            result.setTitle(cursor.getString(cursor.getColumnIndex(EXAM_TITLE_COLUMN)));
            result.setSummary(cursor.getString(cursor.getColumnIndex(EXAM_DATE_TIME_COLUMN)));
            result.setRank(cursor.getInt(cursor.getColumnIndex(EXAM_RANK_COLUMN)));
            result.setWrongCount(cursor.getInt(cursor.getColumnIndex(EXAM_WRONG_COLUMN)));
            result.setCorrectCount(cursor.getInt(cursor.getColumnIndex(EXAM_CORRECT_COLUMN)));
            result.setTimeSpent(cursor.getInt(cursor.getColumnIndex(EXAM_TIME_SPENT_COLUMN)));
            result.setTotal(cursor.getInt(cursor.getColumnIndex(EXAM_TOTAL_COLUMN)));
        }
        cursor.close();
        return result;
    }

    /**
     * Sets the sync column to 1 on the stats rows chosen by a WHERE clause made of TOPIC_COLUMN,
     * the topic text and two lookup fragments. No selection arguments are bound, so the topic is
     * part of the clause text itself.
     */
    public void markSynced(String topic) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SYNCED_COLUMN, 1);

        db.update(STATS_TABLE, values,
                TOPIC_COLUMN + StringLookup.get(789) +
                        topic + StringLookup.get(790), null);
    }

    /**
     * Builds one query from lookup fragments, STATS_TABLE, MAX_ROWS, the topic text and the mode
     * column. It then copies column 0 of each returned row, read as an int, into a float array
     * sized to the row count. An empty result gives a zero-length array, because the loop runs
     * zero times.
     */
    public float[] getRecentCorrectCounts(String topic) {
        String GET_RECENT_CORRECT_COUNTS =
                StringLookup.get(795) +
                        CORRECT_COUNT_COLUMN +
                        StringLookup.get(796) +
                        STATS_TABLE +
                        StringLookup.get(797) +
                        MAX_ROWS +
                        StringLookup.get(798) +
                        TOPIC_COLUMN +
                        StringLookup.get(799) +
                        topic +
                        StringLookup.get(800) +
                        MODE_COLUMN +
                        StringLookup.get(801) +
                        StringLookup.get(802) +
                        StringLookup.get(803);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(GET_RECENT_CORRECT_COUNTS, null);
        cursor.moveToFirst();
        float[] correctCounts = new float[cursor.getCount()];
        for (int i = 0; i < cursor.getCount(); i++) {
            correctCounts[i] = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();
        return correctCounts;
    }

    /**
     * Returns one value per day of the current month, from today back to the 1st. On the 3rd of a
     * month, for example, the list holds three entries, for days 3, 2 and 1 in that order. Each
     * day's key is the day number formatted with one lookup pattern, followed by today's date
     * formatted with another, both in Locale.US. That key is spliced into the query.
     */
    public ArrayList<Long> getDailyTimeTaken() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Long> dailyTimeTaken = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        Date currentDate = calendar.getTime();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String dateLabel = new SimpleDateFormat(StringLookup.get(804),
                Locale.US).format(currentDate);
        Cursor cursor = null;
        String GET_TIME_TAKEN =
                StringLookup.get(806) +
                        TIME_TAKEN_COLUMN +
                        StringLookup.get(807) +
                        STATS_TABLE +
                        StringLookup.get(808) +
                        DATE_COLUMN +
                        StringLookup.get(809);
        // One query per day of the current month, counting down to the first
        while (day >= 1) {
            String dayText = String.format(Locale.US,
                    StringLookup.get(805), day);
            String dateString = dayText + dateLabel;
            String GET_DAY_TIME_TAKEN = GET_TIME_TAKEN + dateString + StringLookup.get(810);
            // Only one cursor is open at a time: the previous day's cursor is closed before the
            // next query, and the last one is closed after the loop.
            if (cursor != null) {
                cursor.close();
            }
            cursor = db.rawQuery(GET_DAY_TIME_TAKEN, null);
            cursor.moveToFirst();
            // Takes column 0 of the first row as that day's value, so each daily query must return
            // a row.
            dailyTimeTaken.add(cursor.getLong(0));
            day--;
        }
        if (cursor != null) {
            cursor.close();
        }
        return dailyTimeTaken;
    }

    /**
     * Scores every row and returns the highest score; with no rows it returns 0.0. The table name
     * is spliced in unchanged, so the method works for either exam table.
     */
    public Double getBestScore(String examTable) {
        SQLiteDatabase db = this.getReadableDatabase();
        String GET_SCORE =
                StringLookup.get(811) +
                        EXAM_CORRECT_COLUMN +
                        StringLookup.get(812) +
                        EXAM_WRONG_COLUMN +
                        StringLookup.get(813) +
                        examTable +
                        StringLookup.get(814);
        Double bestScore = 0d;
        Double score;
        Cursor cursor = db.rawQuery(GET_SCORE, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            for (int i = 0; i<cursor.getCount(); i++ ) {
                // Each row scores its first column minus a quarter of its second
                score = cursor.getInt(0) * 1.0 - cursor.getInt(1) * 0.25;
                // The first row seeds the best score, so negative results are kept. A single row
                // with values 2 and 12 scores 2 - 3 = -1, and -1 is returned rather than the
                // initial 0. Later rows replace it only when strictly greater, so on a tie the
                // earlier score stays.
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

    /**
     * Reads column 0 of every row as a double, narrows it to float and collects the values in
     * query order. The columns and table are spliced in the same way as in getBestScore. An empty
     * table gives an empty list.
     */
    public ArrayList<Float> getMarks(String examTable) {
        String GET_MARKS =
                StringLookup.get(791) +
                        EXAM_CORRECT_COLUMN +
                        StringLookup.get(792) +
                        EXAM_WRONG_COLUMN +
                        StringLookup.get(793) +
                        examTable +
                        StringLookup.get(794);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(GET_MARKS, null);
        ArrayList<Float> marks = new ArrayList<>();
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                marks.add((float) cursor.getDouble(0));
                cursor.moveToNext();
            }
        }
        cursor.close();
        // Reverses the collected values, so rows returned as a, b, c come back as c, b, a.
        Collections.reverse(marks);
        return marks;
    }

    /**
     * Runs four aggregate queries for one topic and builds a new RankedItem from them. The name
     * becomes the topic and the label a lookup-table entry, while the numbers come from fixed
     * column positions in each cursor. Changing a query's select list means updating the getInt,
     * getDouble or getLong index that reads it below.
     */
    public RankedItem getStatsSummary(String topic) {
        SQLiteDatabase db = this.getReadableDatabase();
        String GET_TOPIC_SUMMARY =
                StringLookup.get(741) +
                        QUESTIONS_COLUMN +
                        StringLookup.get(742) +
                        CORRECT_COUNT_COLUMN +
                        StringLookup.get(743) +
                        TIME_TAKEN_COLUMN +
                        StringLookup.get(744) +
                        TIME_TAKEN_COLUMN +
                        StringLookup.get(745) +
                        WRONG_COUNT_COLUMN +
                        StringLookup.get(746) +
                        CORRECT_COUNT_COLUMN +
                        StringLookup.get(747) +
                        BEST_TIME_COLUMN +
                        StringLookup.get(748) +
                        STATS_TABLE +
                        StringLookup.get(749) +
                        TOPIC_COLUMN +
                        StringLookup.get(750) +
                        topic +
                        StringLookup.get(751) +
                        MODE_COLUMN +
                        StringLookup.get(752) +
                        StringLookup.get(753) +
                        StringLookup.get(754);
        Cursor topicCursor = db.rawQuery(GET_TOPIC_SUMMARY, null);
        topicCursor.moveToFirst();
        String GET_SPEED_SUMMARY =
                StringLookup.get(755) +
                        CORRECT_COUNT_COLUMN +
                        StringLookup.get(756) +
                        TIME_TAKEN_COLUMN +
                        StringLookup.get(757) +
                        STATS_TABLE +
                        StringLookup.get(758) +
                        TOPIC_COLUMN +
                        StringLookup.get(759) +
                        topic +
                        StringLookup.get(760) +
                        SYNCED_COLUMN +
                        StringLookup.get(761) +
                        MODE_COLUMN +
                        StringLookup.get(762) +
                        StringLookup.get(763) +
                        StringLookup.get(764);
        Cursor speedCursor = db.rawQuery(GET_SPEED_SUMMARY, null);
        speedCursor.moveToFirst();
        String today = new SimpleDateFormat(StringLookup.get(740),
                Locale.US).format(Calendar.getInstance().getTime());
        String GET_TODAY_SUMMARY =
                StringLookup.get(765) +
                        CORRECT_COUNT_COLUMN +
                        StringLookup.get(766) +
                        WRONG_COUNT_COLUMN +
                        StringLookup.get(767) +
                        QUESTIONS_COLUMN +
                        StringLookup.get(768) +
                        CORRECT_COUNT_COLUMN +
                        StringLookup.get(769) +
                        WRONG_COUNT_COLUMN +
                        StringLookup.get(770) +
                        STATS_TABLE +
                        StringLookup.get(771) +
                        DATE_COLUMN +
                        StringLookup.get(772) +
                        today +
                        StringLookup.get(773) +
                        TOPIC_COLUMN +
                        StringLookup.get(774) +
                        topic +
                        StringLookup.get(775) +
                        MODE_COLUMN +
                        StringLookup.get(776) +
                        StringLookup.get(777) +
                        StringLookup.get(778);
        Cursor todayCursor = db.rawQuery(GET_TODAY_SUMMARY, null);
        todayCursor.moveToFirst();
        String GET_RATIO =
                StringLookup.get(779) +
                        CORRECT_COUNT_COLUMN +
                        StringLookup.get(780) +
                        WRONG_COUNT_COLUMN +
                        StringLookup.get(781) +
                        STATS_TABLE +
                        StringLookup.get(782) +
                        TOPIC_COLUMN +
                        StringLookup.get(783) +
                        topic +
                        StringLookup.get(784) +
                        MODE_COLUMN +
                        StringLookup.get(785) +
                        StringLookup.get(786) +
                        StringLookup.get(787);
        Cursor ratioCursor = db.rawQuery(GET_RATIO, null);
        RankedItem summary = new RankedItem();
        summary.setLabel(StringLookup.get(788));
        summary.setName(topic);
        // The question count is column 0 of the topic cursor. The topic, speed and today cursors
        // are read without a row-count check, so each of those queries must return a row; only the
        // ratio cursor is checked.
        summary.setQuestionCount(topicCursor.getInt(0));
        // Average time is column 2 of the topic cursor rounded to three places, so 41.23456
        // becomes 41.235.
        summary.setAvgTime(AppHelper
                .roundHalfUp(topicCursor.getDouble(2), 3));
        // Score is column 0 of the speed cursor multiplied by 60*60 and then rounded to three
        // places, so 0.0025 becomes 9.0.
        summary.setScore(AppHelper
                .roundHalfUp(speedCursor.getDouble(0)*60*60, 3));
        // Duration is column 3 of the topic cursor, read as a long.
        summary.setDuration(topicCursor.getLong(3));
        // Today's right, wrong and unattempted counts are columns 0, 1 and 2 of the today cursor.
        // Its query has today's date spliced in next to DATE_COLUMN, formatted with a lookup
        // pattern in Locale.US.
        summary.setTodayRight(todayCursor.getInt(0));
        summary.setTodayWrong(todayCursor.getInt(1));
        summary.setTodayUnattempted(todayCursor.getInt(2));
        // When the ratio query returns no rows, the ratio is 0.0. Otherwise it is column 0 rounded
        // to two places, so 0.666 becomes 0.67.
        if (ratioCursor.getCount() > 0) {
            ratioCursor.moveToFirst();
            summary.setRatio(AppHelper.roundHalfUp(ratioCursor
                    .getDouble(0), 2));
        } else {
            summary.setRatio(0.0);
        }
        // All four cursors are closed only here, after every value has been copied out.
        topicCursor.close();
        speedCursor.close();
        todayCursor.close();
        ratioCursor.close();
        return summary;
    }

    public void clearStats() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(StringLookup.get(739) + STATS_TABLE);
    }

    /**
     * Reads all eight values from the JSON object before inserting, so a missing key or a value of
     * the wrong type throws JSONException before db.insert and no row is written. The exception
     * goes to Crashlytics and the method returns normally.
     */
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
            // New history rows start with a sync flag of 0.
            values.put(SYNC_FLAG_COLUMN, 0);
            db.insert(HISTORY_TABLE, null, values);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Turns each row returned by the history query, which is built around SYNC_FLAG_COLUMN, into a
     * JSON object. Each object holds a tag entry set to Constants.historyExportTag plus eight
     * column values. A failure midway is logged to Crashlytics and the array built so far is
     * returned. The finally block closes the cursor on both paths.
     */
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
                    // Appended only after all of its fields are filled, so a half-built object
                    // never reaches the array.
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

    /**
     * Runs one statement per JSON object against HISTORY_TABLE, binding the object's request name
     * as the single argument for REQUEST_NAME_COLUMN = ?. There is no surrounding transaction. If
     * object i fails, statements already run for earlier objects stay applied, the rest are
     * skipped, and the exception is sent to Crashlytics.
     */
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
