/*
 * Starts the Adjust SDK from an AdjustSettings object and reports ad revenue to it. init stores
 * the settings in a static field and builds an AdjustConfig for the sandbox or production
 * environment. It then starts the SDK and hooks the activity lifecycle so that each resume and
 * pause is forwarded. Each track method builds an AdjustAdRevenue under a fixed source string,
 * converts the amount and sends it.
 */
package app.adjust;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;

public class AdjustTracker {

    public static AdjustSettings settings;

    /**
     * A null argument clears the stored settings and returns before any SDK setup, so nothing is
     * started or registered.
     */
    public static void init(AdjustSettings adjustSettings) {
        settings = adjustSettings;
        if (settings == null) {
            return;
        }
        final String adjustEnv = settings.sandbox ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig adjustConfig = new AdjustConfig(settings.application, settings.appToken, adjustEnv);
        // ERROR is set first; sandbox runs replace it with WARN.
        adjustConfig.setLogLevel(LogLevel.ERROR);
        if (settings.sandbox) {
            adjustConfig.setLogLevel(LogLevel.WARN);
        }
        adjustConfig.setSendInBackground(true);
        Adjust.onCreate(adjustConfig);
        registerActivityCallbacks();
    }

    /**
     * Reads settings.application, so it needs an earlier init with non-null settings. Only resume
     * and pause reach the SDK; the other callbacks do nothing.
     */
    public static void registerActivityCallbacks() {
        settings.application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                Adjust.onResume();
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                Adjust.onPause();
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    /**
     * Converts micros to whole units: 2500000 micros becomes 2.5 in the given currency.
     */
    public static void trackAdMobRevenue(long revenueMicros, String currency) {
        AdjustAdRevenue adRevenue = new AdjustAdRevenue("admob_sdk");
        adRevenue.setRevenue(revenueMicros * 1.0d / 1e6, currency);
        Adjust.trackAdRevenue(adRevenue);
    }

    /**
     * The revenue is passed unchanged and always labelled USD, with the network, unit and
     * placement strings attached as given.
     */
    public static void trackApplovinRevenue(double revenue, String network, String adUnit, String placement) {
        AdjustAdRevenue adRevenue = new AdjustAdRevenue("applovin_max_sdk");
        adRevenue.setRevenue(revenue, "USD");
        adRevenue.setAdRevenueNetwork(network);
        adRevenue.setAdRevenueUnit(adUnit);
        adRevenue.setAdRevenuePlacement(placement);
        Adjust.trackAdRevenue(adRevenue);
    }

    /**
     * Parses the string and divides by 1000, so "12.5" becomes 0.0125 USD. A null or non-numeric
     * string makes Double.valueOf throw before anything is sent.
     */
    public static void trackTradPlusRevenue(String revenue, String network, String adUnit, String placement) {
        AdjustAdRevenue adRevenue = new AdjustAdRevenue("tradplus_sdk");
        adRevenue.setRevenue(Double.valueOf(revenue) * 1.0d / 1e3, "USD");
        adRevenue.setAdRevenueNetwork(network);
        adRevenue.setAdRevenueUnit(adUnit);
        adRevenue.setAdRevenuePlacement(placement);
        Adjust.trackAdRevenue(adRevenue);
    }
}
