package com.selvenex.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Lets TabSpec's real code run, together with RealTabHostShadow. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpecShadow {
}
