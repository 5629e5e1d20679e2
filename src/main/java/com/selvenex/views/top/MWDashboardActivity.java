/*
 * Top-level screen of four tabs, each running one of the TabGroup activities as its content, under
 * a header with Home and More buttons. onCreate applies the stored locale and builds the popup
 * menu. It then adds the tabs in the order overall, month, week, day, selects the first one and
 * writes the header title. After that, onClick handles the buttons and onItemClick handles the
 * menu choices.
 */
package com.selvenex.views.top;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TextView;

import com.braritec.quickaction.QuickAction;
import com.selvenex.R;
import com.selvenex.core.Store;
import com.selvenex.views.AboutActivity;
import com.selvenex.views.DashboardActivity;
import com.selvenex.views.SettingsActivity;

import java.util.Locale;

public class MWDashboardActivity extends TabActivity implements View.OnClickListener, QuickAction.OnActionItemClickListener {
	private QuickAction mQuickAction;
    private final static int ID_ACTION_ABOUT = 1;
    private final static int ID_ACTION_SETTINGS = 2;	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

        Locale locale = new Locale(Store.getLocale(getBaseContext()));
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Applies the locale kept by Store to the base resources before the layout and tab headers
        // are inflated, so their strings resolve in that language.
        getBaseContext().getResources().updateConfiguration(config, 
            getBaseContext().getResources().getDisplayMetrics());         
        
        setContentView(R.layout.view_top);
        
      // Same Settings and About popup as the list screen, keyed by the ID_ACTION_ constants that
      // onItemClick switches on.
      mQuickAction = new QuickAction(this, 
  		  1, 
  		  new int[] {ID_ACTION_SETTINGS, ID_ACTION_ABOUT}, 
  		  new String[] {getResources().getString(R.string.sSettings), getResources().getString(R.string.sAbout)});
	  mQuickAction.setOnActionItemClickListener(this);        
        
        TabHost tabHost = getTabHost();
 
        // Tab for the overall top
        TabHost.TabSpec tab4Spec = tabHost.newTabSpec("tab4");
        // setting the header view for the tab
        tab4Spec.setIndicator(getTabHeader(R.string.sAllTop));
        // The tab's content is a whole activity started from this intent, not a view.
        Intent tab4Intent = new Intent(this, TabGroup4Activity.class);
        tab4Spec.setContent(tab4Intent);
 
        // Tab for the monthly top
        TabHost.TabSpec tab1Spec = tabHost.newTabSpec("tab1");
        tab1Spec.setIndicator(getTabHeader( R.string.sMonth));
        Intent tab1Intent = new Intent(this,TabGroup1Activity.class);
        tab1Spec.setContent(tab1Intent);
 
        // Tab for the weekly top
        TabHost.TabSpec tab2Spec = tabHost.newTabSpec("tab2");       
        tab2Spec.setIndicator(getTabHeader(R.string.sWeek));
        Intent tab2sIntent = new Intent(this, TabGroup2Activity.class);
        tab2Spec.setContent(tab2sIntent);
        
        // Tab for the daily top
        TabHost.TabSpec tab3Spec = tabHost.newTabSpec("tab3");       
        tab3Spec.setIndicator(getTabHeader(R.string.sDay));
        Intent tab3sIntent = new Intent(this, TabGroup3Activity.class);
        tab3Spec.setContent(tab3sIntent);

        // Adding all TabSpec to TabHost 
        tabHost.addTab(tab4Spec);
        // The order of addTab, not the tags, sets each tab's position. tab4 is added first and
        // sits at index 0, so setCurrentTab(0) opens the overall top.
        tabHost.addTab(tab1Spec);
        tabHost.addTab(tab2Spec);
        tabHost.addTab(tab3Spec);
        
        tabHost.setCurrentTab(0);
		
		setTabTitle(getString(R.string.sTop));
		
		findViewById(R.id.btnMore).setOnClickListener(this);
		findViewById(R.id.btnHome).setOnClickListener(this);
		
		
	}
    /**
     * Inflates a fresh copy of view_tab_header for each call and sets its txtTitle from the given
     * string resource, so each tab gets its own indicator view.
     */
    private View getTabHeader(int resource){
    	View view = View.inflate(this.getBaseContext(), R.layout.view_tab_header, null);
		TextView title = (TextView)view.findViewById(R.id.txtTitle);
		
		title.setText(resource);
		
		return view;
    }
    
	/**
	 * Reads txtAppTitle from this activity's content, so it must run after setContentView.
	 */
	private void setTabTitle(String title){
		TextView txt = (TextView)findViewById(R.id.txtAppTitle);
		txt.setText(title); 
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
	    	case R.id.btnHome:
	    		// Home starts DashboardActivity without finishing this activity.
	    		this.startActivity(new Intent(this, DashboardActivity.class));
	    		break;
	    	case R.id.btnMore:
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
  			// Both menu targets are started with FLAG_ACTIVITY_NEW_TASK. An action id that matches
  			// neither case does nothing.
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
