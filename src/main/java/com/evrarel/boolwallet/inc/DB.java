package com.evrarel.boolwallet.inc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's local SQLite database for the mode classes: one shared instance (getDB), opened and
 * closed around each use (openDB/closeDB; nested or concurrent users keep it open until the last
 * one closes). Tables: Config (a single row: CountryCode, Mobile, Email, Token, stored encrypted by
 * mode.Config), Cache (Key/Value pairs for mode.DBCache), Column (mode.Column, ordered by OrderID)
 * and ArticleRead (mode.ArticleRead, by ArticleID). A where argument is the caller's SQL condition.
 */
public class DB extends SQLiteOpenHelper {
    private static final String TAG = "DB";
    private static final String NAME = "boolwallet.db";
    private static final int VERSION = 2;
    private static DB instance;

    private final Context appContext;
    private SQLiteDatabase database;
    private int openCount = 0;

    private DB(Context appContext) {
        super(appContext, NAME, null, VERSION);
        this.appContext = appContext;
    }

    /** One instance per application (a new Application, as in each test run, gets its own). */
    public static synchronized DB getDB(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.appContext != app) {
            instance = new DB(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        createTables(db);
    }

    private void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS Config (ID INTEGER PRIMARY KEY AUTOINCREMENT, CountryCode TEXT, Mobile TEXT, Email TEXT, Token TEXT)");
        // Config is read and updated without a row filter, so it holds exactly one row.
        if (DatabaseUtils.queryNumEntries(db, "Config") == 0) {
            db.execSQL("INSERT INTO Config DEFAULT VALUES");
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS Cache (Key TEXT PRIMARY KEY, Value TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Column (ID INTEGER PRIMARY KEY AUTOINCREMENT, OrderID INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS ArticleRead (ID INTEGER PRIMARY KEY AUTOINCREMENT, ArticleID INTEGER)");
    }

    public synchronized boolean openDB() {
        try {
            database = getWritableDatabase();
            openCount++;
            return true;
        } catch (Exception e) {
            Log.e(TAG, "openDB: ", e);
            return false;
        }
    }

    public synchronized void closeDB() {
        if (openCount > 0 && --openCount == 0) {
            close();
            database = null;
        }
    }

    /** The open database between openDB and closeDB. */
    public synchronized SQLiteDatabase getDatabase() {
        return database;
    }

    public synchronized List<String> getFields(String table) {
        try (Cursor cursor = database.query(table, null, null, null, null, null, null, "0")) {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        }
    }

    /** The first row of table, or null when it has none. */
    public synchronized ContentValues getRow(String table) {
        try (Cursor cursor = database.query(table, null, null, null, null, null, null, "1")) {
            if (cursor.moveToFirst()) {
                ContentValues row = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, row);
                return row;
            }
            return null;
        }
    }

    /** The first row of table matching where (every row when empty), or null when none does. */
    public synchronized ContentValues getRow(String table, String where) {
        try (Cursor cursor = database.query(table, null, TextUtils.isEmpty(where) ? null : where, null, null, null, null, "1")) {
            if (cursor.moveToFirst()) {
                ContentValues row = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, row);
                return row;
            }
            return null;
        }
    }

    /** The new row's id, -1 on failure. */
    public synchronized long insertRow(String table, ContentValues values) {
        return database.insert(table, null, values);
    }

    /** An empty where deletes every row. Returns the number of rows deleted. */
    public synchronized int deleteRow(String table, String where) {
        return database.delete(table, TextUtils.isEmpty(where) ? null : where, null);
    }

    /**
     * One page of a query: Fields of Tables, the Where condition (none when blank), OrderBy,
     * page NowPage (from 1) of PageSize rows.
     */
    public synchronized List<ContentValues> list(ContentValues search) {
        String where = search.getAsString("Where");
        String orderBy = search.getAsString("OrderBy");
        int pageSize = search.getAsInteger("PageSize");
        int nowPage = Math.max(1, search.getAsInteger("NowPage"));
        String sql = "SELECT " + search.getAsString("Fields") + " FROM " + search.getAsString("Tables")
                + (TextUtils.isEmpty(where == null ? null : where.trim()) ? "" : " WHERE " + where)
                + (TextUtils.isEmpty(orderBy) ? "" : " ORDER BY " + orderBy)
                + " LIMIT ? OFFSET ?";
        List<ContentValues> rows = new ArrayList<>();
        try (Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(pageSize), String.valueOf((nowPage - 1) * pageSize)})) {
            while (cursor.moveToNext()) {
                ContentValues row = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, row);
                rows.add(row);
            }
        }
        return rows;
    }

    /** An empty where updates every row. Returns the number of rows changed. */
    public synchronized int updateRow(String table, ContentValues values, String where) {
        return database.update(table, values, TextUtils.isEmpty(where) ? null : where, null);
    }
}
