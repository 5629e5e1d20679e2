package com.selvenex.rss;

import com.selvenex.Constants.Programs;

/**
 * Updated programs, stored at "programs" with update_soft = 1.
 */
public class UpdateProgramsHandler extends SPBaseHandler {
    public UpdateProgramsHandler() {
        super("programs", Programs.TAG, PROGRAM_FIELDS);
        putFixed(Programs.UPDATE, 1);
    }
}
