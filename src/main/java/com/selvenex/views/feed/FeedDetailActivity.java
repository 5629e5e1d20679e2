/*
 * Shows one news item full-screen on single-pane layouts, after applying the locale kept by Store.
 * On two-pane layouts it closes at once. Otherwise it installs a detail fragment and hands it the
 * provider row for the "id" extra.
 */
package com.selvenex.views.feed;

import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.nullwire.trace.ExceptionHandler;
import com.selvenex.R;
import com.selvenex.core.Store;
import com.selvenex.providers.SProvider;

import java.util.Locale;

public class FeedDetailActivity extends FragmentActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		Locale locale = new Locale(Store.getLocale(getBaseContext()));
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

		ExceptionHandler.register(this, "http://crashlog.example/LoggingSystem/LoggerHandler.ashx");
		
		// When has_two_panes is true, FeedReaderActivity shows the detail pane itself, so this
		// screen is not needed.
		if( getResources().getBoolean(R.bool.has_two_panes) ) {
			finish();
		} else {
			FeedDetailFragment f = new FeedDetailFragment();
			// The commit runs later, so the fragment's views may not exist yet. Its setters skip
			// missing views, and its onCreateView loads the same "id" extra again.
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, f).commit();

			Uri uri = Uri.withAppendedPath(SProvider.CONTENT_URI, "/news/"+getIntent().getLongExtra("id", 0));
			Cursor cursor = getContentResolver().query(uri, null, null, null, null);
			f.displayFeed(cursor);
			cursor.close();
		}
		
	}

}
