/*
 * Stand-in for the social-sharing library's Facebook event registry: listeners added while a screen is
 * started, told of sign-in, posting and logout by the Facebook stand-in facade.
 */
package com.nostra13.socialsharing.facebook;

import com.nostra13.socialsharing.common.AuthListener;
import com.nostra13.socialsharing.common.LogoutListener;
import com.nostra13.socialsharing.common.PostListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FacebookEvents {
    private static final List<AuthListener> sAuth = new CopyOnWriteArrayList<AuthListener>();
    private static final List<PostListener> sPost = new CopyOnWriteArrayList<PostListener>();
    private static final List<LogoutListener> sLogout = new CopyOnWriteArrayList<LogoutListener>();

    private FacebookEvents() {
    }

    public static void addAuthListener(AuthListener listener) { sAuth.add(listener); }

    public static void removeAuthListener(AuthListener listener) { sAuth.remove(listener); }

    public static void addPostListener(PostListener listener) { sPost.add(listener); }

    public static void removePostListener(PostListener listener) { sPost.remove(listener); }

    public static void addLogoutListener(LogoutListener listener) { sLogout.add(listener); }

    public static void removeLogoutListener(LogoutListener listener) { sLogout.remove(listener); }

    static void onLoginSuccess() {
        for (AuthListener listener : sAuth) listener.onAuthSucceed();
    }

    static void onPostPublished(boolean published) {
        for (PostListener listener : sPost) {
            if (published) listener.onPostPublished(); else listener.onPostPublishingFailed();
        }
    }

    static void onLogoutComplete() {
        for (LogoutListener listener : sLogout) listener.onLogoutComplete();
    }
}
