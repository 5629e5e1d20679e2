/*
 * Turns Facebook sign-in, posting and logout events into short toasts for any activity that
 * extends it. Its three listeners join the static FacebookEvents registry in onStart and leave it
 * in onStop, so only a started screen reacts, and the registry stops holding the activity once it
 * is stopped.
 */
package com.selvenex.views.share.base;

import android.app.Activity;
import android.widget.Toast;

import com.nostra13.socialsharing.common.AuthListener;
import com.nostra13.socialsharing.common.LogoutListener;
import com.nostra13.socialsharing.common.PostListener;
import com.nostra13.socialsharing.facebook.FacebookEvents;
import com.selvenex.R;

public abstract class FacebookBaseActivity extends Activity {
	private AuthListener authListener = new AuthListener() {
		@Override
		public void onAuthSucceed() {
			showToastOnUIThread(R.string.toast_facebook_auth_success);
		}

		@Override
		public void onAuthFail(String error) {
			// The error text is dropped, so every failure shows the same message.
			showToastOnUIThread(R.string.toast_facebook_auth_fail);
		}
	};
	
	private PostListener postListener = new PostListener() {
		@Override
		public void onPostPublishingFailed() {
			showToastOnUIThread(R.string.facebook_post_publishing_failed);
		}
		
		@Override
		public void onPostPublished() {
			showToastOnUIThread(R.string.facebook_post_published);
		}
	};

	private LogoutListener logoutListener = new LogoutListener() {
		@Override
		public void onLogoutComplete() {
			showToastOnUIThread(R.string.facebook_logged_out);
		}
	};

	/**
	 * Shows toast message on UI thread by the resource id of message text
	 * 
	 * @param resId
	 *            Resource id of message text
	 */
	private void showToastOnUIThread(final int resId) {
		// Events may arrive on any thread; runOnUiThread runs the toast at once on the UI thread
		// and posts it there otherwise.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(FacebookBaseActivity.this, resId,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();

		FacebookEvents.addAuthListener(authListener);
		FacebookEvents.addPostListener(postListener);		
		FacebookEvents.addLogoutListener(logoutListener);		
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Each removal pairs with an add in onStart; the registry's lists keep duplicates, so a
		// skipped removal would make the next start toast twice.
		FacebookEvents.removeAuthListener(authListener);
		FacebookEvents.removePostListener(postListener);
		FacebookEvents.removeLogoutListener(logoutListener);
	}
}
