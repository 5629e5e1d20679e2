/*
 * Exercises the app's content provider through the Robolectric application's ContentResolver, so
 * each URI is SProvider.CONTENT_URI plus a path. One test loads two dated rows into each of six
 * tables, records a change time for each table's file with Store.saveChanges, then reads the by-id
 * and count URIs. The other checks insert, update, query by id and delete, and expects
 * IllegalArgumentException for a URI or operation the provider refuses.
 */
package com.selvenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.selvenex.core.Store;
import com.selvenex.providers.SProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Joins a table path onto the provider's base URI, for example "top/day/8" for row 8 of the
     * day top.
     */
    private Uri uri(String path) {
        return Uri.withAppendedPath(SProvider.CONTENT_URI, path);
    }

    /**
     * Builds one row keyed by _id with a date in the given column; update_soft is always set, so
     * callers for tables without that column remove it before inserting.
     */
    private ContentValues row(String dateColumn, long id, long date) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put(dateColumn, date);
        values.put("update_soft", 1);
        return values;
    }

    /**
     * Reads the first column of the first row as an int; it expects a non-empty cursor and leaves
     * the cursor open.
     */
    private int intAt(String path) {
        Cursor c = resolver.query(uri(path), null, null, null, null);
        c.moveToFirst();
        return c.getInt(0);
    }

    @Test
    public void byIdAndCountUrisOfEveryTable() {
        String[][] tables = { { "news", "date_add", "android_news.xml.gz" },
                { "programs", "date_update", "android_upd_soft.xml.gz" },
                { "top/day", "date_update", "android_top_day_soft.xml.gz" },
                { "top/week", "date_update", "android_top_week_soft.xml.gz" },
                { "top/month", "date_update", "android_top_month_soft.xml.gz" },
                { "top/all", "date_update", "android_top_soft.xml.gz" } };
        // Keyed by each table's file name, in table order, all with time 200.
        Map<String, Long> times = new LinkedHashMap<String, Long>();
        for (String[] table : tables) {
            ContentValues older = row(table[1], 7, 100), newer = row(table[1], 8, 300);
            if (!table[0].equals("programs")) { // only programs has update_soft
                older.remove("update_soft");
                newer.remove("update_soft");
            }
            resolver.bulkInsert(uri(table[0]), new ContentValues[] { older, newer });
            times.put(table[2], 200L);
        }
        // The saved time 200 lies between the rows' dates 100 and 300; after this call the count
        // URI is expected to give 1 for each table, not the 2 rows inserted.
        Store.saveChanges(times, RuntimeEnvironment.getApplication().getSharedPreferences("m-changes", 0));
        for (String[] table : tables) {
            Cursor c = resolver.query(uri(table[0] + "/8"), null, null, null, null);
            assertEquals(table[0], 1, c.getCount());
            c.moveToFirst();
            assertEquals(8, c.getLong(c.getColumnIndex("_id")));
            assertEquals(table[0], 1, intAt(table[0] + "/count"));
        }
    }

    @Test
    public void updateDeleteAndUnsupportedUris() {
        ContentValues values = row("date_add", 5, 10);
        values.remove("update_soft");
        values.put("title", "old");
        resolver.insert(uri("news"), values);
        ContentValues title = new ContentValues();
        title.put("title", "new");
        assertEquals(1, resolver.update(uri("news"), title, "_id=?", new String[] { "5" }));
        Cursor c = resolver.query(uri("news/5"), null, null, null, null);
        c.moveToFirst();
        assertEquals("new", c.getString(c.getColumnIndex("title")));
        // A null selection deletes every row of the table; the count is 1 because only row 5 was
        // inserted in this test.
        assertEquals(1, resolver.delete(uri("news"), null, null));
        assertEquals(0, resolver.query(uri("news"), null, null, null, null).getCount());
        try {
            resolver.query(uri("images"), null, null, null, null);
            fail("images has no list query");
        } catch (IllegalArgumentException expected) {
        }
        try {
            // Insert works on the table URI but not on a row URI such as news/5.
            resolver.insert(uri("news/5"), values);
            fail("no insert by id");
        } catch (IllegalArgumentException expected) {
        }
    }
}
