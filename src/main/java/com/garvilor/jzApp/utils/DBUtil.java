/*
 * Keeps one SQLiteOpenHelper for the process in static fields, rebuilt only when a different
 * application context arrives, and opens history.db through it. Because the helper's onCreate does
 * nothing, each operation first makes sure the caller's table exists, then inserts, checks, lists
 * or clears rows. Table names are pasted into the SQL text, while values go through bound
 * arguments or ContentValues, so each table argument must be a valid SQL identifier.
 */
package com.garvilor.jzApp.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garvilor.jzApp.ui.bean.BridgeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Browsing history: one row per article id (BridgeBean fields), in a table named by the caller.
 */
public class DBUtil {
    /**
     * This order must match both the values array in Insert and the cursor indices 0 to 9 in
     * QueryAllData.
     */
    private static final String[] COLUMNS = {"id", "title", "contentUrl", "shareUrl", "imgPath",
            "newsSrc", "newsDate", "vedio", "isActivity", "otherParam"};
    // One helper (one connection) for the process, made again only for a new Application.
    private static SQLiteOpenHelper helper;
    /**
     * Compared by reference, so the helper is replaced only when a different Application object is
     * passed in.
     */
    private static Context helperContext;

    public DBUtil(Context context) {
        Context app = context.getApplicationContext();
        // Locking on the class stops two constructors from building two helpers at the same time.
        synchronized (DBUtil.class) {
            if (helperContext != app) {
                helperContext = app;
                // Database version 1 with empty onCreate and onUpgrade, because tables are made on
                // demand in db() and not here.
                helper = new SQLiteOpenHelper(app, "history.db", null, 1) {
                    @Override
                    public void onCreate(SQLiteDatabase db) {
                    }

                    @Override
                    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                };
            }
        }
    }

    private SQLiteDatabase db(String table) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Runs on every call so any table name works the first time it is used; IF NOT EXISTS
        // makes each later call a no-op.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id TEXT PRIMARY KEY, title TEXT, contentUrl TEXT, "
                + "shareUrl TEXT, imgPath TEXT, newsSrc TEXT, newsDate TEXT, vedio TEXT, isActivity TEXT, otherParam TEXT)");
        return db;
    }

    /** Stores the article; reading it again moves it to the top of the history. */
    public void Insert(BridgeBean bean, String table) {
        String[] values = {bean.getId(), bean.getTitle(), bean.getContentUrl(), bean.getShareUrl(),
                bean.getImgPath(), bean.getNewsSrc(), bean.getNewsDate(), bean.getVedio(),
                bean.getIsActivity(), bean.getOtherParam()};
        ContentValues cv = new ContentValues();
        // Null bean values are stored as SQL NULL.
        for (int i = 0; i < COLUMNS.length; i++) cv.put(COLUMNS[i], values[i]);
        // REPLACE deletes any row with the same id and inserts a new one, which gets a new rowid.
        // That rowid is normally the largest, which is how a re-read article rises to the top of
        // the rowid DESC listing.
        db(table).insertWithOnConflict(table, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean find(String id, String table) {
        // A null id returns false before the database is touched, so in that case the table is not
        // created.
        return id != null && DatabaseUtils.queryNumEntries(db(table), table, "id=?", new String[]{id}) > 0;
    }

    /** Newest first. */
    public List<BridgeBean> QueryAllData(String table) {
        List<BridgeBean> list = new ArrayList<>();
        // Sorting by rowid descending lists the latest insert first. try-with-resources closes the
        // cursor even if building a bean throws.
        try (Cursor c = db(table).query(table, COLUMNS, null, null, null, null, "rowid DESC")) {
            while (c.moveToNext()) {
                BridgeBean bean = new BridgeBean();
                bean.setId(c.getString(0));
                bean.setTitle(c.getString(1));
                bean.setContentUrl(c.getString(2));
                bean.setShareUrl(c.getString(3));
                bean.setImgPath(c.getString(4));
                bean.setNewsSrc(c.getString(5));
                bean.setNewsDate(c.getString(6));
                bean.setVedio(c.getString(7));
                bean.setIsActivity(c.getString(8));
                bean.setOtherParam(c.getString(9));
                list.add(bean);
            }
        }
        return list;
    }

    public void deleteTable(String table) {
        // Deletes every row but keeps the table, so the next call finds it already in place.
        db(table).delete(table, null, null);
    }
}
