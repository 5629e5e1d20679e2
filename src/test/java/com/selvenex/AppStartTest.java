/*
 * Checks under Robolectric that the app starts: the application is SPApplication with its image
 * loader ready, and the dashboard shows all five buttons.
 */
package com.selvenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvenex.views.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsToTheDashboard() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SPApplication);
        // The loader is already initialized before any activity is created, so the application
        // sets it up.
        assertTrue(ImageLoader.getInstance().isInited());

        // setupActivity drives the activity through create, start and resume, so its layout is
        // inflated.
        DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
        for (int id : new int[] { R.id.btnNew, R.id.btnUpdate, R.id.btnNews, R.id.btnTop, R.id.btnMore }) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertEquals("More", ((TextView) activity.findViewById(R.id.btnMore)).getText().toString());
    }
}
