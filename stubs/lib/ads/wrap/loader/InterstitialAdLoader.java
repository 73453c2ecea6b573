package lib.ads.wrap.loader;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ad SDK wrapper's interstitial ads (no ad network in this build): nothing is
 * ever shown; see NoAds.
 */
public class InterstitialAdLoader {

    public static void show(Activity activity, String placement, boolean allowed, AdCallback callback) {
        NoAds.showFails("interstitial", placement, callback);
    }

    public static int preload(Context context, AdLoadListener listener) {
        return NoAds.preloadFails(listener);
    }

    public static boolean isAdShowing() {
        return false;
    }
}
