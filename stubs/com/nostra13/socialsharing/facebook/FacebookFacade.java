/*
 * Stand-in for the social-sharing library's Facebook facade: Facebook's sign-in and posting are
 * not rebuilt. It signs in locally and keeps what it publishes in the "facebook" preferences,
 * telling FacebookEvents' listeners (see LocalFacade).
 */
package com.nostra13.socialsharing.facebook;

import android.app.Activity;

import com.nostra13.socialsharing.common.LocalFacade;

public class FacebookFacade extends LocalFacade {
    public FacebookFacade(Activity context, String appId) {
        super(context, "facebook", FacebookEvents.EVENTS);
    }
}
