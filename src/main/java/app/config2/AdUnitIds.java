/*
 * Holds three ad unit id strings, for reward, native and interstitial ads.
 */
package app.config2;

public class AdUnitIds {
    public static final String adUnitReward = "YOUR_AD_UNIT_ID_3";
    public static final String adUnitNative = "YOUR_AD_UNIT_ID_2";
    public static final String adUnitInterstitial = "YOUR_AD_UNIT_ID_1";
}
