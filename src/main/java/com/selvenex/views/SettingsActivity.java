/*
 * Edits two preferences. The push checkbox is saved to Store as soon as it changes, while a
 * language chosen in the spinner is saved only when the ready button is pressed. Names and codes
 * come from two parallel resource arrays, and the spinner opens on the stored code. Saving a new
 * language schedules this screen to reopen shortly after and then ends the process; an unchanged
 * language just finishes the screen.
 */
package com.selvenex.views;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.braritec.quickaction.QuickAction;
import com.nullwire.trace.ExceptionHandler;
import com.selvenex.R;
import com.selvenex.core.Store;

import java.util.HashMap;
import java.util.Locale;

public class SettingsActivity extends Activity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, AdapterView.OnItemSelectedListener, QuickAction.OnActionItemClickListener {
	private Spinner sLanguages;
	/**
	 * Id of the popup's only item, matched in onItemClick.
	 */
	private static final int ID_ACTION_ABOUT = 1;
	private QuickAction mQuickAction;
	/**
	 * Parallel arrays: languageCodes[i] is the code for languageNames[i], and spinner positions
	 * index both.
	 */
	String[] languageNames;
	String[] languageCodes;
	private HashMap<String, String> languageMap;
	/**
	 * Spinner start position, which stays 0 when no code matches the stored locale.
	 */
	private int pos = 0;
	/**
	 * Built at the end of onCreate and fired by the alarm in finishToRestart.
	 */
	PendingIntent restartIntent;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        ExceptionHandler.register(this, "http://crashlog.example/LoggingSystem/LoggerHandler.ashx");
        
        // Applies the stored language before setContentView so this screen's strings use it.
        String lang = Store.getLocale(getBaseContext());
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        
        setContentView(R.layout.view_menu);
        
        findViewById(R.id.btnMore).setOnClickListener(this);
        findViewById(R.id.btnHome).setOnClickListener(this);
        findViewById(R.id.btnReady).setOnClickListener(this);
        
        ((CheckBox) findViewById(R.id.cbPush)).setChecked(Store.getPush(this));
        ((CheckBox) findViewById(R.id.cbPush)).setOnCheckedChangeListener(this);
        
        sLanguages = (Spinner) findViewById(R.id.spLanguage);
		sLanguages.setOnItemSelectedListener(this);
		
		TextView textView = (TextView) findViewById(R.id.txtAppTitle);
		textView.setText(getString(R.string.sSettings).toUpperCase());
    	
    	// The click listener is attached in showMenuDialog each time, before the popup is shown.
    	mQuickAction = new QuickAction(this, 1, new int[]{ID_ACTION_ABOUT}, new String[]{getResources().getString(R.string.sAbout)});
    	
    	languageNames = getResources().getStringArray(R.array.sLanguages);
		languageCodes = getResources().getStringArray(R.array.sLanguageCodes);
		
    	languageMap = new HashMap<String, String>();
    	
    	
    	// Codes are read at each name's index, so the codes array must be at least as long as the
    	// names array. The match here is case-sensitive, and if several codes match, the last one
    	// wins.
    	for (int i = 0; i < languageNames.length; i++) {
    		if (languageCodes[i].equals(Store.getLocale(this)))
    			pos = i;
    		languageMap.put(languageNames[i], languageCodes[i]);
		}
    	
    	ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, languageNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sLanguages.setAdapter(adapter);
        sLanguages.setSelection(pos);
        
        // Captures a copy of the launching intent, with its flags, so the restart reopens this
        // screen. The intent's own flags are no PendingIntent flags, so none are passed.
        restartIntent = PendingIntent.getActivity(
    	    	getBaseContext(), 0, new Intent(getIntent()), 0);
    }
	
	

	/**
	 * Push is saved at once, so it is kept even without pressing ready; the ready button is still
	 * enabled.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Store.savePush(isChecked, this);
		findViewById(R.id.btnReady).setEnabled(true);
		
	}
	
	/**
	 * Compares the code at the spinner's current position with the stored one, ignoring case;
	 * codes differing only in case count as equal and the screen just finishes.
	 */
	private void finishToRestart() {
		String lkey = languageCodes[sLanguages.getSelectedItemPosition()];		
		
		if (!Store.getLocale(this).equalsIgnoreCase(lkey)) {			
			Store.saveLocale(lkey, this);
			
			AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    	       	    	
	    	// RTC alarm 100 ms ahead launches restartIntent. It is set before System.exit, so the
	    	// reopen is already scheduled when the process ends.
	    	mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent);
	       	    	
	    	System.exit(2);
		}
		else finish();
	}

	/**
	 * Home starts the dashboard without finishing this screen, and ready goes through
	 * finishToRestart.
	 */
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btnHome:
			startActivity(new Intent(this, DashboardActivity.class));
			break;
		case R.id.btnMore:
			showMenuDialog(v);
			break;
		case R.id.btnReady:
			finishToRestart();
			break;
		}
	}

	/**
	 * Enables ready only for a code that differs from the stored one; picking the stored language
	 * again does not disable it.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		String lkey = languageCodes[position];		
		
		if (!Store.getLocale(this).equalsIgnoreCase(lkey)) {			
			findViewById(R.id.btnReady).setEnabled(true);
		}
		
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}

	
	public void showMenuDialog(View view) {
		mQuickAction.setOnActionItemClickListener(this);
		mQuickAction.show(view);
	}

	/**
	 * About opens with FLAG_ACTIVITY_NEW_TASK, and other ids return without action.
	 */
	public void onItemClick(QuickAction source, int pos, int actionId) {
		switch (actionId) {
		case ID_ACTION_ABOUT:
			Intent intent = new Intent(this, AboutActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		default:
			return;
		}
	}
}
