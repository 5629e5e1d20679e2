package com.selvenex.rss;

import com.selvenex.Constants.Programs;

/**
 * Top programs of the day, stored at "top/day".
 */
public class TopDayHandler extends SPBaseHandler {
    public TopDayHandler() {
        super("top/day", Programs.TAG, PROGRAM_FIELDS);
    }
}
