/*
 * Keeps static lists of sign-in, posting and logout listeners. When one of the on-methods runs, it
 * calls each listener of that kind in the order added, on the calling thread.
 */
package com.selvenex.share.vk;

import com.selvenex.share.common.AuthListener;
import com.selvenex.share.common.LogoutListener;
import com.selvenex.share.common.PostListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registry of VK listeners: screens add theirs while started, and the facade tells every
 * registered listener of sign-in, posting and logout.
 */
public final class VkontakteEvents {
    /**
     * Copy-on-write lists let listeners be added or removed from any thread, even from inside a
     * callback, without disturbing a dispatch already in progress.
     */
    private static final List<AuthListener> sAuthListeners = new CopyOnWriteArrayList<AuthListener>();
    private static final List<PostListener> sPostListeners = new CopyOnWriteArrayList<PostListener>();
    private static final List<LogoutListener> sLogoutListeners = new CopyOnWriteArrayList<LogoutListener>();

    /**
     * Only static members; never instantiated.
     */
    private VkontakteEvents() {
    }

    public static void addAuthListener(AuthListener listener) {
        // Adding the same listener twice makes it hear each event twice, and one remove drops only
        // one copy.
        sAuthListeners.add(listener);
    }

    public static void removeAuthListener(AuthListener listener) {
        sAuthListeners.remove(listener);
    }

    public static void addPostListener(PostListener listener) {
        sPostListeners.add(listener);
    }

    public static void removePostListener(PostListener listener) {
        sPostListeners.remove(listener);
    }

    public static void addLogoutListener(LogoutListener listener) {
        sLogoutListeners.add(listener);
    }

    public static void removeLogoutListener(LogoutListener listener) {
        sLogoutListeners.remove(listener);
    }

    public static void onAuthSucceed() {
        // Iterates a snapshot, so a listener removed during dispatch is still called this once,
        // and one that throws stops the rest.
        for (AuthListener listener : sAuthListeners) {
            listener.onAuthSucceed();
        }
    }

    public static void onPostPublished() {
        for (PostListener listener : sPostListeners) {
            listener.onPostPublished();
        }
    }

    public static void onPostPublishingFailed() {
        for (PostListener listener : sPostListeners) {
            listener.onPostPublishingFailed();
        }
    }

    public static void onLogoutComplete() {
        for (LogoutListener listener : sLogoutListeners) {
            listener.onLogoutComplete();
        }
    }
}
