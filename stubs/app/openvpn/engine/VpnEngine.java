package app.openvpn.engine;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import app.base.EventMessage;

/**
 * Stand-in for the OpenVPN engine's control (no tunnel is opened in this build): stop() reports
 * the state DISCONNECTED as event 100 after the call returns.
 */
public class VpnEngine {

    public static void stop() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EventMessage(100, "DISCONNECTED"));
            }
        });
    }
}
