/*
 * Exposes a SQLite database to other components through content URIs under a single authority. A
 * static UriMatcher turns each URI path into an integer code, and query, insert, delete and update
 * each switch on that code to choose a table or view. Reads of lists and single rows go to the
 * *_view objects, while the count URIs run a raw COUNT over a base table, comparing a date column
 * with a timestamp read from Store. Writes go to the base tables and then call notifyChange on the
 * caller's URI, which reaches cursors that query registered with setNotificationUri. onCreate must
 * run before any other call, because it opens mDb, the handle that query, insert, delete and
 * update all use.
 */
package com.selvenex.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.nullwire.trace.ExceptionHandler;
import com.selvenex.core.Store;
import com.selvenex.db.SelveNexDataBaseHelper;

public class SProvider extends ContentProvider
{
	/**
	 * Every pattern in sUriMatcher is registered under this authority, and CONTENT_URI is the base
	 * selvenex path under it.
	 */
	public static final String AUTHORITY   = "com.selvenex.providers.SProvider";
	public static final Uri    CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/selvenex");


	/**
	 * Match codes that sUriMatcher returns. A bare code means a list, BY_ID, BY_PROGRAM and the
	 * singular PROGRAM_TOP_* codes mean one row picked by a numeric last segment, and COUNT means
	 * a count of rows newer than a saved timestamp.
	 */
	private static final int FEEDS               = 1;
	private static final int FEEDS_BY_ID         = 2;
	private static final int FEEDS_COUNT         = 3;
	private static final int PROGRAMS            = 4;
	private static final int PROGRAMS_BY_ID      = 5;
	private static final int PROGRAMS_COUNT      = 6;
	private static final int IMAGES              = 7;
	private static final int IMAGES_BY_PROGRAM   = 8;
	private static final int PROGRAMS_TOP_DAY    = 9;
	private static final int PROGRAMS_TOP_WEEK   = 10;
	private static final int PROGRAMS_TOP_MONTH  = 11;
	private static final int PROGRAMS_TOP_DAY_COUNT  = 12;
	private static final int PROGRAMS_TOP_WEEK_COUNT = 13;
	private static final int PROGRAMS_TOP_MONTH_COUNT = 14;
	private static final int PROGRAM_TOP_DAY    = 15;
	private static final int PROGRAM_TOP_WEEK   = 16;
	private static final int PROGRAM_TOP_MONTH  = 17;
	private static final int PROGRAMS_TOP_ALL   = 18;
	private static final int PROGRAM_TOP_ALL    = 19;
	private static final int PROGRAMS_TOP_ALL_COUNT    = 20;

	/**
	 * NO_MATCH is the root code, so an unknown URI yields -1. That value reaches the default
	 * branch, which throws in query, insert and update. In delete there is no default, so nothing
	 * is deleted and 0 is returned.
	 */
	private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	static
	{
		// The literal "count" and the digit wildcard "#" never overlap, so selvenex/news/count
		// gives FEEDS_COUNT and selvenex/news/12 gives FEEDS_BY_ID.
		sUriMatcher.addURI(AUTHORITY, "selvenex/news", FEEDS);
		sUriMatcher.addURI(AUTHORITY, "selvenex/news/count", FEEDS_COUNT);
		sUriMatcher.addURI(AUTHORITY, "selvenex/news/#", FEEDS_BY_ID);
		sUriMatcher.addURI(AUTHORITY, "selvenex/programs", PROGRAMS);
		sUriMatcher.addURI(AUTHORITY, "selvenex/programs/count", PROGRAMS_COUNT);
		sUriMatcher.addURI(AUTHORITY, "selvenex/programs/#", PROGRAMS_BY_ID);
		// IMAGES is handled only by insert, and IMAGES_BY_PROGRAM only by query.
		sUriMatcher.addURI(AUTHORITY, "selvenex/images", IMAGES);
		sUriMatcher.addURI(AUTHORITY, "selvenex/images/#", IMAGES_BY_PROGRAM);
		sUriMatcher.addURI(AUTHORITY, "selvenex/top/day", PROGRAMS_TOP_DAY);
		sUriMatcher.addURI(AUTHORITY, "selvenex/top/day/#", PROGRAM_TOP_DAY);
		sUriMatcher.addURI(AUTHORITY, "selvenex/top/day/count", PROGRAMS_TOP_DAY_COUNT);
		sUriMatcher.addURI(AUTHORITY, "selvenex/top/week", PROGRAMS_TOP_WEEK);
		sUriMatcher.addURI(AUTHORITY, "selvenex/top/week/#", PROGRAM_TOP_WEEK);
		sUriMatcher.addURI(AUTHORITY, "selvenex/top/week/count", PROGRAMS_TOP_WEEK_COUNT);
		sUriMatcher.addURI(AUTHORITY, "selvenex/top/month", PROGRAMS_TOP_MONTH);
		sUriMatcher.addURI(AUTHORITY, "selvenex/top/month/#", PROGRAM_TOP_MONTH);
		sUriMatcher.addURI(AUTHORITY, "selvenex/top/month/count", PROGRAMS_TOP_MONTH_COUNT);
		sUriMatcher.addURI(AUTHORITY, "selvenex/top/all", PROGRAMS_TOP_ALL);
		sUriMatcher.addURI(AUTHORITY, "selvenex/top/all/#", PROGRAM_TOP_ALL);
		sUriMatcher.addURI(AUTHORITY, "selvenex/top/all/count", PROGRAMS_TOP_ALL_COUNT);
	}

