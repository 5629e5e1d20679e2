/*
 * Drives the main dashboard under Robolectric. It taps the buttons and the More popup, then reads
 * the intents the activity tried to start, the services it asked for, and the count badges that a
 * broadcast fills in. The shadows queue started activities and services, so each check takes the
 * next queued entry, in the order the taps happened.
 */
package com.selvenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvenex.views.AboutActivity;
import com.selvenex.views.DashboardActivity;
import com.selvenex.views.SettingsActivity;
import com.selvenex.views.feed.FeedReaderActivity;
import com.selvenex.views.soft.SoftReaderActivity;
import com.selvenex.views.top.MWDashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Clicks the view, then takes the oldest activity intent the shadow recorded. Returns null if
     * no activity was started.
     */
    static Intent clickAndGetStarted(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the item titled so in the popup that the More button opened. */
    static Intent chooseFromMore(Activity activity, String title) {
        activity.findViewById(R.id.btnMore).performClick();
        // The popup is not part of the activity's view tree, so the test fetches it from the
        // application shadow as the latest popup window shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup items = (ViewGroup) popup.getContentView().findViewById(R.id.tracks);
        // Every row whose title matches is clicked. If none matches, nothing is clicked and the
        // method returns whatever intent was already queued, or null.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((TextView) items.getChildAt(i).findViewById(R.id.tv_title)).getText().toString().equals(title)) {
                items.getChildAt(i).performClick();
            }
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void buttonsAndMenuOpenTheirScreensAndAskForData() {
        DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
        // Drops any services queued while the activity was set up, so the loop further down reads
        // only the services started after this point, in order.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();

        Intent intent = clickAndGetStarted(activity, R.id.btnNew);
        assertEquals(SoftReaderActivity.class.getName(), intent.getComponent().getClassName());
        // The list screen gets its query as strings: a provider content URI and a SQL where
        // clause, plus a string resource id for its title.
        assertEquals("content://com.selvenex.providers.SProvider/selvenex/programs", intent.getStringExtra("uri"));
        assertEquals("new_soft='1'", intent.getStringExtra("where"));
        assertEquals(R.string.sNew, intent.getIntExtra("titleId", 0));
        intent = clickAndGetStarted(activity, R.id.btnUpdate);
        assertEquals("update_soft='1'", intent.getStringExtra("where"));
        assertEquals(R.string.sUpdate, intent.getIntExtra("titleId", 0));
        intent = clickAndGetStarted(activity, R.id.btnNews);
        assertEquals(FeedReaderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(R.string.sFeeds, intent.getIntExtra("titleId", 0));
        assertEquals(MWDashboardActivity.class.getName(),
                clickAndGetStarted(activity, R.id.btnTop).getComponent().getClassName());
        // Three services are expected, one per loading action, in the same order as the taps on
        // New, Update and News.
        for (String action : new String[] { SPService.LOAD_NEW_ACTION, SPService.LOAD_UPDATE_ACTION,
                SPService.LOAD_FEEDS_ACTION }) {
            assertEquals(action, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
        }

        assertEquals(SettingsActivity.class.getName(), chooseFromMore(activity, "Settings").getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), chooseFromMore(activity, "About").getComponent().getClassName());

        // Back is passed straight to onKeyDown rather than dispatched through the window. The
        // activity is expected to move its task to the back.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    /**
     * Each badge is a txtMark view inside its own button, so the lookup is limited to that button.
     */
    private static TextView badge(Activity activity, int button) {
        return (TextView) activity.findViewById(button).findViewById(R.id.txtMark);
    }

    @Test
    public void countBroadcastShowsTheBadges() {
        DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
        // The broadcast carries one count per badge. An update_count of 0 is expected to leave
        // that badge hidden.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("COUNT_BROADCAST")
                .putExtra("new_count", 3).putExtra("update_count", 0).putExtra("feeds_count", 5));
        // The broadcast is delivered only when the main looper runs, so the test idles it before
        // reading the badges.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("3", badge(activity, R.id.btnNew).getText().toString());
        assertEquals(View.VISIBLE, badge(activity, R.id.btnNew).getVisibility());
        assertEquals(View.GONE, badge(activity, R.id.btnUpdate).getVisibility());
        assertEquals("5", badge(activity, R.id.btnNews).getText().toString());

        // A count of 0 leaves a shown badge as it is.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("COUNT_BROADCAST").putExtra("feeds_count", 2));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The New badge still reads 3, because the second broadcast carries only feeds_count.
        assertEquals("3", badge(activity, R.id.btnNew).getText().toString());
        assertEquals("2", badge(activity, R.id.btnNews).getText().toString());
    }
}
