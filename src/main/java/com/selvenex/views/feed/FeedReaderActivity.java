/*
 * Hosts the news list and, when the layout has a visible detail pane, a detail fragment beside it.
 * The selection is tracked twice: mCurrentDual and mCurrentDualId for two panes, and mCurrent and
 * mCurrentId for one pane, where a tap opens FeedDetailActivity instead. Both pairs are saved on
 * state save and read back by restoreSelection. onStart and onFinished, which runs after each list
 * load, reapply the stored position, re-read its id from the adapter and, in two panes, redisplay
 * it.
 */
package com.selvenex.views.feed;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.braritec.quickaction.QuickAction;
import com.nullwire.trace.ExceptionHandler;
import com.selvenex.R;
import com.selvenex.core.Store;
import com.selvenex.views.AboutActivity;
import com.selvenex.views.DashboardActivity;
import com.selvenex.views.OnItemClickListener;
import com.selvenex.views.OnLoadFinishedListener;
import com.selvenex.views.SettingsActivity;

import java.util.Locale;

public class FeedReaderActivity extends FragmentActivity implements OnItemClickListener, OnLoadFinishedListener, View.OnClickListener, QuickAction.OnActionItemClickListener {

	FeedListFragment mItemsFragment;
	FeedDetailFragment mDetailFragment;

	/**
	 * Set once in onCreate from the layout, and decides which selection pair is used.
	 */
	boolean mIsDualPane = false;
	
	private int mCurrentDual = 0;
	private int mCurrent = 0;
	
	private long mCurrentId = 0;
	private long mCurrentDualId = 0;
	
	private QuickAction mQuickAction;
	
	private static final int ID_ACTION_ABOUT = 1;
	private static final int ID_ACTION_SETTINGS = 2;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The locale is applied before setContentView, so the inflated layout and the menu labels
		// use it.
		Locale locale = new Locale(Store.getLocale(getBaseContext()));
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		
		setContentView(R.layout.feed_layout);
	
		mQuickAction = new QuickAction(this, 
				1, 
				new int [] { 
					ID_ACTION_SETTINGS,
					ID_ACTION_ABOUT 
				},
				new String [] { 
					getResources().getString(R.string.sSettings),
					getResources().getString(R.string.sAbout)
				});		
		mQuickAction.setOnActionItemClickListener(this);
		
		ExceptionHandler.register(this, "http://crashlog.example/LoggingSystem/LoggerHandler.ashx");
	
		mItemsFragment = (FeedListFragment) getSupportFragmentManager().findFragmentById(R.id.fItems);
		mDetailFragment = (FeedDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fDetail);
		
		View articleView = findViewById(R.id.fDetail);
		// The detail fragment may be in the layout but hidden. Only a visible pane counts as
		// two-pane.
		mIsDualPane = articleView != null && articleView.getVisibility() == View.VISIBLE;

		mItemsFragment.setOnItemClickListener(this);
		mItemsFragment.setFinishedListener(this);
		mItemsFragment.setSelectable(mIsDualPane);

		// This also runs from onRestoreInstanceState with the same bundle, so a restored two-pane
		// selection is applied twice.
		restoreSelection(savedInstanceState);
		
        findViewById(R.id.btnMore).setOnClickListener(this);
        findViewById(R.id.btnHome).setOnClickListener(this);		
		
	}
	
	/**
	 * Negative saved values are clamped to 0; for example, an index_d of -1 becomes 0. In one pane
	 * the saved id is only stored, because the detail screen keeps its own intent.
	 */
	void restoreSelection(Bundle savedInstanceState) {
		if( savedInstanceState != null ) {
			mCurrentDual = savedInstanceState.getInt("index_d", 0);
			mCurrentDual = mCurrentDual<0 ? 0 : mCurrentDual;
			mCurrentDualId = savedInstanceState.getLong("id_d", 0);
			mCurrentDualId = mCurrentDualId<0 ? 0 : mCurrentDualId;
			mCurrent = savedInstanceState.getInt("index", 0);
			mCurrent = mCurrent<0 ? 0 : mCurrent;
			mCurrentId = savedInstanceState.getLong("id", 0);
			if( mIsDualPane ) {
				mItemsFragment.setSelection(mCurrentDual);
				onItemSelected(mCurrentDual, mCurrentDualId);
			} else {
				mCurrentId = mCurrentId<0 ? 0 : mCurrentId;
			}
		}
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		restoreSelection(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Before the loader has delivered rows, the adapter has no row at this position and gives
		// id 0. displayFeed(0) then leaves the pane unchanged, and onFinished repeats this step
		// once rows arrive.
		if( mIsDualPane ) {
			mItemsFragment.setSelection(mCurrentDual);
			mCurrentDualId = mItemsFragment.getListAdapter().getItemId(mCurrentDual);
			mDetailFragment.displayFeed(mCurrentDualId);
		} else {
			mItemsFragment.setSelection(mCurrent);
			mCurrentId = mItemsFragment.getListAdapter().getItemId(mCurrent);
		}
	}
	
	/**
	 * In two panes the detail fragment is updated in place. In one pane the row id goes to
	 * FeedDetailActivity as the "id" extra.
	 */
	@Override
	public void onItemSelected(int index, long id) {
		if( mIsDualPane ) {
			mCurrentDual = index;
			mCurrentDualId = id;
			mDetailFragment.displayFeed(mCurrentDualId);
		} else {
			mCurrent = index;
			mCurrentId = id;
			Intent i = new Intent(this, FeedDetailActivity.class);
			i.putExtra("id", mCurrentId);
			startActivity(i);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Both pairs are saved whatever the mode, so a switch between one- and two-pane layouts
		// keeps each pane's last selection.
		outState.putInt("index_d", mCurrentDual);
		outState.putLong("id_d", mCurrentDualId);
		outState.putInt("index", mCurrent);
		outState.putLong("id", mCurrentId);
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onFinished() {
		// Reapplies the selection to the freshly loaded rows, so an id read before the load is
		// replaced by the real one.
		if( mIsDualPane ) {
			mItemsFragment.setSelection(mCurrentDual);
			mCurrentDualId = mItemsFragment.getListAdapter().getItemId(mCurrentDual);
			mDetailFragment.displayFeed(mCurrentDualId);
		} else {
			mItemsFragment.setSelection(mCurrent);
			mCurrentId = mItemsFragment.getListAdapter().getItemId(mCurrent);
		}
		return false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnMore:
			mQuickAction.show(view);
			break;
		case R.id.btnHome:
			startActivity(new Intent(this, DashboardActivity.class));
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
