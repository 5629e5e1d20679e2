/*
 * Part of the social-network stand-ins (Facebook, Twitter): their sign-in and posting are not
 * rebuilt. A facade signs in locally and keeps what it publishes (LocalAccount), telling the
 * network's registered listeners (EventRegistry).
 */
package com.nostra13.socialsharing.common;

import android.content.Context;

public class LocalFacade {
    private final LocalAccount mAccount;
    private final EventRegistry mEvents;

    protected LocalFacade(Context context, String preferences, EventRegistry events) {
        mAccount = new LocalAccount(context, preferences, "token");
        mEvents = events;
    }

    public boolean isAuthorized() {
        return mAccount.isAuthorized();
    }

    public void authorize() {
        authorize(null);
    }

    public void authorize(AuthListener listener) {
        mAccount.signIn();
        for (AuthListener registered : mEvents.auth) {
            registered.onAuthSucceed();
        }
        if (listener != null) {
            listener.onAuthSucceed();
        }
    }

    public void publishMessage(String message) {
        boolean published = mAccount.publish(message);
        for (PostListener registered : mEvents.post) {
            if (published) {
                registered.onPostPublished();
            } else {
                registered.onPostPublishingFailed();
            }
        }
    }

    public void logout() {
        mAccount.signOut();
        for (LogoutListener registered : mEvents.logout) {
            registered.onLogoutComplete();
        }
    }
}
