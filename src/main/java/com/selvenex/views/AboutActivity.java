/*
 * Shows the localized about screen. onCreate applies the stored language to the base context's
 * resources before inflating the layout. It then styles the about text so its first 18 characters
 * are green, bold and slightly smaller, and indents its first three lines by the icon's width. The
 * home button returns to the dashboard, and the more button opens a popup whose single entry opens
 * settings.
 */
package com.selvenex.views;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.braritec.quickaction.QuickAction;
import com.nullwire.trace.ExceptionHandler;
import com.selvenex.R;
import com.selvenex.core.Store;

import java.util.Locale;

public class AboutActivity extends Activity implements View.OnClickListener, QuickAction.OnActionItemClickListener {
	/**
	 * Id given to the popup's only item and matched again in onItemClick, so both places must use
	 * this same constant.
	 */
	private static final int ID_ACTION_SETTINGS = 2;
	private QuickAction mQuickAction;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Registered before any other setup, so exceptions thrown later in onCreate already reach
        // the handler.
        ExceptionHandler.register(this, "http://crashlog.example/LoggingSystem/LoggerHandler.ashx");
        
        // The stored language code becomes the default locale and the base context's resource
        // configuration. This has to happen before setContentView so the layout and later
        // getString calls resolve strings in that language.
        String lang = Store.getLocale(getBaseContext());
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                
		setContentView(R.layout.view_about);
		
		// Item ids and titles are parallel arrays matched by index, and the id comes back as
		// actionId in onItemClick.
		mQuickAction = new QuickAction(this, 1, new int[]{ID_ACTION_SETTINGS}, new String[]{getResources().getString(R.string.sSettings)});
		mQuickAction.setOnActionItemClickListener(this);
		
		findViewById(R.id.btnMore).setOnClickListener(this);
		findViewById(R.id.btnHome).setOnClickListener(this);
		
		
		TextView textView = (TextView) findViewById(R.id.txtAppTitle);
		textView.setText(getString(R.string.sAbout).toUpperCase());
		
		String text = getString(R.string.sAboutText1);
		
		Drawable dIcon = getResources().getDrawable(R.drawable.icon);
		// Example: an icon 48 px wide gives a margin of 53 px.
		int margin = dIcon.getIntrinsicWidth()+5; // icon width plus a small gap
		
		TextView txtText = (TextView) findViewById(R.id.txtText); 
		txtText.setText(R.string.sAboutText1);
		
		SpannableString ss = new SpannableString(text);
		
		// These three spans cover characters 0 to 17, and setSpan throws if the string is shorter,
		// so the about text must be at least 18 characters long.
		ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 0, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new RelativeSizeSpan(0.9f), 0, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Spans the whole text, so the first three lines start margin pixels in and later lines
		// use the full width.
		ss.setSpan(new MyLeadingMarginSpan(3, margin), 0, ss.length(), 0);
		
		txtText.setText(ss);
    }
	
	/**
	 * As a LeadingMarginSpan2, the layout passes first as true for the lines counted by
	 * getLeadingMarginLineCount and false for the lines after them.
	 */
	class MyLeadingMarginSpan implements LeadingMarginSpan.LeadingMarginSpan2 {      
      private int margin;
      private int lines;
      
      MyLeadingMarginSpan(int lines, int margin) {
        this.margin = margin;
        this.lines = lines;
      }

      @Override
      public int getLeadingMargin(boolean first) { 
      // Lines past the counted ones get no indent, so text flows back under the indented block.
      return first ? margin : 0;
     }
     

      /**
       * Draws nothing in the gap; the span only reserves the space.
       */
      @Override
      public void drawLeadingMargin(Canvas c, Paint p, int x, int dir,
          int top, int baseline, int bottom, CharSequence text,
          int start, int end, boolean first, Layout layout) {
      }
     

      @Override
      public int getLeadingMarginLineCount() {
       return lines ;
      }
     }


	/**
	 * Home starts the dashboard without finishing this screen; more shows the popup anchored on
	 * the tapped button.
	 */
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btnMore:
			mQuickAction.show(v);
			break;
		case R.id.btnHome:
			startActivity(new Intent(this, DashboardActivity.class));
			break;
		}
	}

	/**
	 * Settings opens with FLAG_ACTIVITY_NEW_TASK, and any other action id returns without doing
	 * anything.
	 */
	public void onItemClick(QuickAction source, int pos, int actionId) {
		switch (actionId) {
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
