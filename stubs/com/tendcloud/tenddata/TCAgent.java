package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for TalkingData analytics (nothing is sent anywhere): init starts a session for an app
 * and channel; when asked, uncaught exceptions are logged as crash reports for that session and
 * handed on to the handler that was there before.
 */
public class TCAgent {
    private static final String TAG = "TCAgent";
    public static boolean LOG_ON;
    private static String sAppId;
    private static String sChannelId;
    private static long sSessionStart;

    public static void init(Context context, String appId, String channelId) {
        sAppId = appId;
        sChannelId = channelId;
        sSessionStart = System.currentTimeMillis();
        if (LOG_ON) {
            Log.i(TAG, "session started: app " + appId + ", channel " + channelId + ", package " + context.getPackageName());
        }
    }

    public static void setReportUncaughtExceptions(boolean report) {
        if (!report) {
            return;
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Log.e(TAG, "crash report: app " + sAppId + ", channel " + sChannelId + ", thread " + thread.getName()
                    + ", " + (System.currentTimeMillis() - sSessionStart) + " ms into the session", e);
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }
}
