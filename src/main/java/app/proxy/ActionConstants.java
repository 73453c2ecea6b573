/*
 * Shared integer result codes 500 to 502 and an action string for the first open.
 */
package app.proxy;

public class ActionConstants {

    public static final int result500 = 500;
    public static final int result501 = 501;
    public static final int result502 = 502;

    public static final String firstOpenAction = "ACTION_FIRST_OPEN";

}
