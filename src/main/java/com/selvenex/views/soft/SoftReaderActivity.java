/*
 * Hosts the list fragment and, when the layout has a visible detail pane, a detail fragment beside
 * it; otherwise a picked row opens SoftDetailActivity. onCreate applies the stored locale, wires
 * the header buttons and popup menu, decides dual-pane mode, and registers itself as the list's
 * click and load-finished listener. The picked position and row id are kept in mCurrent and
 * mCurrentId and saved with the instance state. In dual-pane mode only, they are restored in
 * onCreate and onRestoreInstanceState. In both modes they are reapplied in onStart and after each
 * load; the id is re-read at the kept position, and only in dual-pane mode is the detail pane then
 * refreshed.
 */
package com.selvenex.views.soft;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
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

public class SoftReaderActivity extends FragmentActivity implements OnItemClickListener, OnLoadFinishedListener, View.OnClickListener, QuickAction.OnActionItemClickListener	{
	SoftListFragment mItemsFragment;
    SoftDetailFragment mDetailFragment;
    
    /**
     * True only when the layout holds an fDetail view that is visible. It is fixed in onCreate and
     * decides every detail-pane update.
     */
    boolean mIsDualPane = false;    
    private int mCurrent = 0;
    private long mCurrentId = 0;	
    
    private QuickAction mQuickAction;
    private final static int ID_ACTION_ABOUT = 1;
    private final static int ID_ACTION_SETTINGS = 2;    
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        // Replaces the default locale and the base resources' configuration with the locale kept
        // by Store, before setContentView inflates the layout.
        Locale locale = new Locale(Store.getLocale(getBaseContext()));
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, 
            getBaseContext().getResources().getDisplayMetrics());        
        
        setContentView(R.layout.soft_layout);

        // Popup under the More button offering Settings and About, tagged with the ID_ACTION_
        // constants that onItemClick switches on.
        mQuickAction = new QuickAction(this, 
      		  1, 
      		  new int[] {ID_ACTION_SETTINGS, ID_ACTION_ABOUT}, 
      		  new String[] {getResources().getString(R.string.sSettings), getResources().getString(R.string.sAbout)});
    	mQuickAction.setOnActionItemClickListener(this);        
        
        ExceptionHandler.register(this, "http://logs.example/LoggingSystem/LoggerHandler.ashx");
        
        mItemsFragment = (SoftListFragment) getSupportFragmentManager().findFragmentById(R.id.fItems);
        mDetailFragment = (SoftDetailFragment)getSupportFragmentManager().findFragmentById(R.id.fDetail);
        
        View articleView = findViewById(R.id.fDetail);
        mIsDualPane = articleView != null && articleView.getVisibility() == View.VISIBLE; 
        
        mItemsFragment.setOnItemClickListener(this);
        mItemsFragment.setFinishedListener(this);
        
        mItemsFragment.setSelectable(mIsDualPane);
    
        restoreSelection(savedInstanceState);
        
        findViewById(R.id.btnMore).setOnClickListener(this);
        findViewById(R.id.btnHome).setOnClickListener(this);
    }    
    void restoreSelection(Bundle savedInstanceState){
    	if(savedInstanceState != null && mIsDualPane){
    		// A saved -1 becomes 0, so a restore points at the first row rather than at no row.
    		mCurrent = savedInstanceState.getInt("index", 0) == -1? 0: savedInstanceState.getInt("index", 0);
    		mCurrentId = savedInstanceState.getLong("id", 0) == -1? 0: savedInstanceState.getLong("id", 0);
    		
    		mItemsFragment.setSelection(mCurrent);
    		
    		// Reuses the click path so the detail pane shows the restored row.
    		onItemSelected(mCurrent, mCurrentId);
    	}    	
    }
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    	super.onRestoreInstanceState(savedInstanceState);
    	restoreSelection(savedInstanceState);
    	
    	Log.e("onSaveInstanceState", String.valueOf(mCurrent));
    }     
	@Override
	public void onStart(){
		super.onStart();  
		
		mItemsFragment.setSelection(mCurrent);
		// The list fragment sets its adapter in its own onStart, which super.onStart runs, so the
		// adapter is in place here. The id is read from whatever rows the adapter holds at
		// mCurrent.
		mCurrentId = mItemsFragment.getListAdapter().getItemId(mCurrent);
		
		if(mIsDualPane){
			mDetailFragment.displaySoft(getIntent().getStringExtra("uri"), mCurrentId);
		}
	}
	
	@Override
	public void onItemSelected(int index, long id) {
		mCurrent = index;
		mCurrentId = id;
		
		// Dual pane updates the side fragment in place. Single pane starts a detail activity
		// carrying the row id and the same provider uri.
		if(mIsDualPane){
			mDetailFragment.displaySoft(getIntent().getStringExtra("uri"), mCurrentId);
		}else{
			Intent i = new Intent(this, SoftDetailActivity.class);
			i.putExtra("id", mCurrentId);
			i.putExtra("uri", getIntent().getStringExtra("uri"));
			startActivity(i);
		}
	}
	@Override
	protected void onSaveInstanceState (Bundle outState) {
		// The row last picked, by touch too, where the list's selection would be -1.
		outState.putInt("index", mCurrent);
		outState.putLong("id", mCurrentId);
		
		Log.e("onSaveInstanceState", String.valueOf(mCurrent));
		
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onFinished() {
		mItemsFragment.setSelection(mCurrent);
		// A new cursor can hold a different row at the same position, so the id is read again
		// before the detail pane is refreshed.
		mCurrentId = mItemsFragment.getListAdapter().getItemId(mCurrent);
		
		Log.e("onFinished", String.valueOf(mCurrent));
		
		if(mIsDualPane){
			mDetailFragment.displaySoft(getIntent().getStringExtra("uri"), mCurrentId);
		}
		
		return false;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
	    	case R.id.btnHome:
	    		this.startActivity(new Intent(this, DashboardActivity.class));
	    		break;
	    	case R.id.btnMore:
	            // The popup opens anchored to the pressed button.
	            mQuickAction.show(v);	    		
	    		break;
		}
	}
	@Override
	public void onItemClick(QuickAction source, int pos, int actionId) {
  	  Intent intent;
  	  switch(actionId){
  		case ID_ACTION_ABOUT:
  			intent = new Intent(this, AboutActivity.class);
  			// Both menu targets are started with FLAG_ACTIVITY_NEW_TASK. Any other action id does
  			// nothing.
  			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  			startActivity(intent);
  			break;
  		case ID_ACTION_SETTINGS:
  			intent = new Intent(this, SettingsActivity.class);
  			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  			startActivity(intent);
  			break;
  	  }		
	}
}
