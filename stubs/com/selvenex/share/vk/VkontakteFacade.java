/*
 * Stand-in for the client of VK's sign-in and wall posting, which are not rebuilt. It signs in
 * locally, keeping its token under the preferences that views.share.Constants.Preferences names,
 * keeps what it publishes (LocalAccount), and tells VkontakteEvents' listeners.
 */
package com.selvenex.share.vk;

import android.app.Activity;

import com.nostra13.socialsharing.common.LocalAccount;
import com.selvenex.share.common.AuthListener;
import com.selvenex.views.share.Constants;

public class VkontakteFacade {
    private final LocalAccount mAccount;

    public VkontakteFacade(Activity context, String appId) {
        mAccount = new LocalAccount(context, Constants.Preferences.VKONTAKTE_KEY,
                Constants.Preferences.VKONTAKTE_TOKEN);
    }

    public boolean isAuthorized() {
        return mAccount.isAuthorized();
    }

    public void authorize() {
        authorize(null);
    }

    public void authorize(AuthListener listener) {
        mAccount.signIn();
        VkontakteEvents.onAuthSucceed();
        if (listener != null) {
            listener.onAuthSucceed();
        }
    }

    public void publishMessage(String message) {
        if (mAccount.publish(message)) {
            VkontakteEvents.onPostPublished();
        } else {
            VkontakteEvents.onPostPublishingFailed();
        }
    }

    public void logout() {
        mAccount.signOut();
        VkontakteEvents.onLogoutComplete();
    }
}
