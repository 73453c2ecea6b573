package lib.ads.wrap.loader;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ad SDK wrapper's splash ads (no ad network in this build): nothing is ever
 * loaded or shown; see NoAds.
 */
public class SplashAdLoader {

    public static void show(Activity activity, String placement, boolean awake, AdCallback callback) {
        NoAds.showFails("splash", placement, callback);
    }

    public static int preload(Context context, AdLoadListener listener) {
        return NoAds.preloadFails(listener);
    }

    public static boolean isLoaded() {
        return false;
    }
}
