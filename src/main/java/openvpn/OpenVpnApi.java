/*
 * Starts an OpenVPN connection from configuration text. Both public entry points reject an empty
 * config, then delegate to startVpnInternal. That method parses the text into a VpnProfile, names
 * it and validates it, attaches credentials, registers it as a temporary profile, and launches it.
 * Every failure reaches the caller as RemoteException.
 */
package openvpn;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VPNLaunchHelper;

import java.io.IOException;
import java.io.StringReader;

public class OpenVpnApi {

	public static final String TAG = "OpenVpnApi";

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	public static void startVpn(Context context, String strConfig, String name) throws RemoteException {
		if (TextUtils.isEmpty(strConfig))
			throw new RemoteException("config is empty");

		startVpnInternal(context, strConfig, name, "", "");
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	public static void startVpnWithCredentials(Context context, String strConfig, String name, String username, String password) throws RemoteException {
		if (TextUtils.isEmpty(strConfig))
			throw new RemoteException("config is empty");

		startVpnInternal(context, strConfig, name, username, password);
	}

	/** 启动VPN连接 **/
	public static void startVpnInternal(Context context, String mStrProfileContent, String mName, String mUsername, String mPassword) throws RemoteException {

		ConfigParser cp = new ConfigParser();
		try {
			cp.parseConfig(new StringReader(mStrProfileContent));
			VpnProfile vp = cp.convertProfile();
			Log.d(TAG, "startVpnInternal: ==============" + cp + "\n" + vp);
			vp.mName = mName;
			// checkProfile returns a string resource id. Any id other than no_error_found is
			// looked up again to build the exception message, so an invalid profile is never
			// launched.
			if (vp.checkProfile(context) != R.string.no_error_found)
				throw new RemoteException(context.getString(vp.checkProfile(context)));

			// Credentials and creator are set only after validation passes, just before the
			// profile is handed over.
			vp.mProfileCreator = context.getPackageName();
			vp.mUsername = mUsername;
			vp.mPassword = mPassword;
			ProfileManager.setTemporaryProfile(context, vp);
			VPNLaunchHelper.startOpenVpn(vp, context);
		} catch (IOException | ConfigParser.ConfigParseError e) {
			// Parse and IO errors are rethrown with only their message, so callers handle a single
			// exception type.
			throw new RemoteException(e.getMessage());
		}
	}

}
