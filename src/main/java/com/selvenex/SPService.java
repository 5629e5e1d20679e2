/*
 * Downloads gzip-compressed XML lists over HTTP, parses each with its matching handler, and
 * replaces the provider rows under the path the handler reports. onStart chooses one list from the
 * intent's action. With no action and push enabled, a worker thread reads the change list, Store
 * picks the file names to reload, and parse() runs on the main thread to start one DataDownloader
 * per recognised name. Each DataDownloader registers the service as its handler's listener, so
 * parsed items reach onItemsParsed.
 */
package com.selvenex;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Xml;

import com.nullwire.trace.ExceptionHandler;
import com.selvenex.core.Store;
import com.selvenex.providers.SProvider;
import com.selvenex.rss.ChangesHandler;
import com.selvenex.rss.FeedsHandler;
import com.selvenex.rss.NewProgramsHandler;
import com.selvenex.rss.SPBaseHandler;
import com.selvenex.rss.TopAllHandler;
import com.selvenex.rss.TopDayHandler;
import com.selvenex.rss.TopMonthHandler;
import com.selvenex.rss.TopWeekHandler;
import com.selvenex.rss.UpdateProgramsHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.xml.sax.SAXException;

/*
	Service. Download and parse files with changes
*/	
public class SPService extends Service implements SPBaseHandler.OnItemsParsedListener {
	
	/**
	 * These action strings pick the list onStart downloads; an intent with any other action starts
	 * nothing.
	 */
	public static final String LOAD_FEEDS_ACTION = "com.selvenex.action.LOAD_FEEDS";
	public static final String LOAD_UPDATE_ACTION = "com.selvenex.action.LOAD_UPDATE";
	public static final String LOAD_NEW_ACTION = "com.selvenex.action.LOAD_NEW";
	public static final String LOAD_TOP_MONTH_ACTION = "com.selvenex.action.LOAD_TOP_MONTH";
	public static final String LOAD_TOP_WEEK_ACTION = "com.selvenex.action.LOAD_TOP_WEEK";
	public static final String LOAD_TOP_DAY_ACTION = "com.selvenex.action.LOAD_TOP_DAY";
	public static final String LOAD_TOP_ALL_ACTION = "com.selvenex.action.LOAD_TOP_ALL";
	public static final String LOAD_CHANGES_ACTION = "com.selvenex.action.LOAD_CHANGES";
 
	/*
		private class to download and parse xml file in background thread
	*/
	private class DataDownloader extends AsyncTask<Void, Void, Void> {
		
		/**
		 * The handler parses the stream and also supplies the provider path its items are stored
		 * under, passed back through onItemsParsed.
		 */
		private SPBaseHandler mHandler;
		private String url;
		
