/*
 * On screens whose has_two_panes flag is false, hosts SoftDetailFragment full screen and feeds it
 * the record named by the uri and id extras together with that record's images. When the flag is
 * true it finishes immediately without showing anything.
 */
package com.selvenex.views.soft;

import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.selvenex.R;
import com.selvenex.core.Store;
import com.selvenex.providers.SProvider;

import java.util.Locale;

public class SoftDetailActivity extends FragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The stored locale is applied before super.onCreate so that all resources loaded
		// afterwards use it.
		Locale locale = new Locale(Store.getLocale(getBaseContext()));
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		super.onCreate(savedInstanceState);
    	boolean largeScreen = getResources().getBoolean(R.bool.has_two_panes);
        if (largeScreen) {
            finish();
        } else{
    		SoftDetailFragment softfragment = new SoftDetailFragment();
    		getSupportFragmentManager().beginTransaction()
    				.replace(android.R.id.content, softfragment).commit();
    		// The record uri is the uri extra, a slash and the id, e.g. a/b with id 7 gives a/b/7;
    		// a missing id becomes 0.
    		Uri uri = Uri.parse(getIntent().getStringExtra("uri") + "/" + getIntent().getLongExtra("id", 0));
    		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
    		
        	Uri uriImages = Uri.withAppendedPath(SProvider.CONTENT_URI, "images/" + getIntent().getLongExtra("id", 0));
    		Cursor cursorImages = getContentResolver().query( uriImages, null, null, null, null);		

    		// commit only schedules the transaction, so the fragment's views may not exist yet;
    		// its setters skip null views, and its onCreateView loads the same record again from
    		// these intent extras.
    		softfragment.displaySoft(cursor);
    		softfragment.displayImages(cursorImages);
    		// The gallery is not bound yet, so no adapter keeps either cursor.
    		cursor.close();
    		cursorImages.close();
        }		
	}
}
