/*
 * Stand-in for the social-sharing library's Twitter facade: Twitter's sign-in and posting are
 * not rebuilt. It signs in locally and keeps what it publishes (LocalAccount), telling
 * TwitterEvents' listeners.
 */
package com.nostra13.socialsharing.twitter;

import android.app.Activity;

import com.nostra13.socialsharing.common.AuthListener;
import com.nostra13.socialsharing.common.LocalAccount;

public class TwitterFacade {
    private final LocalAccount mAccount;

    public TwitterFacade(Activity context, String consumerKey, String consumerSecret) {
        mAccount = new LocalAccount(context, "twitter", "token");
    }

    public boolean isAuthorized() {
        return mAccount.isAuthorized();
    }

    public void authorize() {
        authorize(null);
    }

    public void authorize(AuthListener listener) {
        mAccount.signIn();
        TwitterEvents.onLoginSuccess();
        if (listener != null) {
            listener.onAuthSucceed();
        }
    }

    public void publishMessage(String message) {
        TwitterEvents.onPostPublished(mAccount.publish(message));
    }

    public void logout() {
        mAccount.signOut();
        TwitterEvents.onLogoutComplete();
    }
}
