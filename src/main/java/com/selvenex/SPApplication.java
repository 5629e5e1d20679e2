package com.selvenex;

import android.app.Application;
import android.content.Intent;

import com.braritec.quickaction.QuickAction;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.selvenex.views.AboutActivity;
import com.selvenex.views.SettingsActivity;

public class SPApplication extends Application implements QuickAction.OnActionItemClickListener {
	private static final int ID_ACTION_ABOUT = 1;
	private static final int ID_ACTION_SETTINGS = 2;
	
	private QuickAction mQuickAction;
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Create global configuration and initialize ImageLoader with this configuration
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY-2)
				.memoryCacheSize(1500000)
				.discCacheSize(50000000)
				.httpReadTimeout(10000)
				.denyCacheImageMultipleSizesInMemory()
				.build();
		// The ImageLoader singleton is set up once, before any screen asks for images: three
		// workers below normal priority, about 1.5 MB memory cache, 50 MB disc cache and a
		// 10-second read timeout.
		ImageLoader.getInstance().init(config);
		ImageLoader.getInstance().enableLogging();
	}

	@Override
	public void onItemClick(QuickAction source, int pos, int actionId) {
		switch (actionId) {
			case ID_ACTION_ABOUT:
				Intent intAbout = new Intent(this, AboutActivity.class);
				// This starts from the Application context rather than an Activity, which requires
				// FLAG_ACTIVITY_NEW_TASK.
				intAbout.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intAbout);
				break;
			case ID_ACTION_SETTINGS:
				Intent intSettings = new Intent(this, SettingsActivity.class);
				intSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intSettings);
				break;				
			default:
				break;
		}
	}
}
