package lib.ads.wrap.loader;

/**
 * Stand-in for the ad SDK wrapper (no ad network in this build): what a shown ad reports. The
 * stand-in loaders only ever call onError.
 */
public interface AdCallback {
    void onShow();

    void onClick();

    void onClose();

    void onError(String message);
}
