package de.blinkt.openvpn;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import openvpn.R;

/**
 * Stand-in for the OpenVPN engine's profile (the engine is not part of this build): what
 * ConfigParser read from a client config, plus the name and credentials the app adds.
 */
public class VpnProfile {
    public String mName;
    public String mProfileCreator;
    public String mUsername;
    public String mPassword;
    /** One entry per remote line: host, port and optional protocol, space separated. */
    public List<String> mRemotes = new ArrayList<>();
    /** The other directives with their arguments, and inline blocks by tag. */
    public Map<String, String> mOptions = new LinkedHashMap<>();

    /**
     * R.string.no_error_found when the profile can be started, else the string id of what is
     * wrong with it.
     */
    public int checkProfile(Context context) {
        if (mRemotes.isEmpty()) {
            return R.string.no_remote_defined;
        }
        return R.string.no_error_found;
    }

    @Override
    public String toString() {
        return "VpnProfile " + mName + " remotes=" + mRemotes + " options=" + mOptions.keySet();
    }
}
