/*
 * Reads, inserts and updates rows of the ArticleRead table through the shared DB helper, matching
 * rows on ArticleID. Each method opens the database, runs one operation and closes it again. If
 * the database cannot be opened, it returns a default value (null or false).
 */
package com.evrarel.boolwallet.mode;

import android.content.ContentValues;
import android.content.Context;

import com.evrarel.boolwallet.inc.DB;

public class ArticleRead {

    private DB db;

    public ArticleRead(Context context) {
        this.db = DB.getDB(context);
    }

    /**
     * Returns null if the database fails to open; otherwise it returns whatever getRow yields for
     * this ArticleID.
     */
    public ContentValues detail(int ID) {
        ContentValues rowContentValues = null;
        if (db.openDB()) {
            String where = "ArticleID=" + ID;
            rowContentValues = db.getRow("ArticleRead", where);
            db.closeDB();
        }
        return rowContentValues;
    }

    /**
     * add record
     */
    public Boolean add(ContentValues rowContentValues) {
        long rowID = -1;
        if (db.openDB()) {
            rowID = db.insertRow("ArticleRead", rowContentValues);
            db.closeDB();
        }
        // -1 marks a failed insert, so false also covers a database that did not open.
        return (rowID != -1);
    }

    /**
     * change record
     */
    public Boolean change(ContentValues rowContentValues, int ID) {
        int rows = 0;
        if (db.openDB()) {
            String where = "ArticleID=" + ID;
            rows = db.updateRow("ArticleRead", rowContentValues, where);
            db.closeDB();
        }
        // True only if at least one row with this ArticleID changed; a missing row gives false
        // rather than being created.
        return (rows > 0);
    }

}
