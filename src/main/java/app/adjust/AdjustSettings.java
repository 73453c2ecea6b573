/*
 * Carries what AdjustTracker.init reads: the Application, the app token and a sandbox flag. The
 * nested Builder fills one instance, and build returns that same object.
 */
package app.adjust;

import android.app.Application;

public class AdjustSettings {
    public static class Builder {
        public AdjustSettings settings;
        public Builder(Application application, boolean sandbox) {
            settings = new AdjustSettings();
            settings.application = application;
            settings.sandbox = sandbox;
        }

        public Builder setAppToken(String appToken) {
            settings.appToken = appToken;
            return this;
        }

        public AdjustSettings build() {
            return settings;
        }
    }
    public Application application;
    public String appToken;
    /**
     * The Builder's constructor always overwrites this default.
     */
    public boolean sandbox = false;
}
