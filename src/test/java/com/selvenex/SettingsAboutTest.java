/*
 * Drives the About, Settings, Dashboard and Comment screens and the application's menu under
 * Robolectric, checking texts, spans, started intents and what Store keeps. Settings is tested
 * through its push checkbox, its three-language spinner and its Ready button. Ready only finishes
 * when nothing changed; otherwise it stores the locale, schedules an alarm and exits the process,
 * and NoExit catches that exit so the test can check the results. Screens opened afterwards are
 * expected to show their texts in the stored language.
 */
package com.selvenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.selvenex.core.Store;
import com.selvenex.views.AboutActivity;
import com.selvenex.views.CommentActivity;
import com.selvenex.views.DashboardActivity;
import com.selvenex.views.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aboutShowsTheStyledTextAndLinks() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("ABOUT", ((TextView) about.findViewById(R.id.txtAppTitle)).getText().toString());
        Spanned text = (Spanned) ((TextView) about.findViewById(R.id.txtText)).getText();
        assertTrue(text.toString().startsWith("SelveNex catalog.\n"));
        // The first span covering the text's start is taken; its end at 18 is the first line's 17
        // characters plus the newline, so only that heading line is green.
        ForegroundColorSpan green = text.getSpans(0, 1, ForegroundColorSpan.class)[0];
        assertEquals(app.getResources().getColor(R.color.green), green.getForegroundColor());
        assertEquals(18, text.getSpanEnd(green));
        assertEquals(android.graphics.Typeface.BOLD, text.getSpans(0, 1, StyleSpan.class)[0].getStyle());
        LeadingMarginSpan.LeadingMarginSpan2 indent = text.getSpans(0, 1, LeadingMarginSpan.LeadingMarginSpan2.class)[0];
        // The first-line margin is the icon's intrinsic width plus 5 pixels, and it holds for the
        // first 3 lines of the text.
        assertEquals(app.getResources().getDrawable(R.drawable.icon).getIntrinsicWidth() + 5, indent.getLeadingMargin(true));
        assertEquals(3, indent.getLeadingMarginLineCount());

        assertEquals(SettingsActivity.class.getName(),
                DashboardTest.chooseFromMore(about, "Settings").getComponent().getClassName());
        assertEquals(DashboardActivity.class.getName(),
                DashboardTest.clickAndGetStarted(about, R.id.btnHome).getComponent().getClassName());
    }

    /** Turns System.exit into an exception that tells the status. */
    private static class NoExit extends SecurityManager {
        /**
         * Throwing here ends System.exit before the process stops; the message carries the status,
         * as in "exit 2".
         */
        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }

        /**
         * Every other permission check passes, so the code under test runs as before and the
         * manager can be removed again with System.setSecurityManager(null).
         */
        @Override
        public void checkPermission(Permission permission) {
        }
    }

    @Test
    public void settingsSavePushAndRestartInTheChosenLanguage() {
        // Opened with an ordinary launch flag, as a single-top start would be.
        Intent singleTop = new Intent(app, SettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, singleTop).setup().get();
        CheckBox push = (CheckBox) settings.findViewById(R.id.cbPush);
        // Push is on by default; one click turns it off and the change is saved in Store at once.
        assertTrue(push.isChecked());
        push.performClick();
        assertFalse(Store.getPush(app));

        Spinner languages = (Spinner) settings.findViewById(R.id.spLanguage);
        assertEquals(3, languages.getCount());
        assertEquals("Русский", languages.getItemAtPosition(0));
        assertEquals("Українська", languages.getItemAtPosition(1));
        assertEquals("English", languages.getItemAtPosition(2));
        // English at index 2 is selected, matching the default locale "en".
        assertEquals(2, languages.getSelectedItemPosition());

        // Unchanged: Ready just finishes.
        settings.findViewById(R.id.btnReady).performClick();
        assertTrue(settings.isFinishing());

        // A fresh Settings screen is needed because the first one is finishing.
        settings = Robolectric.buildActivity(SettingsActivity.class, singleTop).setup().get();
        ((Spinner) settings.findViewById(R.id.spLanguage)).setSelection(0);
        // Installed just for this click and removed in finally, so no other exit in the run is
        // turned into an exception.
        System.setSecurityManager(new NoExit());
        try {
            settings.findViewById(R.id.btnReady).performClick();
            fail("Ready with a new language exits to restart");
        } catch (SecurityException exit) {
            assertEquals("exit 2", exit.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // These checks pass only if the handler stores the locale and schedules the alarm before
        // calling System.exit, since the exception ends the handler there.
        assertEquals("ru", Store.getLocale(app));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The restart alarm uses RTC, wall-clock time without waking the device, and its pending
        // intent opens SettingsActivity.
        ShadowAlarmManager.ScheduledAlarm restart = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, restart.getType());
        assertEquals(SettingsActivity.class.getName(), shadowOf(restart.operation)
                .getSavedIntent().getComponent().getClassName());

        // A screen created after the change shows its labels in Russian.
        DashboardActivity dashboard = Robolectric.setupActivity(DashboardActivity.class);
        TextView label = (TextView) ((android.view.ViewGroup) dashboard.findViewById(R.id.btnNew)).getChildAt(0);
        assertEquals("Новые", label.getText().toString());
    }

    @Test
    public void everyScreenSpeaksTheStoredLanguage() {
        // Storing "uk" before any screen opens selects index 1, the Ukrainian entry, and changes
        // both the Settings title and the About text.
        Store.saveLocale("uk", app);
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals("НАЛАШТУВАННЯ", ((TextView) settings.findViewById(R.id.txtAppTitle)).getText().toString());
        assertEquals(1, ((Spinner) settings.findViewById(R.id.spLanguage)).getSelectedItemPosition());
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        assertTrue(((TextView) about.findViewById(R.id.txtText)).getText().toString().startsWith("Каталог SelveNex."));
    }

    @Test
    public void commentScreenAndApplicationMenu() {
        CommentActivity comment = Robolectric.setupActivity(CommentActivity.class);
        android.view.ViewGroup content = (android.view.ViewGroup) comment.findViewById(android.R.id.content);
        assertEquals("Comment", ((TextView) content.getChildAt(0)).getText().toString());

        SPApplication application = (SPApplication) app;
        application.onItemClick(null, 0, 1);
        Intent about = shadowOf(application).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity, as the application is here.
        assertTrue((about.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        application.onItemClick(null, 1, 2);
        assertEquals(SettingsActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
    }
}
