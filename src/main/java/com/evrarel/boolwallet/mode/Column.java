/*
 * Reads and edits the Column table through the shared DB helper, opening and closing the
 * connection around each call so no method leaves it open. pageList turns a map of field names to
 * text into a LIKE filter. It passes that filter, with paging and ordering settings, to DB.list.
 * delAll clears the table by passing an empty condition.
 */
package com.evrarel.boolwallet.mode;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.evrarel.boolwallet.inc.DB;

import java.util.List;
import java.util.Map;

public class Column {

    private DB db;

    public Column(Context context) {
        this.db = DB.getDB(context);
    }

    /**
     * Column names as reported by getFields; null if the database cannot be opened.
     */
    public List<String> fields() {
        List<String> ht = null;
        if (db.openDB()) {
            ht = db.getFields("Column");
            db.closeDB();
        }
        return ht;
    }

    public ContentValues detail(int ID) {
        ContentValues rowContentValues = null;
        if (db.openDB()) {
            String where = "ID=" + ID;
            rowContentValues = db.getRow("Column", where);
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
            rowID = db.insertRow("Column", rowContentValues);
            db.closeDB();
        }
        return (rowID != -1);
    }

    /**
     * change record
     */
    public Boolean change(ContentValues rowContentValues, int ID) {
        int rows = 0;
        if (db.openDB()) {
            String where = "ID=" + ID;
            rows = db.updateRow("Column", rowContentValues, where);
            db.closeDB();
        }
        return (rows > 0);
    }

    /**
     * delete All records
     */
    public Boolean delAll() {
        int rows = 0;
        if (db.openDB()) {
            // An empty condition matches every row; false means nothing was deleted, which
            // includes an already empty table.
            String where = "";
            rows = db.deleteRow("Column", where);
            db.closeDB();
        }
        return (rows > 0);
    }

    /**
     * query get search
     */
    public List<ContentValues> pageList(int nowPage, int pageSize, ContentValues search) {
        // Defaults the ordering to OrderID ascending.
        return pageList(nowPage, pageSize, search, "OrderID ASC");
    }

    public List<ContentValues> pageList(int nowPage, int pageSize, ContentValues search, String orderby) {
        List<ContentValues> retdata = null;
        if (db.openDB()) {
            StringBuilder where = new StringBuilder();
            // search must be non-null; an empty map leaves the filter empty, so every row is
            // listed.
            if (search.size() > 0) {
                where.append(" WHERE 1=1");
                for (Map.Entry<String, Object> s : search.valueSet()) {
                    String k = s.getKey();
                    // A null value would make toString throw; empty strings are skipped rather
                    // than matching every row.
                    String v = s.getValue().toString();
                    if (!TextUtils.isEmpty(v)) {
                        where.append(" AND ");
                        where.append(k);
                        where.append(" LIKE '%");
                        // escape quotes so the value stays inside the literal
                        where.append(v.replace("'", "''"));
                        where.append("%'");
                    }
                }
            }
            // Strips the placeholder: with one term, " WHERE 1=1 AND Name LIKE '%a%'" becomes "
            // Name LIKE '%a%'". DB.list therefore receives a bare condition without the WHERE
            // keyword, and any later terms are still joined by AND.
            if (where.toString().contains("WHERE 1=1 AND")) {
                where = new StringBuilder(where.toString().replace("WHERE 1=1 AND", ""));
            }
            // Covers the case where every search value was empty: " WHERE 1=1" alone shrinks to a
            // single space, meaning no filter.
            if (where.toString().contains("WHERE 1=1")) {
                where = new StringBuilder(where.toString().replace("WHERE 1=1", ""));
            }
            // The paging request is passed as named entries. Where holds a raw SQL fragment in
            // which the search keys appear as written, so they must be real column names.
            ContentValues searchWhere = new ContentValues();
            searchWhere.put("Fields", "*");
            searchWhere.put("Tables", "Column");
            searchWhere.put("Where", where.toString());
            searchWhere.put("OrderBy", orderby);
            searchWhere.put("NowPage", nowPage);
            searchWhere.put("PageSize", pageSize);
            retdata = db.list(searchWhere);
            db.closeDB();
        }
        return retdata;
    }

}
