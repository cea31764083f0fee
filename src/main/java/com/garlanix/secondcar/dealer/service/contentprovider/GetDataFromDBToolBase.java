package com.garlanix.secondcar.dealer.service.contentprovider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garlanix.secondcar.dealer.bean.choosecity.BaseDBModel;

/**
 * Base of the local table services (e.g. CityListService). Holds one open helper for the app's
 * database; each table is described by a BaseDBModel and created on first use.
 */
public class GetDataFromDBToolBase {

    protected DBOpenHelper mDBOpenHelper;

    protected GetDataFromDBToolBase() {
    }

    /**
     * Opens the helper once; later calls keep the first one.
     */
    protected synchronized void initDb(Context context) {
        if (mDBOpenHelper == null && context != null) {
            mDBOpenHelper = DBOpenHelper.getInstance(context);
        }
    }

    /**
     * The app database. A table is created from its model's SQL when missing, and dropped and
     * created again when its model reports a newer version than the one recorded.
     */
    public static class DBOpenHelper extends SQLiteOpenHelper {
        private static final String DB_NAME = "dealer.db";
        private static final int DB_VERSION = 1;
        private static final String VERSION_TABLE = "table_versions";

        private static DBOpenHelper sInstance;

        static synchronized DBOpenHelper getInstance(Context context) {
            if (sInstance == null) {
                sInstance = new DBOpenHelper(context.getApplicationContext());
            }
            return sInstance;
        }

        private DBOpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createVersionTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            createVersionTable(db);
        }

        private void createVersionTable(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + VERSION_TABLE
                    + " (name TEXT PRIMARY KEY, version INTEGER)");
        }

        /**
         * Makes sure the model's table exists at the model's version.
         */
        public synchronized void toCheckTable(BaseDBModel model) {
            SQLiteDatabase db = getWritableDatabase();
            createVersionTable(db);
            String table = model.getTableName();
            boolean exists = tableExists(db, table);
            int recorded = recordedVersion(db, table);
            if (exists && recorded != model.getTableVersion()) {
                db.execSQL(model.delTableSql());
                exists = false;
            }
            if (!exists) {
                db.execSQL(model.getTableSql());
                ContentValues cv = new ContentValues();
                cv.put("name", table);
                cv.put("version", model.getTableVersion());
                db.insertWithOnConflict(VERSION_TABLE, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }

        /**
         * Deletes every row of the model's table; a missing table is left alone.
         */
        public synchronized void toClearTable(BaseDBModel model) {
            SQLiteDatabase db = getWritableDatabase();
            if (tableExists(db, model.getTableName())) {
                db.delete(model.getTableName(), null, null);
            }
        }

        private boolean tableExists(SQLiteDatabase db, String table) {
            Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?",
                    new String[]{table});
            try {
                return cursor.moveToFirst();
            } finally {
                cursor.close();
            }
        }

        private int recordedVersion(SQLiteDatabase db, String table) {
            Cursor cursor = db.rawQuery("SELECT version FROM " + VERSION_TABLE + " WHERE name=?",
                    new String[]{table});
            try {
                return cursor.moveToFirst() ? cursor.getInt(0) : -1;
            } finally {
                cursor.close();
            }
        }
    }
}
