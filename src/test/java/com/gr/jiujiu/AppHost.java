package com.gr.jiujiu;

import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: starts the backend stand-in on the port the build's settings name, and lets answers arrive. */
public final class AppHost {

    private AppHost() {
    }

    public static void start() {
        backend.Backend.start(Integer.getInteger("backend.port", 18089));
    }

    /** Runs the main looper for up to ms milliseconds, so that Volley's answers reach the screens. */
    public static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
