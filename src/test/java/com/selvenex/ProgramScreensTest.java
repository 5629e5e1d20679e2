/*
 * Checks the program list and detail screens against the stub catalog. Before each test the server
 * serves stubs/catalog, the service runs the new-programs action, and the test waits for three
 * image rows for program 102, which it takes as the sign that loading is done. The screens then
 * query the provider through the uri and where extras. The tests cover the phone and large-screen
 * layouts, a detail with no id, a query that finds no rows, and an icon request that fails after
 * its list has closed.
 */
package com.selvenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvenex.providers.SProvider;
import com.selvenex.views.photo.PhotoGalleryActivity;
import com.selvenex.views.soft.SoftDetailActivity;
import com.selvenex.views.soft.SoftReaderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class ProgramScreensTest {
    private UpdateServer server;

    @Before
    public void loadCatalog() throws Exception {
        server = TestSupport.serve(new File("stubs/catalog"));
        Robolectric.buildService(SPService.class, new Intent(SPService.LOAD_NEW_ACTION)).create().startCommand(0, 1);
        // The images path with id 102 appended; the wait ends once it returns three rows.
        TestSupport.waitFor(() -> RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.withAppendedPath(SProvider.CONTENT_URI, "images/102"), null, null, null, null).getCount() == 3);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds the same extras the dashboard sends: the provider URI for path as a string, a SQL
     * where clause and a title resource id.
     */
    static Intent listIntent(String path, String where, int titleId) {
        return new Intent(RuntimeEnvironment.getApplication(), SoftReaderActivity.class)
                .putExtra("uri", Uri.withAppendedPath(SProvider.CONTENT_URI, path).toString())
                .putExtra("where", where).putExtra("titleId", titleId);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsTheRowsAndATapOpensTheDetail() throws Exception {
        SoftReaderActivity activity = Robolectric.buildActivity(SoftReaderActivity.class,
                listIntent("programs", "new_soft='1'", R.string.sNew)).setup().get();
        final ListView list = (ListView) activity.findViewById(android.R.id.list);
        // Waits for two row views, the stub rows that match the where clause.
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        assertEquals("New", text(activity.getWindow().getDecorView(), R.id.txtAppTitle));
        View row = list.getChildAt(1);
        // Row 1 is program 102, as the id check after the tap confirms.
        assertEquals("Sky Map Lite 1.4", text(row, R.id.txtTitle));
        assertEquals("2.5 Mb", text(row, R.id.txtSize));
        assertEquals("See the stars over your head.", text(row, R.id.txtText));
        assertEquals("Free", text(row, R.id.txtStatus));
        assertEquals(3f, ((RatingBar) row.findViewById(R.id.rtbRating)).getRating(), 0f);
        final ImageView icon = (ImageView) row.findViewById(R.id.imgPhoto);
        // The icon loads asynchronously, so a bitmap 48 pixels wide shows that the real icon has
        // arrived.
        TestSupport.waitFor(() -> icon.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 48);

        list.performItemClick(row, 1, list.getItemIdAtPosition(1));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SoftDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(102, detail.getLongExtra("id", 0));
        // The detail receives the list's own URI, so it queries the same table.
        assertEquals(activity.getIntent().getStringExtra("uri"), detail.getStringExtra("uri"));
    }

    @Test
    public void detailShowsEveryFieldDownloadsAndOpensScreenshots() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoftDetailActivity.class)
                .putExtra("uri", Uri.withAppendedPath(SProvider.CONTENT_URI, "programs").toString())
                .putExtra("id", 101L);
        SoftDetailActivity activity = Robolectric.buildActivity(SoftDetailActivity.class, intent).setup().get();
        View root = activity.findViewById(android.R.id.content);
        assertEquals("Notepad Plus 2.1", text(root, R.id.txtTitle));
        assertEquals("Notepad Plus Quick notes with folders and search.\n\nWorks\n\toffline.",
                text(root, R.id.txtText).trim());
        assertEquals("Free", text(root, R.id.txtStatus));
        assertEquals("12/3501", text(root, R.id.txtDownloads));
        assertEquals("10-12-2025", text(root, R.id.txtUpdate));
        assertEquals("EN, RU, UK", text(root, R.id.txtInterface));
        assertEquals("Selve Labs", text(root, R.id.txtDeveloper));
        assertEquals("Office", text(root, R.id.txtCategory));
        assertEquals("Android 2.2+", text(root, R.id.txtPlatform));
        assertEquals(4f, ((RatingBar) root.findViewById(R.id.rtbRating)).getRating(), 0f);
        Gallery gallery = (Gallery) root.findViewById(R.id.gImages);
        assertEquals(3, gallery.getCount());
        // The gallery starts on the second of its three screenshots, index 1.
        assertEquals(1, gallery.getSelectedItemPosition());

        root.findViewById(R.id.btnDownload).performClick();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://download.catalog.example/101.apk", download.getDataString());

        // Clicking position 2 passes that position as current, together with the program id, to
        // the photo gallery.
        gallery.performItemClick(gallery.getSelectedView(), 2, gallery.getItemIdAtPosition(2));
        Intent photos = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoGalleryActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(2, photos.getIntExtra("current", -1));
        assertEquals(101, photos.getLongExtra("id", 0));
    }

    @Test
    @Config(qualifiers = "large")
    public void onALargeScreenTheDetailFollowsTheSelection() throws Exception {
        ActivityController<SoftReaderActivity> controller = Robolectric.buildActivity(SoftReaderActivity.class,
                listIntent("programs", "new_soft='1'", R.string.sNew)).setup();
        SoftReaderActivity activity = controller.get();
        final ListView list = (ListView) activity.findViewById(android.R.id.list);
        final View detail = activity.findViewById(R.id.fDetail);
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        TestSupport.waitFor(() -> text(detail, R.id.txtTitle).equals("Notepad Plus 2.1"));
        // On a large screen the detail is a pane inside the list screen, and the pane's own action
        // bar is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.lActionBar).getVisibility());

        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        assertEquals("Sky Map Lite 1.4", text(detail, R.id.txtTitle));
        // Selecting a row updates the pane rather than starting an activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // A rotation keeps the row that was picked by touch.
        controller.recreate();
        final View shown = controller.get().findViewById(R.id.fDetail);
        // Waits because the recreated pane loads its data again.
        TestSupport.waitFor(() -> text(shown, R.id.txtTitle).equals("Sky Map Lite 1.4"));
    }

    @Test
    public void aDetailWithNoRecordShowsNothingAndDownloadsNothing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoftDetailActivity.class)
                .putExtra("uri", Uri.withAppendedPath(SProvider.CONTENT_URI, "programs").toString());
        SoftDetailActivity activity = Robolectric.buildActivity(SoftDetailActivity.class, intent).setup().get();
        View root = activity.findViewById(android.R.id.content);
        root.findViewById(R.id.btnDownload).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // A list whose query finds no rows shows itself, empty, instead of its progress.
        SoftReaderActivity empty = Robolectric.buildActivity(SoftReaderActivity.class,
                listIntent("programs", "update_soft='1'", R.string.sUpdate)).setup().get();
        final ListView list = (ListView) empty.findViewById(android.R.id.list);
        // The same parent-visibility check as for the news list.
        TestSupport.waitFor(() -> ((View) list.getParent()).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anIconThatFailsAfterTheListClosedIsDropped() throws Exception {
        // Icons now go to a proxy that holds each request until the list has gone, then drops it.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        final CountDownLatch release = new CountDownLatch(1);
        // Port 0 picks a free port; the socket is bound only to loopback, with a backlog of 50.
        final ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try {
                // Accepts connections until proxy.close() at the end of the test makes accept
                // throw, which ends this thread.
                while (true) {
                    final Socket request = proxy.accept();
                    // Each connection waits on its own thread for the latch, then is closed
                    // without any reply, so its download fails.
                    new Thread(() -> {
                        try {
                            release.await();
                            request.close();
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }).start();
                }
            } catch (IOException closed) {
                // the test is over
            }
        }).start();
        // Publishes the proxy's port through the http.proxyPort system property.
        System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));

        ActivityController<SoftReaderActivity> controller = Robolectric.buildActivity(SoftReaderActivity.class,
                listIntent("programs", "new_soft='1'", R.string.sNew)).setup();
        final ListView list = (ListView) controller.get().findViewById(android.R.id.list);
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        // The list goes through pause, stop and destroy before any icon request is released.
        controller.pause().stop().destroy();
        // Releasing the latch closes every held connection, so the pending icon requests fail only
        // now.
        release.countDown();
        // The sleep gives the loader's threads time to report the failures, and idling the looper
        // runs whatever they posted to the main thread.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // No toast means the failed icons were dropped silently after the list had closed.
        assertEquals(0, ShadowToast.shownToastCount());
        proxy.close();
    }
}
