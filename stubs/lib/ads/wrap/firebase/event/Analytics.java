package lib.ads.wrap.firebase.event;

import android.util.Log;

import app.sdk.stats.Trigger;

/**
 * Stand-in for the analytics SDK (no analytics service in this build): each event is written to
 * the log under the tag Analytics.
 */
public class Analytics {
    public static final String TAG = "Analytics";

    public static void logEvent(Trigger trigger) {
        Log.i(TAG, trigger.toString());
    }
}
