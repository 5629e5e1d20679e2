/*
 * Replaces Robolectric's service-intent check on the context, so whether an implicit intent is
 * accepted depends on the app's targetSdkVersion.
 */
package com.selvenex.shadows;

import android.content.Intent;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/** Keeps Android's rule: implicit service intents are refused only from targetSdk 21 on. */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ImplicitServiceShadow extends ShadowContextImpl {
    @Implementation
    @Override
    protected void validateServiceIntent(Intent service) {
        // An intent with only an action, like a LOAD_TOP request, passes below API 21 (LOLLIPOP);
        // an intent naming a component or a package passes at any level.
        if (service.getComponent() == null && service.getPackage() == null
                && RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion
                        >= Build.VERSION_CODES.LOLLIPOP) {
            throw new IllegalArgumentException("Service Intent must be explicit: " + service);
        }
    }
}
