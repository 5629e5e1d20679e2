/*
 * Holds the app credentials for the sharing facades, the permission scopes for one service, intent
 * extra keys for the share screens, and preference key names.
 */
package com.selvenex.views.share;

public final class Constants {

	public static final String TWITTER_CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	public static final String TWITTER_CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";

	public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";

	// Vkontakte
	public static final String VKONTAKTE_APP_ID = "YOUR_VKONTAKTE_APP_ID";
	public static final String[] VKONTAKTE_PERMISSIONS = new String[] { "wall", "offline" };

	/**
	 * Keys under which the share activities read the message text and the post id from the
	 * launching intent.
	 */
	public static final class Extra {
		public static final String POST_MESSAGE = "com.nostra13.socialsharing.extra.POST_MESSAGE";
		public static final String POST_ID = "com.nostra13.socialsharing.extra.POST_ID";
	}

	public static final class Preferences {
		public static final String VKONTAKTE_KEY = "m-vkontakte";
		public static final String VKONTAKTE_TOKEN = "token";
	}

	private Constants() {
	}
}
