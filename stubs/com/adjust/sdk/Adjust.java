package com.adjust.sdk;

import android.util.Log;

/**
 * Stand-in for the Adjust SDK (no attribution service in this build): it sends nothing and writes
 * each call to the log under the tag Adjust.
 */
public class Adjust {
    public static final String TAG = "Adjust";

    public static void onCreate(AdjustConfig config) {
        Log.i(TAG, "onCreate " + config);
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        Log.i(TAG, "trackAdRevenue " + adRevenue);
    }
}
