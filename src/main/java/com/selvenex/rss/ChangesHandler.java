/*
 * Parses a change list into a map from file name to modification time: the name and time texts are
 * held until their file element ends, then stored as one entry.
 */
package com.selvenex.rss;

import com.selvenex.Constants.Changes;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the change list: each file element gives a file name and its modification time.
 */
public class ChangesHandler extends DefaultHandler {
    /**
     * Keeps entries in document order; a repeated name replaces its time but keeps its first
     * position.
     */
    private final Map<String, Long> mChanges = new LinkedHashMap<String, Long>();
    private final StringBuilder mText = new StringBuilder();
    private String mName;
    private String mTime;

    public Map<String, Long> getChanges() {
        return mChanges;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        mText.setLength(0);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // localName is empty when the parser is not namespace aware, so the qualified name is used
        // then.
        String name = localName.length() > 0 ? localName : qName;
        String text = mText.toString().trim();
        if (name.equals(Changes.NAME)) {
            mName = text;
        } else if (name.equals(Changes.MOD_TIME)) {
            mTime = text;
        } else if (name.equals(Changes.TAG)) {
            // A file element without a numeric time makes parseLong throw NumberFormatException,
            // which ends the parse.
            mChanges.put(mName, Long.parseLong(mTime));
            mName = null;
            mTime = null;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        mText.append(ch, start, length);
    }
}
