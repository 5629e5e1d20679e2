package com.selvenex.rss;

import com.selvenex.Constants.Programs;

/**
 * Top programs of the month, stored at "top/month" with their month's downloads.
 */
public class TopMonthHandler extends SPBaseHandler {
    public TopMonthHandler() {
        super("top/month", Programs.TAG, PROGRAM_FIELDS, Programs.Statistics.DOWNLOADS_MONTH);
    }
}
