/*
 * Stand-in for the social-sharing library's Facebook facade: Facebook's sign-in and posting are
 * not rebuilt. It signs in locally and keeps what it publishes (LocalAccount), telling
 * FacebookEvents' listeners.
 */
package com.nostra13.socialsharing.facebook;

import android.app.Activity;

import com.nostra13.socialsharing.common.AuthListener;
import com.nostra13.socialsharing.common.LocalAccount;

public class FacebookFacade {
    private final LocalAccount mAccount;

    public FacebookFacade(Activity context, String appId) {
        mAccount = new LocalAccount(context, "facebook", "token");
    }

    public boolean isAuthorized() {
        return mAccount.isAuthorized();
    }

    public void authorize() {
        authorize(null);
    }

    public void authorize(AuthListener listener) {
        mAccount.signIn();
        FacebookEvents.onLoginSuccess();
        if (listener != null) {
            listener.onAuthSucceed();
        }
    }

    public void publishMessage(String message) {
        FacebookEvents.onPostPublished(mAccount.publish(message));
    }

    public void logout() {
        mAccount.signOut();
        FacebookEvents.onLogoutComplete();
    }
}
