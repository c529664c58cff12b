package com.elnelor.phones;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.StandInServer;

/** What the tests and the start share: a fresh stand-in server, and waiting on the app's threads. */
public final class TestApp {
    public static StandInServer server;

    /** Starts a server with the data file's contents and points the app at it. */
    public static StandInServer startServer() throws Exception {
        // Only one server runs at a time; a later call stops the one kept in the static field
        // before starting another.
        if (server != null) server.stop();
        server = new StandInServer("YOUR_API_KEY", "YOUR_REQUEST_ENCRYPTION_KEY", Path.of("stubs/backend/data.json"));
        System.setProperty("api.url", server.start(0));
        return server;
    }

    /** Runs the main looper (its clock too) until the condition holds; fails after ten seconds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of a 20 ms sleep give about ten seconds of real waiting. The looper clock
        // moves 100 ms per round, 50 s in all. The sleep lets other threads run.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
