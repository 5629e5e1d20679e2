/*
 * Sets up the catalog parser for news: each feed element becomes a row at "news" with the six
 * listed fields.
 */
package com.selvenex.rss;

import com.selvenex.Constants.Feeds;

/**
 * News items, stored at "news".
 */
public class FeedsHandler extends SPBaseHandler {
    public FeedsHandler() {
        super("news", Feeds.TAG, new String[] { Feeds.TITLE, Feeds.SHORT_TEXT, Feeds.FULL_TEXT,
                Feeds.DATE_ADD, Feeds.ICON, Feeds.RESPONSES_COUNT });
    }
}
