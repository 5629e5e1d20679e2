package com.selvenex.rss;

import com.selvenex.Constants.Programs;

/**
 * Top programs of all time, stored at "top/all".
 */
public class TopAllHandler extends SPBaseHandler {
    public TopAllHandler() {
        super("top/all", Programs.TAG, PROGRAM_FIELDS);
    }
}
