/*
 * Stand-in for the social-sharing library's Twitter event registry: the listeners that screens add
 * while started, told of sign-in, posting and logout by TwitterFacade (see LocalFacade).
 */
package com.nostra13.socialsharing.twitter;

import com.nostra13.socialsharing.common.AuthListener;
import com.nostra13.socialsharing.common.EventRegistry;
import com.nostra13.socialsharing.common.LogoutListener;
import com.nostra13.socialsharing.common.PostListener;

public final class TwitterEvents {
    static final EventRegistry EVENTS = new EventRegistry();

    private TwitterEvents() {
    }

    public static void addAuthListener(AuthListener listener) { EVENTS.auth.add(listener); }

    public static void removeAuthListener(AuthListener listener) { EVENTS.auth.remove(listener); }

    public static void addPostListener(PostListener listener) { EVENTS.post.add(listener); }

    public static void removePostListener(PostListener listener) { EVENTS.post.remove(listener); }

    public static void addLogoutListener(LogoutListener listener) { EVENTS.logout.add(listener); }

    public static void removeLogoutListener(LogoutListener listener) { EVENTS.logout.remove(listener); }
}
