/*
 * SQLiteOpenHelper that builds the app's tables and their views from SQL held in
 * Constants.Database. Every construction also registers a remote crash-report handler and
 * broadcasts the action SPStartReceiver defines, so creating a helper starts SPService as a side
 * effect. An upgrade from any older version discards all tables and views and recreates them, so
 * cached rows do not survive it.
 */
package com.selvenex.db;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nullwire.trace.ExceptionHandler;
import com.selvenex.Constants;
import com.selvenex.SPStartReceiver;

/**
 * Opens the "selvenex" database at schema version 11.
 */
public class SelveNexDataBaseHelper extends SQLiteOpenHelper {

    public SelveNexDataBaseHelper(Context context) {
        super(context, Constants.Database.DATA_BASE_NAME, null, Constants.Database.DATA_BASE_VERSION);
        // This registration and the broadcast below run on each construction, not once per
        // process.
        ExceptionHandler.register(context, "http://logging.example/LoggingSystem/LoggerHandler.ashx");
        context.sendBroadcast(new Intent(SPStartReceiver.START_SERVICE));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the database has no schema yet, on first open.
        db.execSQL(Constants.Database.CREATE_FEEDS_TABLE);
        db.execSQL(Constants.Database.CREATE_PROGRAMS_TABLE);
        db.execSQL(Constants.Database.CREATE_IMAGES_TABLE);
        db.execSQL(Constants.Database.CREATE_PROGRAMS_TOP_DAY_TABLE);
        db.execSQL(Constants.Database.CREATE_PROGRAMS_TOP_WEEK_TABLE);
        db.execSQL(Constants.Database.CREATE_PROGRAMS_TOP_MONTH_TABLE);
        db.execSQL(Constants.Database.CREATE_PROGRAMS_TOP_ALL_TABLE);

        db.execSQL(Constants.Database.CREATE_FEEDS_VIEW);
        db.execSQL(Constants.Database.CREATE_PROGRAMS_VIEW);
        db.execSQL(Constants.Database.CREATE_PROGRAMS_TOP_DAY_VIEW);
        db.execSQL(Constants.Database.CREATE_PROGRAMS_TOP_WEEK_VIEW);
        db.execSQL(Constants.Database.CREATE_PROGRAMS_TOP_MONTH_VIEW);
        db.execSQL(Constants.Database.CREATE_PROGRAMS_TOP_ALL_VIEW);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drops ignore oldVersion and newVersion, so every upgrade is a full reset; IF EXISTS
        // keeps a drop from failing when an object was never created.
        db.execSQL("DROP TABLE IF EXISTS feeds");
        db.execSQL("DROP TABLE IF EXISTS programs");
        db.execSQL("DROP TABLE IF EXISTS programs_top_day");
        db.execSQL("DROP TABLE IF EXISTS programs_top_week");
        db.execSQL("DROP TABLE IF EXISTS programs_top_month");
        db.execSQL("DROP TABLE IF EXISTS programs_top_all");
        db.execSQL("DROP TABLE IF EXISTS images");

        db.execSQL("DROP VIEW IF EXISTS feeds_view");
        db.execSQL("DROP VIEW IF EXISTS programs_view");
        db.execSQL("DROP VIEW IF EXISTS programs_top_day_view");
        db.execSQL("DROP VIEW IF EXISTS programs_top_week_view");
        db.execSQL("DROP VIEW IF EXISTS programs_top_month_view");
        db.execSQL("DROP VIEW IF EXISTS programs_top_all_view");
        // Rebuilding through onCreate keeps the fresh schema identical to a first install.
        onCreate(db);
    }
}
