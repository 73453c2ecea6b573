package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;

/**
 * Stand-in for the OpenVPN engine's profile store (the engine is not part of this build): keeps
 * the profile that is about to be started.
 */
public class ProfileManager {
    public static VpnProfile temporaryProfile;

    public static void setTemporaryProfile(Context context, VpnProfile profile) {
        temporaryProfile = profile;
    }
}