	/**
	 * The helper is static and shared by all instances, but each instance keeps its own mDb,
	 * opened in onCreate.
	 */
	private static SelveNexDataBaseHelper mDatabaseHelper;
	private        SQLiteDatabase           mDb;


	/**
	 * Registers the exception reporter first and then opens the writable database. Returning true
	 * tells the platform that the provider loaded.
	 */
	@Override
	public boolean onCreate()
	{
		ExceptionHandler.register(getContext(), "http://logging.example/LoggingSystem/LoggerHandler.ashx");
		mDatabaseHelper = new SelveNexDataBaseHelper(getContext());
		mDb = mDatabaseHelper.getWritableDatabase();
		return true;
	}

	/**
	 * List cases pass the caller's selection through unchanged. By-id cases replace it with an _id
	 * filter taken from the path. Count cases ignore projection, selection and sort order, and
	 * return one row with one column.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		Cursor c;
		String p;
		switch(sUriMatcher.match(uri))
		{
			case FEEDS:
				c = mDb.query("feeds_view", projection, selection, selectionArgs, null, null, sortOrder);
				// Registering the URI lets a later notifyChange on it, from insert, delete or
				// update, tell observers to reload.
				c.setNotificationUri(getContext().getContentResolver(), uri);
				break;
			case FEEDS_COUNT:
				// If Store.getLastNews returns 1000, this becomes SELECT COUNT(_id) FROM feeds
				// WHERE date_add>1000. It reads the base table rather than the view, and its
				// cursor gets no notification URI.
				final String countQuery = String.format("SELECT COUNT(%s) FROM %s WHERE %s>%s",
						"_id", "feeds", "date_add", Store.getLastNews(getContext()));
				c = mDb.rawQuery(countQuery, null);
				break;
			case FEEDS_BY_ID:
				// For selvenex/news/7 the segments are [selvenex, news, 7], so index 2 is the
				// id. The caller's selection is dropped here; selectionArgs are still passed on.
				String newsId = uri.getPathSegments().get(2);
				String query = String.format("%s='%s'", "_id", newsId);
				c = mDb.query("feeds_view", projection, query, selectionArgs, null, null, sortOrder);
				c.setNotificationUri(getContext().getContentResolver(), uri);
				break;

			case PROGRAMS:
				c = mDb.query("programs_view", projection, selection, selectionArgs, null, null, sortOrder);
				c.setNotificationUri(getContext().getContentResolver(), uri);
				break;

			case PROGRAMS_COUNT:
				// Counts only rows with update_soft equal to 1 whose date_update is later than the
				// saved soft-update timestamp.
				final String updateQuery = String.format("SELECT COUNT(%s) FROM %s WHERE %s>%s AND %s=1",
						"_id", "programs", "date_update",
						Store.getLastUpdateSoft(getContext()), "update_soft");
				c = mDb.rawQuery(updateQuery, null);
				break;
			case PROGRAMS_BY_ID:
				// As in FEEDS_BY_ID, the id at segment 2 is quoted, so programs/7 gives _id='7'.
				p = String.format("%s='%s'", "_id", uri.getPathSegments().get(2));
				c = mDb.query("programs_view", projection, p, selectionArgs, null, null, sortOrder);
				c.setNotificationUri(getContext().getContentResolver(), uri);
				break;

			case PROGRAMS_TOP_DAY:
				c = mDb.query("programs_top_day_view", projection, selection, selectionArgs, null, null, sortOrder);
				c.setNotificationUri(getContext().getContentResolver(), uri);
				break;
			case PROGRAMS_TOP_DAY_COUNT:
				// The day, week, month and all count cases share one shape and differ only in
				// table and Store getter. For example, a saved value of 500 counts
				// programs_top_day rows with date_update>500.
				final String countTopDay = String.format("SELECT COUNT(%s) FROM %s WHERE %s>%s",
						"_id", "programs_top_day", "date_update",
						Store.getLastTopDaySoft(getContext()));
				c = mDb.rawQuery(countTopDay, null);
				break;
			case PROGRAM_TOP_DAY:
				// Top URIs have one more segment, e.g. selvenex/top/day/7 gives [selvenex,
				// top, day, 7], so the id is at index 3.
				p = String.format("%s='%s'", "_id", uri.getPathSegments().get(3));
				c = mDb.query("programs_top_day_view", projection, p, selectionArgs, null, null, sortOrder);
				c.setNotificationUri(getContext().getContentResolver(), uri);
				break;

			case PROGRAMS_TOP_WEEK:
				c = mDb.query("programs_top_week_view", projection, selection, selectionArgs, null, null, sortOrder);
				c.setNotificationUri(getContext().getContentResolver(), uri);
				break;
			case PROGRAMS_TOP_WEEK_COUNT:
				final String countTopWeek = String.format("SELECT COUNT(%s) FROM %s WHERE %s>%s",
						"_id", "programs_top_week", "date_update",
						Store.getLastTopWeekSoft(getContext()));
				c = mDb.rawQuery(countTopWeek, null);
				break;
			case PROGRAM_TOP_WEEK:
				p = String.format("%s='%s'", "_id", uri.getPathSegments().get(3));
				c = mDb.query("programs_top_week_view", projection, p, selectionArgs, null, null, sortOrder);
				c.setNotificationUri(getContext().getContentResolver(), uri);
				break;

			case PROGRAMS_TOP_MONTH:
				c = mDb.query("programs_top_month_view", projection, selection, selectionArgs, null, null, sortOrder);
				c.setNotificationUri(getContext().getContentResolver(), uri);
				break;
			case PROGRAMS_TOP_MONTH_COUNT:
				final String countTopMonth = String.format("SELECT COUNT(%s) FROM %s WHERE %s>%s",
						"_id", "programs_top_month", "date_update",
						Store.getLastTopMonthSoft(getContext()));
				c = mDb.rawQuery(countTopMonth, null);
				break;
			case PROGRAM_TOP_MONTH:
				p = String.format("%s='%s'", "_id", uri.getPathSegments().get(3));
				c = mDb.query("programs_top_month_view", projection, p, selectionArgs, null, null, sortOrder);
				c.setNotificationUri(getContext().getContentResolver(), uri);
				break;

			case PROGRAMS_TOP_ALL:
				c = mDb.query("programs_top_all_view", projection, selection, selectionArgs, null, null, sortOrder);
				c.setNotificationUri(getContext().getContentResolver(), uri);
				break;
			case PROGRAM_TOP_ALL:
				p = String.format("%s='%s'", "_id", uri.getPathSegments().get(3));
				c = mDb.query("programs_top_all_view", projection, p, selectionArgs, null, null, sortOrder);
				c.setNotificationUri(getContext().getContentResolver(), uri);
				break;
			case PROGRAMS_TOP_ALL_COUNT:
				final String countTopAll = String.format("SELECT COUNT(%s) FROM %s WHERE %s>%s",
						"_id", "programs_top_all", "date_update",
						Store.getLastTopSoft(getContext()));
				c = mDb.rawQuery(countTopAll, null);
				break;



			// Unlike the other by-id cases, the id is not quoted, so images/5 gives _id=5 on the
			// images table. A bare selvenex/images URI has no case here and reaches default.
			case IMAGES_BY_PROGRAM:
				p = String.format("%s=%s", "_id", uri.getPathSegments().get(2));
				c = mDb.query("images", projection, p, selectionArgs, null, null, sortOrder);
				c.setNotificationUri(getContext().getContentResolver(), uri);
				break;

			// Any code without a case, including IMAGES, ends here.
			default:
				throw new IllegalArgumentException("Unsupported uri: " + uri);
		}
		return c;
	}

	/**
	 * Returns no MIME type for any URI.
	 */
	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	/**
	 * Only list URIs map to a table. By-id and count URIs fall to default and throw.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues contentValues)
	{
		Uri insertedUri = null;
		long rowId;
		switch(sUriMatcher.match(uri))
		{
			case FEEDS:
				rowId = mDb.insert("feeds", null, contentValues);
				break;
			case PROGRAMS:
				rowId = mDb.insert("programs", null, contentValues);
				break;
			case PROGRAMS_TOP_DAY:
				rowId = mDb.insert("programs_top_day", null, contentValues);
				break;
			case PROGRAMS_TOP_WEEK:
				rowId = mDb.insert("programs_top_week", null, contentValues);
				break;
			case PROGRAMS_TOP_MONTH:
				rowId = mDb.insert("programs_top_month", null, contentValues);
				break;
			case PROGRAMS_TOP_ALL:
				rowId = mDb.insert("programs_top_all", null, contentValues);
				break;
			case IMAGES:
				rowId = mDb.insert("images", null, contentValues);
				break;
			default:
				throw new IllegalArgumentException("Unsupported uri:" + uri);
		}
		// SQLiteDatabase.insert returns -1 on failure, so only a positive row id builds the result
		// URI and sends the change notice.
		if(rowId > 0)
		{
			// The row's own URI, as its query takes it: the caller's URI and the row's _id.
			insertedUri = Uri.withAppendedPath(uri, contentValues.getAsString("_id"));
			// Notifies on the caller's list URI, not on the new row's URI.
			getContext().getContentResolver().notifyChange(uri, null);
		}
		// Reached when rowId is not positive, so a failed insert surfaces as an SQLException
		// rather than a null return.
		if(insertedUri == null)
			throw new SQLException("Failed to insert row into " + uri);
		return insertedUri;
	}

	/**
	 * Deletes from the base table for list URIs only, using the caller's selection. A null
	 * selection removes every row in that table.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		int rows = 0;
		switch(sUriMatcher.match(uri))
		{
			case FEEDS:
				rows = mDb.delete("feeds", selection, selectionArgs);
				break;
			case PROGRAMS:
				rows = mDb.delete("programs", selection, selectionArgs);
				break;
			case PROGRAMS_TOP_DAY:
				rows = mDb.delete("programs_top_day", selection, selectionArgs);
				break;
			case PROGRAMS_TOP_WEEK:
				rows = mDb.delete("programs_top_week", selection, selectionArgs);
				break;
			case PROGRAMS_TOP_MONTH:
				rows = mDb.delete("programs_top_month", selection, selectionArgs);
				break;
			case PROGRAMS_TOP_ALL:
				rows = mDb.delete("programs_top_all", selection, selectionArgs);
				break;
		}
		// Sent even when no row matched or the URI was unknown.
		getContext().getContentResolver().notifyChange(uri, null);
		return rows;
	}

	/**
	 * Maps the same list URIs to the same base tables as delete, but throws for unknown URIs. The
	 * change notice goes out whatever the returned row count is.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		int rows = 0;
		switch(sUriMatcher.match(uri))
		{
			case FEEDS:
				rows = mDb.update("feeds", values, selection, selectionArgs);
				break;
			case PROGRAMS:
				rows = mDb.update("programs", values, selection, selectionArgs);
				break;
			case PROGRAMS_TOP_DAY:
				rows = mDb.update("programs_top_day", values, selection, selectionArgs);
				break;
			case PROGRAMS_TOP_WEEK:
				rows = mDb.update("programs_top_week", values, selection, selectionArgs);
				break;
			case PROGRAMS_TOP_MONTH:
				rows = mDb.update("programs_top_month", values, selection, selectionArgs);
				break;
			case PROGRAMS_TOP_ALL:
				rows = mDb.update("programs_top_all", values, selection, selectionArgs);
				break;
			default:
				throw new IllegalArgumentException("Unsupported uri:" + uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return rows;
	}
}
