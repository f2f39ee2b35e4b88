/*
 * Stand-in for Flurry Analytics' FlurryAgent (com.flurry.android.FlurryAgent): a plain analytics stand-in
 * that sends nothing anywhere; each event logged after init is written to the Android log (tag
 * "FlurryAgent") with its parameters and the app's version name. Not the Flurry SDK.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.Map;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    private static String apiKey;
    private static String versionName;

    private FlurryAgent() {
    }

    public static synchronized void init(Context context, String apiKey) {
        FlurryAgent.apiKey = apiKey;
    }

    /**
     * The stand-in collects no crashes, so there is nothing to switch on or off.
     */
    public static void setCaptureUncaughtExceptions(boolean capture) {
    }

    public static synchronized void setVersionName(String versionName) {
        FlurryAgent.versionName = versionName;
    }

    public static void logEvent(String eventId) {
        record("event", eventId, Collections.<String, String>emptyMap());
    }

    public static void logEvent(String eventId, boolean timed) {
        record(timed ? "timed event" : "event", eventId, Collections.<String, String>emptyMap());
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        record("event", eventId, parameters);
    }

    public static void endTimedEvent(String eventId, Map<String, String> parameters) {
        record("end of timed event", eventId, parameters);
    }

    /**
     * Events logged before init are dropped, as no session exists to hold them.
     */
    private static synchronized void record(String kind, String eventId, Map<String, String> parameters) {
        if (apiKey == null) {
            Log.w(TAG, "not initialised, dropped " + kind + " " + eventId);
            return;
        }
        Log.i(TAG, kind + " " + eventId + " " + parameters + " (version " + versionName + ")");
    }
}
