package com.common.ui.utils;

import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

public class WindowUtils {

    /**
     * The window draws the status bar background itself, as a transparent bar over the window's
     * own background.
     */
    public static void setupWindow(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * The content is resized, not panned, when the soft keyboard opens.
     */
    public static void adjustWindow(Window window) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
