/*
 * Stand-in for the mobile-ffmpeg library's ExecuteCallback, written for this project (the library
 * is not served). FFmpeg.executeAsync hands it the return code of a finished command.
 */
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
