package lib.ads.wrap.loader;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the ad SDK wrapper (no ad network in this build): no ad ever loads. Each request is
 * written to the log under the tag Ads, and every show and preload reports its failure on the main
 * thread, after the call has returned.
 */
class NoAds {
    static final String TAG = "Ads";
    static final int NO_FILL = 0;
    static final String MESSAGE = "no ad network in this build";

    static void showFails(String kind, String placement, final AdCallback callback) {
        Log.i(TAG, kind + " " + placement);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(MESSAGE);
            }
        });
    }

    static int preloadFails(final AdLoadListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(NO_FILL, MESSAGE);
                }
            });
        }
        return NO_FILL;
    }
}
