package com.selvenex.rss;

import com.selvenex.Constants.Programs;

/**
 * New programs, stored at "programs" with new_soft = 1.
 */
public class NewProgramsHandler extends SPBaseHandler {
    public NewProgramsHandler() {
        super("programs", Programs.TAG, PROGRAM_FIELDS);
        putFixed(Programs.NEW, 1);
    }
}
