package app.base.common;

import android.app.Application;

/**
 * Holds the Application, set once when it is created.
 */
public class AppHolder {
    public static Application app;

    public static Application getApp() {
        return app;
    }

    public static void setApp(Application application) {
        app = application;
    }
}
