/*
 * Stand-in for the mobile-ffmpeg library's Config, written for this project (the library is not
 * served). Holds the return codes that FFmpeg.executeAsync reports.
 */
package com.arthenica.mobileffmpeg;

public class Config {
    /** The command finished without error. */
    public static final int RETURN_CODE_SUCCESS = 0;
    /** The command was cancelled (ffmpeg's own exit code when it is interrupted). */
    public static final int RETURN_CODE_CANCEL = 255;

    private Config() {
    }
}
