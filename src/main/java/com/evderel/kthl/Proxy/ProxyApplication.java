/*
 * Sets up process-wide services when the application starts: it publishes itself through
 * AppHolder, initialises the utility library, starts VpnInfoManager and configures Adjust
 * tracking. AppHolder must be set first, because SpUtils and other helpers read the Application
 * from it.
 */
package com.evderel.kthl.Proxy;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import app.adjust.AdjustSettings;
import app.adjust.AdjustTracker;
import app.base.common.AppHolder;
import app.proxy.ProxyBuildConfig;
import app.vpn.core.VpnInfoManager;

public class ProxyApplication extends Application {

    public static final String ADJUST_APP_TOKEN = "YOUR_ADJUST_APP_TOKEN";

    @Override
    public void onCreate() {
        super.onCreate();
        AppHolder.setApp(this);
        Utils.init(this);
        // EventBus registration, remote server list, black-app list and time options.
        VpnInfoManager.getInstance().init();
        AdjustTracker.init(new AdjustSettings.Builder(this, ProxyBuildConfig.DEBUG)
                .setAppToken(ADJUST_APP_TOKEN)
                .build());
    }
}
