package lib.ads.wrap.loader;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK wrapper's native ads (no ad network in this build): the container stays
 * empty; see NoAds.
 */
public class NativeAdLoader {

    public static void show(Activity activity, ViewGroup container, String placement, boolean first, AdCallback callback) {
        NoAds.showFails("native", placement, callback);
    }

    public static int preload(Context context, AdLoadListener listener) {
        return NoAds.preloadFails(listener);
    }
}
