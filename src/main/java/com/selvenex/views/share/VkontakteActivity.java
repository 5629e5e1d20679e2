/*
 * Shows a message taken from the launching intent and posts it to the current user's VK wall
 * through VkontakteFacade. The base class registers toast listeners for auth, post and logout
 * events in onStart, and this class then starts authorization in its own onStart if the facade
 * reports no session. Pressing post publishes at once when authorized; otherwise it authorizes
 * first and publishes from the success callback, in both paths finishing right after handing the
 * text to the facade. A quick-action popup leads to settings and about, and the home button opens
 * the dashboard.
 */
package com.selvenex.views.share;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.braritec.quickaction.QuickAction;
import com.selvenex.R;
import com.selvenex.core.Store;
import com.selvenex.share.common.AuthListener;
import com.selvenex.share.vk.VkontakteFacade;
import com.selvenex.views.AboutActivity;
import com.selvenex.views.DashboardActivity;
import com.selvenex.views.SettingsActivity;
import com.selvenex.views.share.base.VkontakteBaseActivity;

import java.util.Locale;

public class VkontakteActivity extends VkontakteBaseActivity implements View.OnClickListener,
		QuickAction.OnActionItemClickListener {
	/**
	 * Created in onCreate, which always runs before onStart, so onStart and the click handlers can
	 * use it without a null check; all posting, authorization and logout go through it.
	 */
	private VkontakteFacade mFacade;
	private TextView messageView;

	private QuickAction mQuickAction;
	/**
	 * Action ids given to QuickAction together with their labels; onItemClick switches on these
	 * values.
	 */
	private static final int ID_ACTION_ABOUT = 1;
	private static final int ID_ACTION_SETTINGS = 2;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Applies the stored locale to the default and to the base context's resources before
		// setContentView, so the layout and the quick-action labels below are resolved in that
		// language.
		Locale locale = new Locale(Store.getLocale(getBaseContext()));
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());		
		setContentView(R.layout.ac_share);

	    // The ids array and the label array are parallel, so settings is paired with sSettings and
	    // about with sAbout.
	    mQuickAction = new QuickAction(this, 1, new int[]{
	                ID_ACTION_SETTINGS,
	                ID_ACTION_ABOUT
	            }, new String[]{
	                getResources().getString(R.string.sSettings),
	                getResources().getString(R.string.sAbout)
	            }
	    );		      
	    mQuickAction.setOnActionItemClickListener(this);
	    findViewById(R.id.btnMore).setOnClickListener(this);	    		
		findViewById(R.id.btnHome).setOnClickListener(this);	    		


		findViewById(R.id.button_post).setOnClickListener(this);

		// Create Vkontakte facade object
		mFacade = new VkontakteFacade(this, "YOUR_VK_APP_ID");

		// Text comes from the POST_MESSAGE extra; with no extras at all the view keeps the text
		// from the layout.
		messageView = (TextView) findViewById(R.id.message);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			messageView.setText(extras
					.getString(Constants.Extra.POST_MESSAGE));
		}
	}

	/**
	 * Publishes post message on wall of current user
	 */
	private void publishMessage() {
		// Reads the view's text at call time, so whatever it holds when publishing starts is what
		// gets posted.
		mFacade.publishMessage(messageView.getText().toString());
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs after super.onStart, so the base class's auth listener is already registered when
		// this authorization starts.
		if (!mFacade.isAuthorized()) {
			mFacade.authorize();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_facebook_twitter, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Only logout is handled; any other item returns false so the default menu handling
		// continues.
		case R.id.item_logout:
			mFacade.logout();
			return true;
		default:
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_post:
			if (mFacade.isAuthorized()) {
				publishMessage();

				// finish is called right after publishMessage, without waiting for a post result.
				finish();
			} else {
				// Used only when no session exists: publishing and finishing wait for a successful
				// authorization, and on failure nothing happens, so the activity stays open.
				AuthListener listener = new AuthListener() {
					@Override
					public void onAuthSucceed() {
						publishMessage();

						finish();
					}

					@Override
					public void onAuthFail(String error) {
					}
				};
				mFacade.authorize(listener);
			}

			break;
		case R.id.btnMore:
            mQuickAction.show(v);		
		break;
		case R.id.btnHome:
            Intent intent=new Intent(this, DashboardActivity.class);
            startActivity(intent);
		break;		   
		
	}
	}

	@Override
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
		}		
	}
}
