/*
 * Each method opens the shared DB, runs one statement on the Cache table and closes it in a
 * finally block, so the open count returns to its earlier value even when the statement throws.
 * When openDB fails, get returns "" and set and del return false without touching the table.
 */
package com.evrarel.boolwallet.mode;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrarel.boolwallet.inc.DB;

/**
 * Key/value text cache kept in the Cache table of the app database (the user login info, prices,
 * display switches). get returns "" for a key that was never set.
 */
public class DBCache {

    private DB db;

    public DBCache(Context context) {
        this.db = DB.getDB(context);
    }

    public String get(String key) {
        String value = "";
        if (db.openDB()) {
            try (Cursor cursor = db.getDatabase().rawQuery("SELECT Value FROM Cache WHERE Key = ?", new String[]{key})) {
                // A stored NULL value also reads as "".
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    value = cursor.getString(0);
                }
            } finally {
                db.closeDB();
            }
        }
        return value;
    }

    public Boolean set(String key, String value) {
        long rowID = -1;
        if (db.openDB()) {
            try {
                ContentValues row = new ContentValues();
                row.put("Key", key);
                row.put("Value", value);
                // Key is the primary key, so setting an existing key replaces its row rather than
                // adding a second one.
                rowID = db.getDatabase().insertWithOnConflict("Cache", null, row, SQLiteDatabase.CONFLICT_REPLACE);
            } finally {
                db.closeDB();
            }
        }
        // Also false when the database could not be opened.
        return (rowID != -1);
    }

    public Boolean del(String key) {
        int rows = 0;
        if (db.openDB()) {
            try {
                rows = db.getDatabase().delete("Cache", "Key = ?", new String[]{key});
            } finally {
                db.closeDB();
            }
        }
        // False when no row had that key.
        return (rows > 0);
    }
}
