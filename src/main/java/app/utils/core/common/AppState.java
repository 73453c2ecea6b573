package app.utils.core.common;

/**
 * App-wide state. exitNeeded is false unless something sets it; while it is true, home answers
 * every tap with the exit dialog.
 */
public class AppState {
    public static boolean exitNeeded = false;

    public static boolean isExitNeeded() {
        return exitNeeded;
    }
}
