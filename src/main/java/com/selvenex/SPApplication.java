package com.selvenex;

import android.app.Application;
import android.content.Intent;

import com.braritec.quickaction.QuickAction;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;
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
				.diskCache(new UnlimitedDiskCache(StorageUtils.getCacheDirectory(getApplicationContext())))
				.imageDownloader(new BaseImageDownloader(getApplicationContext(), BaseImageDownloader.DEFAULT_HTTP_CONNECT_TIMEOUT, 10000))
				.denyCacheImageMultipleSizesInMemory()
				.build();
		// The ImageLoader singleton is set up once, before any screen asks for images: three
		// workers below normal priority, about 1.5 MB memory cache, a disc cache of files named by
		// the url's hash code in the cache directory (PhotoGalleryPresenter reads them there) and a
		// 10-second read timeout.
		ImageLoader.getInstance().init(config);
		L.writeDebugLogs(true);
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
