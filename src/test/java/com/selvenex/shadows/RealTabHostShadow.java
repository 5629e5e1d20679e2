package com.selvenex.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets TabHost's real code run (Robolectric's shadow only records tabs). */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {
}
