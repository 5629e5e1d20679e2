/*
 * Checks, against a local server holding copies of the catalog files, that SPService loads each
 * file into the content provider and replaces the rows at that file's uri. It also checks that run
 * reloads only files whose times changed, and that the start broadcast runs the service subject to
 * the push setting.
 */
package com.selvenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.selvenex.core.Store;
import com.selvenex.providers.SProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class CatalogDownloadTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File catalog;
    private UpdateServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    @Before
    public void serveCatalog() throws Exception {
        // Only the .xml files are copied into a fresh folder per test, so tests may change,
        // re-date or delete them freely.
        catalog = tmp.newFolder("catalog");
        for (File file : new File("stubs/catalog").listFiles()) {
            if (file.getName().endsWith(".xml")) {
                Files.copy(file.toPath(), new File(catalog, file.getName()).toPath());
            }
        }
        // Served for one test; stopServer ends it after each.
        server = TestSupport.serve(catalog);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Queries a path under the provider's uri with no projection or filter. The caller owns the
     * cursor, and on an empty result moveToFirst leaves it before any row.
     */
    private Cursor first(String path) {
        Cursor c = resolver.query(Uri.withAppendedPath(SProvider.CONTENT_URI, path), null, null, null, null);
        c.moveToFirst();
        return c;
    }

    private String get(Cursor c, String column) {
        return c.getString(c.getColumnIndex(column));
    }

    private int count(String path) {
        Cursor c = first(path);
        int n = c.getCount();
        c.close();
        return n;
    }

    private void load(String action, final String path) throws Exception {
        // Flags 0 and start id 1 deliver the action as a single start command.
        Robolectric.buildService(SPService.class, new Intent(action)).create().startCommand(0, 1);
        if (path != null) {
            // A path ending in an id waits for one row, any other path for two: "programs/202"
            // waits for 1, "top/all" for 2. A null path skips waiting.
            TestSupport.waitFor(() -> count(path) == (path.matches(".*/\\d+") ? 1 : 2));
        }
    }

    private SPService service() {
        return Robolectric.buildService(SPService.class).create().get();
    }

    @Test
    public void eachLoadActionReplacesTheRowsAtItsUri() throws Exception {
        load(SPService.LOAD_NEW_ACTION, "programs");
        // Screenshot rows arrive in a second batch after the item rows, so they are awaited on
        // their own.
        TestSupport.waitFor(() -> count("images/102") == 3);
        Cursor c = first("programs/101");
        assertEquals(1, c.getCount());
        assertEquals("Notepad Plus 2.1", get(c, "name"));
        assertEquals("10-12-2025", get(c, "date_update"));
        assertEquals("2.5 Mb", get(c, "size_kb"));
        assertEquals("12/3501", get(c, "statistic"));
        assertEquals("1", get(c, "new_soft"));
        assertEquals("http://download.catalog.example/101.apk", get(c, "dload_link"));
        c = first("images/101");
        assertEquals("http://img.catalog.example/shot101_1.png", get(c, "big"));

        load(SPService.LOAD_UPDATE_ACTION, "programs/202"); // the last row of the file
        // The update load replaced every row at "programs", so the new program is gone.
        assertEquals(0, count("programs/101"));
        assertEquals("1", get(first("programs/202"), "update_soft"));

        load(SPService.LOAD_FEEDS_ACTION, "news");
        c = first("news/11");
        assertEquals("Catalog opened", get(c, "title"));
        assertEquals("05:46 06-12-2025", get(c, "date_add"));

        load(SPService.LOAD_TOP_ALL_ACTION, "top/all");
        load(SPService.LOAD_TOP_MONTH_ACTION, "top/month");
        load(SPService.LOAD_TOP_WEEK_ACTION, "top/week");
        load(SPService.LOAD_TOP_DAY_ACTION, "top/day");
        assertEquals("Weather Now 2.7", get(first("top/month/311"), "name"));
        assertEquals("Sudoku 2.0", get(first("top/day/332"), "name"));
        assertEquals(3, count("images/321"));

        // A missing file, then one that is not gzip, leave the rows as they were.
        new File(catalog, "android_news.xml").delete();
        // A failed load changes no rows, so there is no row count to wait for.
        load(SPService.LOAD_FEEDS_ACTION, null);
        Files.write(new File(catalog, "android_news.xml.gz").toPath(), "<news/>".getBytes());
        load(SPService.LOAD_FEEDS_ACTION, null);
        // Emptying top/day gives the next load a row count to wait on.
        resolver.delete(Uri.withAppendedPath(SProvider.CONTENT_URI, "top/day"), null, null);
        load(SPService.LOAD_TOP_DAY_ACTION, "top/day"); // runs after the two failed loads
        // News still holds the two rows from before the failed loads.
        assertEquals(2, count("news"));
    }

    @Test
    public void runReloadsOnlyTheFilesThatChanged() throws Exception {
        // The updated programs are older than their file, so programs/count counts both of them.
        new File(catalog, "android_upd_soft.xml").setLastModified(1765000000000L);
        service().run();
        TestSupport.waitFor(() -> count("top/day") == 2 && count("news") == 2 && count("programs/202") == 1);
        // Times are stored per .gz file name in seconds: 1765000000000 ms set on the file reads
        // back as 1765000000.
        assertEquals(1765000000L, app.getSharedPreferences("m-changes", 0).getLong("android_upd_soft.xml.gz", 0));
        Cursor c = first("programs/count");
        assertEquals(2, c.getInt(0));

        resolver.delete(Uri.withAppendedPath(SProvider.CONTENT_URI, "news"), null, null);
        resolver.delete(Uri.withAppendedPath(SProvider.CONTENT_URI, "top/day"), null, null);
        // No file changed since the last run, so nothing is reloaded and the deleted tables stay
        // empty.
        service().run();
        // With no load expected there is nothing to wait for, so a fixed pause is used.
        Thread.sleep(500);
        assertEquals(0, count("news"));

        File news = new File(catalog, "android_news.xml");
        // Moving only the news file's time on by 10000 ms makes news the one file to reload.
        news.setLastModified(news.lastModified() + 10000);
        service().run();
        TestSupport.waitFor(() -> count("news") == 2);
        assertEquals(0, count("top/day"));
    }

    @Test
    public void startServiceBroadcastRunsTheServiceWhenPushIsOn() throws Exception {
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(SPStartReceiver.START_SERVICE));
        // Idling the main looper delivers the broadcast to the receiver.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).peekNextStartedService();
        assertEquals(SPService.class.getName(), started.getComponent().getClassName());

        Store.savePush(false, app);
        // The service started above now runs with push off and loads nothing.
        TestSupport.runStartedServices();
        Thread.sleep(500);
        assertEquals(0, count("news"));

        Store.savePush(true, app);
        app.sendBroadcast(new Intent(SPStartReceiver.START_SERVICE));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With push on, the broadcast starts the service again, and it fills news and top/all.
        assertTrue(TestSupport.runStartedServices() > 0);
        TestSupport.waitFor(() -> count("news") == 2 && count("top/all") == 2);
    }
}
