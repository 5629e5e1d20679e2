package com.selvenex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import updateserver.UpdateServer;

/** What the Android host does that Robolectric leaves to the test: running services, waiting. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the update server stand-in on a folder and points HTTP at it. */
    public static UpdateServer serve(java.io.File folder) throws Exception {
        UpdateServer server = UpdateServer.start(folder, 0);
        server.useAsProxy();
        return server;
    }

    /** Runs every service start the app asked for, as Android would; returns how many ran. */
    public static int runStartedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int count = 0;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Intent explicit = new Intent(intent).setClass(app, SPService.class);
            Robolectric.buildService(SPService.class, explicit).create().startCommand(0, ++count);
        }
        return count;
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds; its clock moves on
     * with real time, so delayed work (a loader's update throttle) runs too.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

}
