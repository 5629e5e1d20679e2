/*
 * Checks the news screens and the sharing paths against a local stub server. Before each test the
 * server serves stubs/catalog, the service runs the feeds action, and the test waits until the
 * provider's news table holds two rows. The list, detail and share screens then read from that
 * provider. Sharing is checked at two levels: first the intents that the detail's share popup
 * starts, then the per-network post screens, whose sign-in, posting and sign-out show up as toasts
 * and shared preferences.
 */
package com.selvenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvenex.views.feed.FeedDetailActivity;
import com.selvenex.views.feed.FeedReaderActivity;
import com.selvenex.views.share.FacebookActivity;
import com.selvenex.views.share.TwitterActivity;
import com.selvenex.views.share.VkontakteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class NewsAndSharingTest {
    /**
     * Started in each setup and stopped in teardown.
     */
    private UpdateServer server;

    @Before
    public void loadNews() throws Exception {
        server = TestSupport.serve(new File("stubs/catalog"));
        // Creates the service and sends it one start command with start id 1. The rows it loads
        // can arrive later, so the next step polls for them.
        Robolectric.buildService(SPService.class, new Intent(SPService.LOAD_FEEDS_ACTION)).create().startCommand(0, 1);
        // Polls the provider until exactly two news rows exist. The list checks below rely on that
        // count.
        TestSupport.waitFor(() -> RuntimeEnvironment.getApplication().getContentResolver().query(
                android.net.Uri.withAppendedPath(com.selvenex.providers.SProvider.CONTENT_URI, "news"),
                null, null, null, null).getCount() == 2);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Opens the list with the same title resource the dashboard passes. It then waits for both
     * rows to be laid out, because the list fills from a query that finishes later.
     */
    private FeedReaderActivity reader() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedReaderActivity.class)
                .putExtra("titleId", R.string.sFeeds);
        FeedReaderActivity activity = Robolectric.buildActivity(FeedReaderActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(android.R.id.list);
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        return activity;
    }

    /**
     * Opens the detail for one news id. When no row has that id, the screen is expected to stay
     * empty.
     */
    private FeedDetailActivity detail(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedDetailActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(FeedDetailActivity.class, intent).setup().get();
    }

    @Test
    public void listShowsTheNewsAndEachOpensItsDetail() throws Exception {
        FeedReaderActivity activity = reader();
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        assertEquals("News", text(activity.getWindow().getDecorView(), R.id.txtAppTitle));
        assertEquals("Top of the week", text(list.getChildAt(1), R.id.txtTitle));
        assertEquals("05:46 07-12-2025", text(list.getChildAt(1), R.id.txtDate));
        assertEquals("See what was downloaded most.", text(list.getChildAt(1), R.id.txtText));
        // Row 1 is expected to carry id 12, while detail(11) below shows the other item, so list
        // position and id differ.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getLongExtra("id", 0));

        View root = detail(11).findViewById(android.R.id.content);
        assertEquals("Catalog opened", text(root, R.id.txtTitle));
        assertEquals("05:46 06-12-2025", text(root, R.id.txtDate));
        assertEquals("The SelveNex catalog is open.\n\nNew programs every day.", text(root, R.id.txtText).trim());
        detail(0); // no such item: the detail stays empty

        // With no news the list shows itself, empty, instead of its progress.
        RuntimeEnvironment.getApplication().getContentResolver().delete(
                android.net.Uri.withAppendedPath(com.selvenex.providers.SProvider.CONTENT_URI, "news"), null, null);
        // Reuses the first list's intent, so the new screen has the same title id but finds the
        // news table empty.
        FeedReaderActivity empty = Robolectric.buildActivity(FeedReaderActivity.class,
                new Intent(activity.getIntent())).setup().get();
        final ListView none = (ListView) empty.findViewById(android.R.id.list);
        // Waits on the list's parent rather than the list itself, because that is the view whose
        // visibility is expected to switch.
        TestSupport.waitFor(() -> ((View) none.getParent()).getVisibility() == View.VISIBLE);
    }

    @Test
    @Config(qualifiers = "large")
    public void onALargeScreenTheDetailShowsBesideTheList() throws Exception {
        FeedReaderActivity activity = reader();
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        final View pane = activity.findViewById(R.id.fDetail);
        // Before any tap, the pane is expected to show item 11.
        TestSupport.waitFor(() -> text(pane, R.id.txtTitle).equals("Catalog opened"));
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        assertEquals("Top of the week", text(pane, R.id.txtTitle));
        // The tap updates the pane in place, so no activity is queued.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Opens the share popup and checks its three rows in order. It then taps the row at index
     * item, expects the popup to close, and returns the intent that the tap started.
     */
    private Intent share(FeedDetailActivity activity, int item) {
        activity.findViewById(R.id.btnShare).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup items = (ViewGroup) popup.getContentView().findViewById(R.id.tracks);
        assertEquals("Twitter", text(items.getChildAt(0), R.id.tv_title));
        assertEquals("Facebook", text(items.getChildAt(1), R.id.tv_title));
        assertEquals("VK", text(items.getChildAt(2), R.id.tv_title));
        items.getChildAt(item).performClick();
        assertFalse(popup.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareOffersTwitterFacebookAndVk() {
        FeedDetailActivity activity = detail(11);
        // The news page URL, percent-encoded as it appears inside a query parameter.
        String page = "http%3A%2F%2Fnews.site.example%2Fnitem-11.html";
        // Twitter and Facebook open as web URLs. The tweet adds the title with spaces as plus
        // signs, while Facebook gets only the page.
        assertEquals("https://twitter.com/intent/tweet?url=" + page + "&text=Catalog+opened",
                share(activity, 0).getDataString());
        assertEquals("http://www.facebook.com/sharer/sharer.php?u=" + page, share(activity, 1).getDataString());
        // VK instead opens the app's own screen, passing the detail text as the message and the
        // news id as the post id in extras.
        Intent vk = share(activity, 2);
        assertEquals(VkontakteActivity.class.getName(), vk.getComponent().getClassName());
        assertEquals(text(activity.findViewById(android.R.id.content), R.id.txtText),
                vk.getStringExtra("com.nostra13.socialsharing.extra.POST_MESSAGE"));
        assertEquals(11, vk.getLongExtra("com.nostra13.socialsharing.extra.POST_ID", 0));
    }

    /**
     * Reads the JSON-array string of posts kept in the named preferences file, or "[]" when the
     * key is absent.
     */
    private static String posts(String preferences) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(preferences, 0).getString("posts", "[]");
    }

    /**
     * Builds an intent with the same two extras the VK share path sends, the message and post id
     * 11, and takes the activity through setup.
     */
    private static <T extends Activity> ActivityController<T> shareScreen(Class<T> type, String message) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("com.nostra13.socialsharing.extra.POST_MESSAGE", message)
                .putExtra("com.nostra13.socialsharing.extra.POST_ID", 11L);
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void shareScreensSignInPostOnceAndLogOut() {
        // 150 'x' characters, made by replacing every '\0' in a char array of length 150.
        String longText = new String(new char[150]).replace('\0', 'x');
        Activity facebook = shareScreen(FacebookActivity.class, "Catalog opened").get();
        // Sign-in happens as soon as the screen opens and is reported by a toast.
        assertEquals("Signed in to Facebook", ShadowToast.getTextOfLatestToast());
        assertEquals("Catalog opened", text(facebook.getWindow().getDecorView(), R.id.message));
        facebook.findViewById(R.id.button_post).performClick();
        assertTrue(facebook.isFinishing());
        assertEquals("Posted to Facebook", ShadowToast.getTextOfLatestToast());
        assertEquals("[\"Catalog opened\"]", posts("facebook"));

        // Posting the same message a second time is refused with a toast, and the stored list
        // keeps one entry.
        facebook = shareScreen(FacebookActivity.class, "Catalog opened").get();
        facebook.findViewById(R.id.button_post).performClick();
        assertEquals("This news is already on Facebook", ShadowToast.getTextOfLatestToast());
        assertEquals("[\"Catalog opened\"]", posts("facebook"));

        RuntimeEnvironment.getApplication().getSharedPreferences("m-changes", 0).edit().clear().commit();
        Activity twitter = shareScreen(TwitterActivity.class, longText).get();
        twitter.findViewById(R.id.button_post).performClick();
        // Twitter stores only the first 140 of the 150 characters.
        assertEquals("[\"" + longText.substring(0, 140) + "\"]", posts("twitter"));
        twitter.onOptionsItemSelected(new RoboMenuItem(R.id.item_logout));
        assertEquals("Signed out of Twitter", ShadowToast.getTextOfLatestToast());

        Activity vk = shareScreen(VkontakteActivity.class, "Catalog opened").get();
        assertEquals("Signed in to VK", ShadowToast.getTextOfLatestToast());
        vk.findViewById(R.id.button_post).performClick();
        assertEquals("Posted to VK", ShadowToast.getTextOfLatestToast());
        assertTrue(vk.isFinishing());
        vk.onOptionsItemSelected(new RoboMenuItem(R.id.item_logout));
        // Logging out of VK removes the token key from the m-vkontakte preferences.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("m-vkontakte", 0).contains("token"));
    }
}
