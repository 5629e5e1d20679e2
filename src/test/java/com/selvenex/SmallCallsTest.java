/*
 * Checks small Store helpers, the easing formulas and whitespace trimming against hand-worked
 * values.
 */
package com.selvenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.selvenex.core.Store;
import com.selvenex.views.multitouch.easing.Cubic;
import com.selvenex.views.multitouch.easing.Expo;
import com.selvenex.views.multitouch.easing.Quad;
import com.selvenex.views.soft.SoftDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SmallCallsTest {

    @Test
    public void storeHelpers() {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, Long> changes = new LinkedHashMap<String, Long>();
        changes.put("a.xml.gz", 100L);
        changes.put("b.xml.gz", 5L);
        // getUrls returns the names whose time changed since it last recorded them: first both,
        // then only a.xml.gz after its time moves from 100 to 150, then none.
        assertEquals("[a.xml.gz, b.xml.gz]", Store.getUrls(changes, context).toString());
        changes.put("a.xml.gz", 150L);
        assertEquals("[a.xml.gz]", Store.getUrls(changes, context).toString());
        assertEquals("[]", Store.getUrls(changes, context).toString());

        assertTrue(Store.getPush(context));
        assertEquals("en", Store.getLocale(context));
        assertFalse(Store.isPosted(context, 7));
        Store.addPosted(context, 7);
        assertTrue(Store.isPosted(context, 7));
        Store.clear(context);
        assertFalse(Store.isPosted(context, 7));
    }

    @Test
    public void easingCurvesAndItrim() {
        // These values match ease-out curves at t/d = 0.5: cubic gives 1 - 0.5³ = 0.875, expo 1 -
        // 2^-5 = 0.96875, quad 0.5·(2 - 0.5) = 0.75; expo past its duration is exactly 1.
        assertEquals(0.875f, Cubic.easeOut(1, 0, 1, 2), 1e-6f);
        assertEquals(0.96875f, Expo.easeOut(1, 2), 1e-6f);
        assertEquals(1f, Expo.easeOut(3, 2), 0f);
        assertEquals(0.75f, Quad.easeOut(1, 2), 1e-6f);
        // The run of three spaces shrinks to one, while the two spaces before the period are kept.
        assertEquals("a b  .", SoftDetailFragment.itrim("a   b  ."));
    }
}
