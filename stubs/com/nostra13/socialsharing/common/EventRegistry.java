/*
 * Part of the social-network stand-ins (Facebook, Twitter): one network's registered listeners,
 * told of sign-in, posting and logout by its stand-in facade (LocalFacade).
 */
package com.nostra13.socialsharing.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventRegistry {
    public final List<AuthListener> auth = new CopyOnWriteArrayList<AuthListener>();
    public final List<PostListener> post = new CopyOnWriteArrayList<PostListener>();
    public final List<LogoutListener> logout = new CopyOnWriteArrayList<LogoutListener>();
}
