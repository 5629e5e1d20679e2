/*
 * Content activity for the overall tab, which is the tab shown first. It applies the stored
 * locale, starts SoftReaderActivity as a child under the id AllTop with the provider's top/all
 * uri, and sends SPService the load-all action. The back key is turned into a move to the
 * dashboard.
 */
package com.selvenex.views.top;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.selvenex.R;
import com.selvenex.SPService;
import com.selvenex.core.Store;
import com.selvenex.providers.SProvider;
import com.selvenex.views.DashboardActivity;
import com.selvenex.views.soft.SoftReaderActivity;

import java.util.Locale;

public class TabGroup4Activity extends TabActivityGroup {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // The same locale step as the tab screen, repeated on this activity's own base context.
        Locale locale = new Locale(Store.getLocale(getBaseContext()));
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, 
            getBaseContext().getResources().getDisplayMetrics());         
		
		Intent intent = new Intent(this, SoftReaderActivity.class);
		// The uri reaches SoftListFragment through the child's intent extras and becomes its
		// loader query. A titleId of sTop makes that fragment hide its action bar rather than set
		// a title.
		intent.putExtra("uri", Uri.withAppendedPath(SProvider.CONTENT_URI,
				"top/all").toString());
		intent.putExtra("titleId", R.string.sTop);
		startChildActivity("AllTop", intent);
		
		// Sent by action string alone, with no component or extras.
		startService(new Intent(SPService.LOAD_TOP_ALL_ACTION));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Only the first back event is consumed; repeats pass to the default handling. It is
		// consumed on both key down and key up, and acted on at key down only.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			handled = true;
		} else {
			handled = super.onKeyUp(keyCode, event);
		}
		return handled;
	}
	/**
	 * Starts DashboardActivity with no flags and does not finish this activity.
	 */
	private void moveToDashboard(){
		Intent intent = new Intent(this, DashboardActivity.class);
		startActivity(intent);
	}
	@Override
	public void onBackPressed() {
		// Back on this tab goes to the dashboard instead of the default back handling.
		moveToDashboard();
	}
}
