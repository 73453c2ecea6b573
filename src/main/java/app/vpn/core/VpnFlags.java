/*
 * Holds two process-wide static booleans, active and pending, both false until set; the setters
 * assign either value and the reset methods return them to false.
 */
package app.vpn.core;

/**
 * Global in-memory state flags for the VPN connection.
 */
public class VpnFlags {

    public static boolean active;
    public static boolean pending;

    public static boolean getActive() {
        return active;
    }

    public static boolean getPending() {
        return pending;
    }

    public static void setActive(boolean value) {
        active = value;
    }

    public static void setPending(boolean value) {
        pending = value;
    }

    public static void resetActive() {
        active = false;
    }

    public static void resetPending() {
        pending = false;
    }
}