		private DataDownloader(SPBaseHandler handler, String url) {
			this.mHandler = handler;
			this.url = url;
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			try {
				// The listener is set before parsing so that items the handler reports reach this
				// service.
				mHandler.setListener(SPService.this);
				// The try-with-resources closes the gzip stream whether parsing succeeds or fails;
				// IO and SAX errors are only printed, and the task returns null either way.
				try (InputStream is = getInputStream(url)) {
					Xml.parse(is, Xml.Encoding.UTF_8, mHandler);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			}
			return null;
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind to the service; it is driven only by start
		// intents.
		return null;
	}
	
	protected boolean getEnable() {
		// This stored push setting decides whether a start without an action does any work.
		return Store.getPush(getBaseContext());
	}

	
	@Override
	public void onCreate() {
		super.onCreate();
		ExceptionHandler.register(this, "http://logs.example/LoggingSystem/LoggerHandler.ashx");
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	
		// run task with requested action
		if (intent != null && intent.getAction() != null) {
			// Actions are compared exactly, and each branch starts its own AsyncTask, so several
			// starts can download in parallel.
			if (intent.getAction().equals(LOAD_FEEDS_ACTION)) {
				new DataDownloader(new FeedsHandler(), "http://updates.example/updater/android_news.xml.gz").execute();
			} else if (intent.getAction().equals(LOAD_UPDATE_ACTION)) {
				new DataDownloader(new UpdateProgramsHandler(), "http://updates.example/updater/android_upd_soft.xml.gz").execute();
			} else if (intent.getAction().equals(LOAD_NEW_ACTION)) {
				new DataDownloader(new NewProgramsHandler(), "http://updates.example/updater/android_new_soft.xml.gz").execute();
			} else if (intent.getAction().equals(LOAD_TOP_MONTH_ACTION)) {
				new DataDownloader(new TopMonthHandler(), "http://updates.example/updater/android_top_month_soft.xml.gz").execute();
			} else if (intent.getAction().equals(LOAD_TOP_WEEK_ACTION)) {
				new DataDownloader(new TopWeekHandler(), "http://updates.example/updater/android_top_week_soft.xml.gz").execute();
			} else if (intent.getAction().equals(LOAD_TOP_DAY_ACTION)) {
				new DataDownloader(new TopDayHandler(), "http://updates.example/updater/android_top_day_soft.xml.gz").execute();
			} else if (intent.getAction().equals(LOAD_TOP_ALL_ACTION)) {
				new DataDownloader(new TopAllHandler(), "http://updates.example/updater/android_top_soft.xml.gz").execute();
			}
		} else if (getEnable()) {
			// Started without an action (SPStartReceiver) and with push on: reload what changed.
			new Thread(new Runnable() {
				public void run() {
					try {
						SPService.this.run();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}
	
	/*
	 *	delete old items and insert new ones into content provider
	 */
	@Override
	public void onItemsParsed(String uri, ContentValues[] items) {
		// Delete then bulkInsert replaces all rows under the path rather than merging them; an
		// empty items array leaves the path with no rows.
		getContentResolver().delete( Uri.withAppendedPath(SProvider.CONTENT_URI, uri), null, null);
		getContentResolver().bulkInsert(Uri.withAppendedPath(SProvider.CONTENT_URI, uri), items);
	}

	
	/**
	 * The change list is downloaded on the calling thread, so run() must not be called from the
	 * main thread. Store then picks which files to reload, and their download tasks start on the
	 * main thread, as AsyncTask asks.
	 */
	public void run() throws Exception {  
		// parseChanges blocks on the network, which is why onStart calls run() from a new thread.
		Map<String, Long> changes = parseChanges("http://updates.example/updater/changes_android.xml.gz");
		// Store turns the name-to-number map of changes into the list of file names to reload.
		final List<String> urls = Store.getUrls(changes, getApplicationContext());

		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					parse(urls);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
		
		/**
		 * This runs synchronously and returns the ChangesHandler's map only after the whole stream
		 * is parsed. Unlike DataDownloader, it passes IO and SAX errors on to the caller.
		 */
		public static Map<String, Long> parseChanges(String url) throws IOException, SAXException {
			ChangesHandler handler = new ChangesHandler();
			try (InputStream is = getInputStream(url)) {
				Xml.parse(is, Xml.Encoding.UTF_8, handler);
			}
			return handler.getChanges();
		}
		
		
	    /**
	     * Names are matched case-insensitively against the same seven files onStart knows and are
	     * appended to the same base URL. Unknown names are skipped, and a name that appears twice
	     * starts two downloads.
	     */
	    public void parse(List<String> keys) throws Exception {  
			for (String key : keys) {
				if (key.equalsIgnoreCase("android_news.xml.gz")) {
					new DataDownloader(new FeedsHandler(), "http://updates.example/updater/" + key).execute();
				} else if (key.equalsIgnoreCase("android_new_soft.xml.gz")) {
					new DataDownloader(new NewProgramsHandler(), "http://updates.example/updater/" + key).execute();
				} else if (key.equalsIgnoreCase("android_upd_soft.xml.gz")) {
					new DataDownloader(new UpdateProgramsHandler(), "http://updates.example/updater/" + key).execute();					
				} else if (key.equalsIgnoreCase("android_top_month_soft.xml.gz")) {
					new DataDownloader(new TopMonthHandler(), "http://updates.example/updater/" + key).execute();
				} else if (key.equalsIgnoreCase("android_top_week_soft.xml.gz")) {
					new DataDownloader(new TopWeekHandler(), "http://updates.example/updater/" + key).execute();
				} else if (key.equalsIgnoreCase("android_top_day_soft.xml.gz")) {
					new DataDownloader(new TopDayHandler(), "http://updates.example/updater/" + key).execute();
				} else if (key.equalsIgnoreCase("android_top_soft.xml.gz")) {
					new DataDownloader(new TopAllHandler(), "http://updates.example/updater/" + key).execute();
				}
			}
		}		
	    
	    /**
	     * The response body must be gzip. GZIPInputStream reads the header in its constructor, so
	     * a plain body fails here with an IOException, as does an HTTP error status in
	     * getInputStream. Closing the returned stream also closes the connection stream.
	     */
	    private static InputStream getInputStream(String url) throws IOException {
	        URL feedUrl = new URL(url);
	        HttpURLConnection connection = (HttpURLConnection)feedUrl.openConnection();
	        InputStream stream = connection.getInputStream();
	        return new GZIPInputStream(stream);
		}
	  
}
