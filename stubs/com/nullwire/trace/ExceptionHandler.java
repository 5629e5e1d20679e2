/*
 * Stand-in for the nullwire crash-report client, whose report server is not here. It keeps the
 * trace of an uncaught exception in a file of the app's files dir, then hands the exception on to
 * the handler that was there before. It sends nothing.
 */
package com.nullwire.trace;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public final class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final File mDir;
    private final Thread.UncaughtExceptionHandler mPrevious;

    private ExceptionHandler(File dir, Thread.UncaughtExceptionHandler previous) {
        mDir = dir;
        mPrevious = previous;
    }

    /**
     * Installs the handler once; the report url is kept by no one, since nothing is sent.
     */
    public static void register(Context context, String url) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(context.getFilesDir(), current));
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        try {
            PrintWriter out = new PrintWriter(new FileWriter(
                    new File(mDir, System.currentTimeMillis() + ".stacktrace")));
            error.printStackTrace(out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mPrevious != null) {
            mPrevious.uncaughtException(thread, error);
        }
    }
}
