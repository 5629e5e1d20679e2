/*
 * Runs the app's main menu, where each section button opens its own screen and three of them first
 * ask SPService to load fresh data. While the screen is in front, a receiver takes count
 * broadcasts and writes the new, update and news counts into badges on the matching buttons. The
 * stored language is applied before the layout inflates. The more button opens a popup with
 * settings and about, and back moves the whole task to the background.
 */
package com.selvenex.views;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.braritec.quickaction.QuickAction;
import com.selvenex.R;
import com.selvenex.SPService;
import com.selvenex.core.Store;
import com.selvenex.providers.SProvider;
import com.selvenex.views.feed.FeedReaderActivity;
import com.selvenex.views.soft.SoftReaderActivity;
import com.selvenex.views.top.MWDashboardActivity;

import java.util.Locale;

public class DashboardActivity extends Activity implements View.OnClickListener, QuickAction.OnActionItemClickListener {
	/**
	 * Popup item ids; onItemClick switches on the same values.
	 */
	private static final int ID_ACTION_ABOUT = 1;
    private static final int ID_ACTION_SETTINGS = 2;
	private QuickAction mQuickAction;
	
	/**
	 * Last counts taken from a broadcast; each becomes 0 when the broadcast lacks its extra.
	 */
	int new_count = 0;
    int update_count = 0;
    int news_count = 0;
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Registered here and removed in onPause, so badges update only while the screen is
    	// visible; broadcasts sent while paused are missed and badges keep their earlier values.
    	registerReceiver(countReceiver, new IntentFilter("COUNT_BROADCAST"));
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	unregisterReceiver(countReceiver);
    }
    
    /**
     * The news count arrives under the extra named feeds_count, not news_count.
     */
    private BroadcastReceiver countReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				new_count = intent.getIntExtra("new_count", 0);
				update_count = intent.getIntExtra("update_count", 0);
				news_count = intent.getIntExtra("feeds_count", 0);
				updateState();
			}
	        
		}
	};
	
	/**
	 * A count of 0 or less leaves its badge as it was, so a badge shown once is never hidden again
	 * here.
	 */
	private void updateState() {
		setNewCount(new_count);
		setNewsCount(news_count);
		setUpdateCount(update_count);
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Applies the stored language before setContentView so the layout inflates with its
        // strings.
        String lang = Store.getLocale(getBaseContext());
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                
        
        setContentView(R.layout.view_dashboard);
        
        // Settings is listed first and about second; ids and titles must stay aligned by index.
        mQuickAction = new QuickAction(this, 1, new int[]{ID_ACTION_SETTINGS, ID_ACTION_ABOUT}, new String[]{getResources().getString(R.string.sSettings), getResources().getString(R.string.sAbout)});
		mQuickAction.setOnActionItemClickListener(this);
        
        findViewById(R.id.btnTop).setOnClickListener(this);
        findViewById(R.id.btnUpdate).setOnClickListener(this);
        findViewById(R.id.btnNew).setOnClickListener(this);
        findViewById(R.id.btnNews).setOnClickListener(this);
        findViewById(R.id.btnMore).setOnClickListener(this);
        
    }

	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btnNew:
			// The load request goes out before the reader opens. The reader gets the provider's
			// programs path and the where string new_soft='1' built by the format call.
			startService(new Intent(SPService.LOAD_NEW_ACTION));
			Intent newIntent = new Intent(this, SoftReaderActivity.class);
			newIntent.putExtra("uri", Uri.withAppendedPath(SProvider.CONTENT_URI, "programs").toString());
			newIntent.putExtra("where",  String.format("%s='1'", "new_soft"));
			newIntent.putExtra("titleId", R.string.sNew);
			startActivity(newIntent);
			break;
		case R.id.btnUpdate:
			// Same flow as the new button, filtered on update_soft='1'.
			startService(new Intent(SPService.LOAD_UPDATE_ACTION));
			
			Intent updatesIntent = new Intent(this, SoftReaderActivity.class);
			updatesIntent.putExtra("uri", Uri.withAppendedPath(SProvider.CONTENT_URI, "programs").toString());
			updatesIntent.putExtra("where", String.format("%s='1'", "update_soft"));
			updatesIntent.putExtra("titleId", R.string.sUpdate);
			startActivity(updatesIntent);
			break;
		case R.id.btnNews:
			// The feed reader receives only a title, with no uri or where clause.
			startService(new Intent(SPService.LOAD_FEEDS_ACTION));
			
			Intent newsIntent = new Intent(this, FeedReaderActivity.class);
			newsIntent.putExtra("titleId", R.string.sFeeds);
			startActivity(newsIntent);
			break;
		case R.id.btnTop:			
			// Top opens its own dashboard with no service request and no extras.
			Intent topIntent = new Intent(this, MWDashboardActivity.class);
			startActivity(topIntent);
			break;
		case R.id.btnMore:
			mQuickAction.show(v);
			break;
		}
		
	}
	
	/**
	 * Looks up txtMark inside the button's own view, so each button layout needs its own txtMark
	 * child; a count of 5 makes that badge visible showing 5.
	 */
	private void setNewCount(int count) {
		if (count > 0) {
			View view = findViewById(R.id.btnNew);
			TextView txtCount = (TextView) view.findViewById(R.id.txtMark);
			txtCount.setVisibility(View.VISIBLE);
			txtCount.setText(String.valueOf(count));
		}
	}
	
	private void setNewsCount(int count) {
		if (count > 0) {
			View view = findViewById(R.id.btnNews);
			TextView txtCount = (TextView) view.findViewById(R.id.txtMark);
			txtCount.setVisibility(View.VISIBLE);
			txtCount.setText(String.valueOf(count));
		}
	}
	
	private void setUpdateCount(int count) {
		if (count > 0) {
			View view = findViewById(R.id.btnUpdate);
			TextView txtCount = (TextView) view.findViewById(R.id.txtMark);
			txtCount.setVisibility(View.VISIBLE);
			txtCount.setText(String.valueOf(count));
		}
	}
	
	private void setTopCount(int count) {
		if (count > 0) {
			View view = findViewById(R.id.btnTop);
			TextView txtCount = (TextView) view.findViewById(R.id.txtMark);
			txtCount.setVisibility(View.VISIBLE);
			txtCount.setText(String.valueOf(count));
		}
	}

	/**
	 * Back sends the task to the background instead of finishing this activity. Every other key
	 * goes to the default handling, whose result is returned.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean result = true;

	    switch (keyCode) {
	    case KeyEvent.KEYCODE_BACK:
	    	moveTaskToBack(true);
	    	break;
	    default:
	        result = super.onKeyDown(keyCode, event);
	        break;
	    }

	    return result;
	}
	
	/**
	 * Both targets start with FLAG_ACTIVITY_NEW_TASK, and unknown ids return without action.
	 */
	public void onItemClick(QuickAction source, int pos, int actionId) {
		switch (actionId) {
		case ID_ACTION_ABOUT:
			Intent aboutIntent = new Intent(this, AboutActivity.class);
			aboutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(aboutIntent);
			break;
		case ID_ACTION_SETTINGS:
			Intent settingsIntent = new Intent(this, SettingsActivity.class);
			settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(settingsIntent);
			break;
		default:
			return;
		}
	}
}
