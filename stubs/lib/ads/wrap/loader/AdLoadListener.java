package lib.ads.wrap.loader;

/**
 * Stand-in for the ad SDK wrapper (no ad network in this build): what a preload reports. The
 * stand-in loaders only ever call onFailed.
 */
public interface AdLoadListener {
    void onLoaded(int code);

    void onFailed(int code, String errorInfo);
}
