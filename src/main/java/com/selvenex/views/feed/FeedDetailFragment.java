/*
 * Shows one news item's title, date and body text, with a More menu for settings and about and a
 * share menu. The item id comes either from the host activity's "id" extra in onCreateView or from
 * a two-pane host calling displayFeed(long). Each load queries the provider's news/<id> row and
 * passes the cursor to displayFeed(Cursor), which fills the three text views. mId keeps the id of
 * the latest load, and the share actions build their item links from it. Share result listeners
 * are registered in onStart and removed in onStop, so their toasts appear only while the fragment
 * is started.
 */
package com.selvenex.views.feed;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.braritec.quickaction.ActionItem;
import com.braritec.quickaction.QuickAction;
import com.nostra13.socialsharing.facebook.FacebookEvents;
import com.nostra13.socialsharing.twitter.TwitterEvents;
import com.selvenex.R;
import com.selvenex.providers.SProvider;
import com.selvenex.share.common.PostListener;
import com.selvenex.share.vk.VkontakteEvents;
import com.selvenex.views.AboutActivity;
import com.selvenex.views.DashboardActivity;
import com.selvenex.views.SettingsActivity;
import com.selvenex.views.share.Constants;
import com.selvenex.views.share.VkontakteActivity;

import java.net.URLEncoder;

public class FeedDetailFragment extends Fragment implements View.OnClickListener, QuickAction.OnActionItemClickListener {

	/**
	 * These stay null until onCreateView runs. The set* helpers check for null, so displayFeed can
	 * be called earlier without effect.
	 */
	private TextView mTxtTitle;
	private TextView mTxtText;
	private TextView mTxtDate;
	
	private QuickAction mQuickAction;
	private QuickAction mQuickActionShare;
	
	private View vHeader;

	/**
	 * Ids for the More menu.
	 */
	private static final int ID_ACTION_ABOUT = 1;
	private static final int ID_ACTION_SETTINGS = 2;
	private static final int ID_ACTION_VK = 3;
	private static final int ID_ACTION_CLASSMATES = 4;
	
	/**
	 * Ids for the share menu. They overlap with the More ids (1 and 2), which works only because
	 * each QuickAction has its own listener.
	 */
	private static final int ID_ACTION_FACEBOOK = 1;
	private static final int ID_ACTION_TWITTER = 2;
	
	/**
	 * Id of the shown item. It is 0 when none was given, and then displayFeed(long) loads nothing.
	 */
	private long mId;

	@Override
	public void onItemClick(QuickAction source, int pos, int actionId) {
		switch (actionId) {
		case ID_ACTION_ABOUT:
			Intent aboutIntent = new Intent(getActivity(), AboutActivity.class);
			aboutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(aboutIntent);
			 break;
		case ID_ACTION_SETTINGS:
			Intent settingsIntent = new Intent(getActivity(), SettingsActivity.class);
			settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(settingsIntent);
			 break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnMore:
			mQuickAction.show(view);
			break;
		case R.id.btnHome:
			startActivity(new Intent(getActivity(), DashboardActivity.class));
			break;
		case R.id.btnShare:
			showMenuDialog(view);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Inflated with no parent, so the layout's root parameters are not applied against the
		// container.
		View view = inflater.inflate(R.layout.view_feed, null);
		
		mQuickAction = new QuickAction(getActivity(), 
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

		mTxtTitle = (TextView) view.findViewById(R.id.txtTitle);
		mTxtText = (TextView) view.findViewById(R.id.txtText);
		mTxtDate = (TextView) view.findViewById(R.id.txtDate);

		vHeader = view.findViewById(R.id.lActionBar);
		// In two panes, the header is hidden because FeedReaderActivity wires its own More and
		// Home buttons.
		vHeader.setVisibility(getActivity().getResources().getBoolean(R.bool.has_two_panes)?View.GONE : View.VISIBLE);
		
		view.findViewById(R.id.btnShare).setOnClickListener(this);
		view.findViewById(R.id.btnMore).setOnClickListener(this);
		view.findViewById(R.id.btnHome).setOnClickListener(this);
		
		// In two-pane use the host's intent usually has no "id", so this passes 0 and loads
		// nothing; the host calls displayFeed itself.
		displayFeed(getActivity().getIntent().getLongExtra("id", 0));
		
		return view;
		
	}

	/**
	 * Records the id even when it is 0, so later share links use the latest requested id.
	 */
	public void displayFeed(long id) {
	
		mId = id;
		
		if( mId != 0 ) {
			
			// For example, id 42 queries CONTENT_URI/news/42.
			Uri uri = Uri.withAppendedPath(SProvider.CONTENT_URI, "news/"+mId);
			Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
			cursor.moveToFirst();
			
			displayFeed(cursor);
			cursor.close();
			
		}
		
		
	}

	/**
	 * Reads the first row, with title, date_add and full_text columns; with no row the fields stay
	 * as they were.
	 */
	public void displayFeed(Cursor cursor) {
		
		if( !cursor.moveToFirst() ) {
			return;
		}
		setTxtTitle(cursor.getString(cursor.getColumnIndex("title")));
		setTxtDate(cursor.getString(cursor.getColumnIndex("date_add")));
		setTxtText(cursor.getString(cursor.getColumnIndex("full_text")));
		
	}

	void setTxtTitle(String text) {
		if( mTxtTitle != null ) {
			mTxtTitle.setText(text);
		}
	}

	void setTxtDate(String text) {
		if( mTxtDate != null ) {
			mTxtDate.setText(text);
		}
	}

	/**
	 * Converts the HTML body to plain text, then tidies the whitespace.
	 */
	void setTxtText(String text) {
		
		if( mTxtText != null ) {
			
			String s = Html.fromHtml(text).toString();
			// These are single passes over the string, in this order. For example, "A\t\tB  C"
			// becomes "A\tB  C", then "A\tB C", then "A\n\tB C", so each tab starts an indented
			// line. A run of three spaces only shrinks to two.
			s = s.replaceAll("\t\t", "\t").replaceAll("\t \t", "\t").replaceAll("  ", " ").replaceAll("\t", "\n\t");
			mTxtText.setText(s);
			
		}
		
	}

	/**
	 * Builds a new share menu on each tap, with Twitter, Facebook and VK entries whose ids are the
	 * share-menu constants.
	 */
	public void showMenuDialog(View view) {
		
		mQuickActionShare = new QuickAction(getActivity(), 1);

        mQuickActionShare.addActionItem(new ActionItem(ID_ACTION_TWITTER, getString(R.string.sTwitter), getResources().getDrawable(R.drawable.twitter)));
        mQuickActionShare.addActionItem(new ActionItem(ID_ACTION_FACEBOOK, getString(R.string.sFaceBook), getResources().getDrawable(R.drawable.facebook)));
        mQuickActionShare.addActionItem(new ActionItem(ID_ACTION_VK, getString(R.string.sVkontakte), getResources().getDrawable(R.drawable.vkontakte)));
		mQuickActionShare.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {
				switch ( actionId ) {
					case ID_ACTION_FACEBOOK:
						startFacebookActivity();
						break;
					case ID_ACTION_TWITTER:
						startTwitterActivity();
						break;
					case ID_ACTION_VK:
						startVkontakteActivity();
						break;
				}
			}
		});

		mQuickActionShare.show(view);
		
	}
	
