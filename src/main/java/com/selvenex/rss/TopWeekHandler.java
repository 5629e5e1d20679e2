package com.selvenex.rss;

import com.selvenex.Constants.Programs;

/**
 * Top programs of the week, stored at "top/week" with their week's downloads.
 */
public class TopWeekHandler extends SPBaseHandler {
    public TopWeekHandler() {
        super("top/week", Programs.TAG, PROGRAM_FIELDS, Programs.Statistics.DOWNLOADS_WEEK);
    }
}
