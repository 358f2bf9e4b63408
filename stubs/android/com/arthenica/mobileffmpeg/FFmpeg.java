/*
 * Stand-in for the mobile-ffmpeg library's FFmpeg, written for this project (the library is not
 * served, and its builds are native Android code). executeAsync hands the same arguments to
 * Debian's ffmpeg program (/usr/bin/ffmpeg) on a thread of its own, logs its output, and passes its
 * exit code to the callback on the main thread. An interrupted wait stops the program and counts as
 * Config.RETURN_CODE_CANCEL.
 */
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {
    private static final String TAG = "mobile-ffmpeg";
    private static final String PROGRAM = "/usr/bin/ffmpeg";
    /** Returned when the program cannot be started at all. */
    private static final int RETURN_CODE_NOT_STARTED = 1;

    private static final AtomicLong executionIds = new AtomicLong();

    private FFmpeg() {
    }

    public static long executeAsync(String[] arguments, ExecuteCallback callback) {
        long executionId = executionIds.incrementAndGet();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int rc = execute(arguments);
            main.post(() -> callback.apply(executionId, rc));
        }, TAG).start();
        return executionId;
    }

    private static int execute(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add(PROGRAM);
        command.addAll(Arrays.asList(arguments));
        ProcessBuilder builder = new ProcessBuilder(command)
                .redirectErrorStream(true)
                .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
        int rc;
        Process process = null;
        try {
            process = builder.start();
            try (BufferedReader out = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = out.readLine()) != null) {
                    Log.i(TAG, line);
                }
            }
            rc = process.waitFor();
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            rc = Config.RETURN_CODE_CANCEL;
        } catch (IOException e) {
            Log.e(TAG, "Cannot run " + PROGRAM, e);
            if (process != null) {
                process.destroy();
            }
            rc = RETURN_CODE_NOT_STARTED;
        }
        return rc;
    }
}
