package de.blinkt.openvpn.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import app.base.EventMessage;
import de.blinkt.openvpn.VpnProfile;

/**
 * Stand-in for the device part of the OpenVPN engine (no tunnel is opened in this build): after
 * the call returns it reports the states WAIT, AUTH and CONNECTED, each as event 100, as the
 * engine does when a connection comes up.
 */
public class VPNLaunchHelper {
    public static final String TAG = "VPNLaunchHelper";

    public static void startOpenVpn(final VpnProfile profile, Context context) {
        Log.i(TAG, "starting " + profile);
        Handler main = new Handler(Looper.getMainLooper());
        for (final String state : new String[]{"WAIT", "AUTH", "CONNECTED"}) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new EventMessage(100, state));
                }
            });
        }
    }
}
