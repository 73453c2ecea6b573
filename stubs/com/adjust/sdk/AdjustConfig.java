/*
 * Keeps the settings in public fields; toString, which Adjust logs, leaves out the context and the
 * app token.
 */
package com.adjust.sdk;

import android.content.Context;

/**
 * Stand-in for the Adjust SDK (no attribution service in this build): the settings Adjust.onCreate
 * receives.
 */
public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    public Context context;
    public String appToken;
    public String environment;
    public LogLevel logLevel;
    public boolean sendInBackground;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setSendInBackground(boolean sendInBackground) {
        this.sendInBackground = sendInBackground;
    }

    @Override
    public String toString() {
        return environment + " logLevel=" + logLevel + " sendInBackground=" + sendInBackground;
    }
}
