package com.app.weopined.stub;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * What the device gives the app, for the start command and the tests (stubs/): Robolectric stands
 * in for the device, so this sets what a phone has and a desktop JVM lacks (a Dalvik VM name, which
 * makes Retrofit deliver its callbacks on the main thread, and an ANDROID_ID), and runs one
 * stand-in server for the JVM, whose address the app reads from opined.base_url.
 */
public final class Host {

    private static StubServer server;

    private Host() {
    }

    /** Prepares the device and returns the stand-in server with fresh state. */
    public static StubServer prepare() throws IOException {
        System.setProperty("java.vm.name", "Dalvik");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // A device creates the manifest's content providers at the start; Picasso takes its context from one.
        Robolectric.setupContentProvider(PicassoProvider.class);
        if (server == null) {
            server = StubServer.start();
            System.setProperty("opined.base_url", server.baseUrl());
            System.setProperty("opined.news_base_url", server.baseUrl());
            System.setProperty("tenor.base_url", server.baseUrl() + "gif/");
        }
        server.reset();
        // ButterKnife ignores clicks until a message it posts on each click has run on the main
        // looper; a test that ends before that (its looper is cleared) would leave every later
        // ButterKnife click ignored.
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        // Material keeps the snackbar on show in a static; one left by an earlier test (its looper
        // cleared before it timed out) would hold every later snackbar back behind its dismissal.
        setStatic("com.google.android.material.snackbar.SnackbarManager", "snackbarManager", null);
        return server;
    }

    private static void setStatic(String type, String name, Object value) {
        try {
            java.lang.reflect.Field field = Class.forName(type).getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (the app's server answers arrive there). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
