/*
 * Stand-in for the social-sharing library's Twitter facade: Twitter's sign-in and posting are
 * not rebuilt. It signs in locally and keeps what it publishes in the "twitter" preferences,
 * telling TwitterEvents' listeners (see LocalFacade).
 */
package com.nostra13.socialsharing.twitter;

import android.app.Activity;

import com.nostra13.socialsharing.common.LocalFacade;

public class TwitterFacade extends LocalFacade {
    public TwitterFacade(Activity context, String consumerKey, String consumerSecret) {
        super(context, "twitter", TwitterEvents.EVENTS);
    }
}