	/**
	 * The same listener instances are added here and removed in onStop, so each start and stop
	 * pair leaves the event lists as they were.
	 */
	@Override
	public void onStart() {
		super.onStart();
        FacebookEvents.addPostListener(facebookPostListener);
        TwitterEvents.addPostListener(twitterPostListener);
        VkontakteEvents.addPostListener(vkontaktePostListener);
	}

	@Override
	public void onStop() {
		super.onStop();
        FacebookEvents.removePostListener(facebookPostListener);
        TwitterEvents.removePostListener(twitterPostListener);
        VkontakteEvents.removePostListener(vkontaktePostListener);
	}
	
	/**
	 * Post results may arrive off the main thread, so each callback posts its toast through
	 * runOnUiThread.
	 */
	private com.nostra13.socialsharing.common.PostListener facebookPostListener = new com.nostra13.socialsharing.common.PostListener() {
		@Override
		public void onPostPublishingFailed() {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getActivity(), R.string.facebook_post_publishing_failed, Toast.LENGTH_SHORT).show();
				}
			});
		}
		@Override
		public void onPostPublished() {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getActivity(), R.string.facebook_post_published, Toast.LENGTH_SHORT).show();
				}
			});
		}
	};
	
	private com.nostra13.socialsharing.common.PostListener twitterPostListener = new com.nostra13.socialsharing.common.PostListener() {
		@Override
		public void onPostPublishingFailed() {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getActivity(), R.string.twitter_post_publishing_failed, Toast.LENGTH_SHORT).show();
				}
			});
		}
		@Override
		public void onPostPublished() {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getActivity(), R.string.twitter_post_published, Toast.LENGTH_SHORT).show();
				}
			});
		}
	};
	
	private PostListener vkontaktePostListener = new PostListener() {
		@Override
		public void onPostPublishingFailed() {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getActivity(), R.string.vkontakte_post_publishing_failed, Toast.LENGTH_SHORT).show();
				}
			});
		}
		@Override
		public void onPostPublished() {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getActivity(), R.string.vkontakte_post_published, Toast.LENGTH_SHORT).show();
				}
			});
		}
	};

	/**
	 * Opens a tweet-intent page through ACTION_VIEW. The text is the shown title, and the URL is
	 * the item page built from mId (id 42 gives nitem-42.html). Both are URL-encoded before going
	 * into the query.
	 */
	private void startTwitterActivity() {
        String message = URLEncoder.encode(mTxtTitle.getText().toString());
        String webPage = URLEncoder.encode(String.format("http://news.site.example/nitem-%s.html", mId));
        String url = String.format("https://twitter.com/intent/tweet?url=%s&text=%s", webPage, message);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Like the Twitter link, but it passes only the encoded item page to the Facebook sharer.
     */
    private void startFacebookActivity() {
        String webPage = URLEncoder.encode(String.format("http://news.site.example/nitem-%s.html", mId));
        String url = String.format("http://www.facebook.com/sharer/sharer.php?u=%s", webPage);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }
    
    /**
     * Unlike the web-link shares, this hands the full body text and the item id to
     * VkontakteActivity as extras.
     */
    private void startVkontakteActivity() {
		Intent intent = new Intent(getActivity(), VkontakteActivity.class);
		intent.putExtra(Constants.Extra.POST_MESSAGE, mTxtText.getText().toString());
		intent.putExtra(Constants.Extra.POST_ID, mId);
		startActivity(intent);
	}

    /**
     * Same item-link encoding as above, sent to the Mail.Ru share endpoint.
     */
    private void startMailRuActivity() {
        String webPage = URLEncoder.encode(String.format("http://news.site.example/nitem-%s.html", mId));
        String url = String.format("http://connect.mail.ru/share?url=%s", webPage);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);		
	}

    /**
     * Same item-link encoding, sent to the Odnoklassniki share endpoint.
     */
    private void startOdnoklassnikiActivity() {
        String webPage = URLEncoder.encode(String.format("http://news.site.example/nitem-%s.html", mId));
        String url = String.format("http://www.odnoklassniki.ru/dk?st.cmd=addShare&st.s=1&st._surl=%s", webPage);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
	}

}
