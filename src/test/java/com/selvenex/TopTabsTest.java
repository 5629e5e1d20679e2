/*
 * Opens the top screen with four tabs against the served catalog. It checks that selecting each
 * tab asks for its own top list, that each tab's list fills with that top's rows, and that back in
 * any tab leads to the dashboard. Robolectric only queues service starts, so the test runs them by
 * hand with SPService, in the order the tabs asked, before the lists are read.
 */
package com.selvenex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.selvenex.views.DashboardActivity;
import com.selvenex.views.top.MWDashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class TopTabsTest {

    @Test
    public void eachTabListsItsOwnTopAndAsksForIt() throws Exception {
        UpdateServer server = TestSupport.serve(new File("stubs/catalog"));
        Application app = RuntimeEnvironment.getApplication();
        // Drops service starts queued before this activity opens, so the action list below holds
        // the tabs' requests.
        shadowOf(app).clearStartedServices();
        MWDashboardActivity activity = Robolectric.setupActivity(MWDashboardActivity.class);
        TabHost tabs = activity.getTabHost();
        assertEquals(4, tabs.getTabWidget().getTabCount());
        assertEquals("Top", ((TextView) activity.findViewById(R.id.txtAppTitle)).getText().toString());

        String[] labels = { "All time", "Month", "Week", "Day" };
        String[] firstRows = { "File Manager 5.2", "Weather Now 2.7", "Photo Frames 1.0", "Flashlight 1.1" };
        for (int i = 0; i < 4; i++) {
            // Selecting each tab creates its content, which queues that tab's load request, so the
            // actions arrive in tab order: All, Month, Week, Day.
            tabs.setCurrentTab(i);
            assertEquals(labels[i], ((TextView) tabs.getTabWidget().getChildTabViewAt(i)
                    .findViewById(R.id.txtTitle)).getText().toString());
        }
        List<String> actions = new ArrayList<String>();
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (started.getAction() == null) {
                continue; // SPStartReceiver's start, from the database's first opening
            }
            actions.add(started.getAction());
            // Each request runs on a new service instance, which loads that top from the served
            // catalog.
            Robolectric.buildService(SPService.class, started).create().startCommand(0, 1);
        }
        assertEquals("[com.selvenex.action.LOAD_TOP_ALL, com.selvenex.action.LOAD_TOP_MONTH, "
                + "com.selvenex.action.LOAD_TOP_WEEK, com.selvenex.action.LOAD_TOP_DAY]", actions.toString());

        for (int i = 0; i < 4; i++) {
            tabs.setCurrentTab(i);
            // A child window's views are looked up through its own activity.
            ActivityGroup group = (ActivityGroup) activity.getLocalActivityManager().getCurrentActivity();
            Activity reader = group.getLocalActivityManager().getCurrentActivity();
            final ListView list = (ListView) reader.findViewById(android.R.id.list);
            // Two child views means the catalog's two rows are shown; the looper and its clock
            // advance until then, or for ten seconds at most.
            TestSupport.waitFor(() -> list.getChildCount() == 2);
            assertEquals(firstRows[i], ((TextView) list.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
            // The child lists hide their own bar; the tabs' bar shows the title.
            assertEquals(View.GONE, reader.findViewById(R.id.lActionBar).getVisibility());
        }

        // One press and release of back in each tab opens the dashboard once.
        for (int i = 0; i < 4; i++) {
            tabs.setCurrentTab(i);
            Activity tab = activity.getLocalActivityManager().getCurrentActivity();
            // A full key press, down then up, goes to the tab activity itself; the assert below
            // checks that the pair starts the dashboard once, not once per event.
            tab.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            tab.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(null, shadowOf(app).getNextStartedActivity());
        }
        server.stop();
    }
}
