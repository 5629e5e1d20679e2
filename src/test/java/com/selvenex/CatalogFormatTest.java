/*
 * Feeds small XML strings through the catalog's SAX handlers and checks what they hand back.
 * TopWeekHandler reports its rows through a listener, one call per content path, so the test
 * records each call in the order it came. ChangesHandler instead builds a map of file name to
 * time, which is read once parsing ends.
 */
package com.selvenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentValues;
import android.util.Xml;

import com.selvenex.rss.ChangesHandler;
import com.selvenex.rss.SPBaseHandler;
import com.selvenex.rss.TopWeekHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CatalogFormatTest {

    private static void parse(String xml, org.xml.sax.ContentHandler handler) throws Exception {
        // Turns the XML into UTF-8 bytes and parses it with the same encoding, so the handler gets
        // the characters exactly as written.
        Xml.parse(new java.io.ByteArrayInputStream(xml.getBytes("UTF-8")), Xml.Encoding.UTF_8, handler);
    }

    @Test
    public void screenshotsFollowTheirProgramAndUnknownFieldsAreLeftOut() throws Exception {
        // A LinkedHashMap keeps the paths in the order the listener was called, and the key-set
        // check below depends on that order.
        final Map<String, ContentValues[]> parsed = new LinkedHashMap<String, ContentValues[]>();
        TopWeekHandler handler = new TopWeekHandler();
        handler.setListener(new SPBaseHandler.OnItemsParsedListener() {
            @Override
            public void onItemsParsed(String uri, ContentValues[] items) {
                parsed.put(uri, items);
            }
        });
        // The screenshot element comes before the id, yet the image row is still expected to carry
        // id 9. The spaces around the name are expected to be trimmed.
        parse("<c><soft><screenshot><small>s</small><big>b</big></screenshot><id>9</id>"
                + "<name> Chess </name><dloads_week>40</dloads_week><votes>3</votes></soft></c>", handler);

        assertEquals("[top/week, images]", parsed.keySet().toString());
        ContentValues program = parsed.get("top/week")[0];
        assertEquals("9", program.getAsString("_id"));
        assertEquals("Chess", program.getAsString("name"));
        assertEquals("40", program.getAsString("dloads_week"));
        assertFalse(program.containsKey("votes"));
        ContentValues image = parsed.get("images")[0];
        assertEquals("9", image.getAsString("_id"));
        assertEquals("b", image.getAsString("big"));

        ChangesHandler changes = new ChangesHandler();
        // The second file lists mod_time before name, and both orders are expected to give the
        // same pairs.
        parse("<changes><file><name>a.xml.gz</name><mod_time>12</mod_time></file>"
                + "<file><mod_time>30</mod_time><name>b.xml.gz</name></file></changes>", changes);
        assertEquals("{a.xml.gz=12, b.xml.gz=30}", changes.getChanges().toString());
    }
}
