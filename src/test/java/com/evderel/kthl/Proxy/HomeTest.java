package com.evderel.kthl.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import com.evderel.kthl.Proxy.ui.activity.FailedPageActivity;
import com.evderel.kthl.Proxy.ui.activity.SucceededPageActivity;
import com.third.niubility.proxy.R;

import app.utils.core.common.AppState;
import app.vpn.core.VpnInfoManager;
import de.blinkt.openvpn.core.ProfileManager;
import openvpn.OpenVpnApi;

/** Connect, disconnect and connect failure, from the home screen. */
public class HomeTest extends AppCase {
    HomePageActivity home;

    @Before
    public void homeIsOpen() {
        home = openHome();
        // Cleared so that each test sees only the profile its own connect builds.
        ProfileManager.temporaryProfile = null;
    }

    static TextView dialogText(int id) {
        // Dialog controls are reached through the latest shown dialog, because the dialogs are not
        // bound on the activity.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    void connect() {
        tap(home.vpnHome.connectView);
        // Connecting asks for confirmation first, and tv_sure is the confirm button.
        tap(dialogText(R.id.tv_sure));
        allowVpnIfAsked(home);
    }

    @Test
    public void connectReachesTheSucceededPage() {
        connect();
        assertEquals(home.getString(R.string.connected), home.stateVpn.getText().toString());
        assertEquals("New York", home.ServiceName.getText().toString());
        assertEquals(View.VISIBLE, home.chronometer.getVisibility());
        assertEquals(View.VISIBLE, home.vpnHome.connectedLayout.getVisibility());
        assertTrue(VpnInfoManager.getInstance().isConnected());
        // nextStarted also takes this intent off the queue, so a later call sees only pages opened
        // after it.
        assertEquals(SucceededPageActivity.class.getName(), nextStarted());
        // The template's remote line gave way to one line per address of the server.
        assertEquals(Arrays.asList("203.0.113.11 1194", "203.0.113.12 1194"), ProfileManager.temporaryProfile.mRemotes);
    }

    @Test
    public void disconnectReachesTheFailedPage() {
        connect();
        // Takes the succeeded page off the queue, so the final check sees only what the disconnect
        // opens.
        nextStarted();
        // Tapping the connected layout asks to confirm the disconnect instead of stopping at once.
        tap(home.vpnHome.connectedLayout);
        assertEquals(home.getString(R.string.tx_disconnect_tips), dialogText(R.id.tv_tips).getText().toString());
        tap(dialogText(R.id.tv_sure));
        assertEquals(home.getString(R.string.connect), home.stateVpn.getText().toString());
        // Once disconnected, the server label goes back to the auto-select text.
        assertEquals(home.getString(R.string.tx_home_auto_select), home.ServiceName.getText().toString());
        assertEquals(View.VISIBLE, home.vpnHome.connectView.getVisibility());
        assertTrue(VpnInfoManager.getInstance().isDisconnected());
        assertEquals(FailedPageActivity.class.getName(), nextStarted());
    }

    @Test
    public void reconnectingUntilNoAddressIsLeftShowsTheFailureDialog() {
        connect();
        nextStarted();
        // New York has two addresses: the first RECONNECTING only shows the connecting state.
        engineReports("RECONNECTING");
        assertEquals(home.getString(R.string.connecting), home.stateVpn.getText().toString());
        // The second RECONNECTING uses up the last address, so the state turns to disconnected and
        // the failure dialog is shown.
        engineReports("RECONNECTING");
        // This extra idle lets the posted work that shows the dialog run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.tx_connect_fail_tips), dialogText(R.id.tv_tips).getText().toString());
        assertTrue(VpnInfoManager.getInstance().isDisconnected());
        // This failure opens no page; the dialog takes its place.
        assertNull(nextStarted());

        // Cancel on this failure dialog brings the manager back to the connected state.
        tap(dialogText(R.id.tv_cancel));
        assertTrue(VpnInfoManager.getInstance().isConnected());
    }

    @Test
    public void noConnectionWithinTwentySecondsShowsTheFailureDialog() {
        connect();
        // WAIT keeps the connection pending, so only the twenty-second timeout can end it.
        engineReports("WAIT");
        // After 19 s the timeout has not fired yet; 1.1 s more passes the 20 s mark.
        idleFor(19_000);
        assertFalse(VpnInfoManager.getInstance().isDisconnected());
        idleFor(1_100);
        assertEquals(home.getString(R.string.tx_connect_fail_tips), dialogText(R.id.tv_tips).getText().toString());
        assertTrue(VpnInfoManager.getInstance().isDisconnected());
        // Confirming the failure dialog opens the server list so that another server can be
        // picked.
        tap(dialogText(R.id.tv_sure));
        assertEquals(com.evderel.kthl.Proxy.ui.activity.ChoiceListPageActivity.class.getName(), nextStarted());
    }

    @Test
    public void configsThatFailTheirCheckNeverStart() {
        try {
            // The config check runs before any profile is stored, so both bad configs leave
            // temporaryProfile null and the state disconnected.
            OpenVpnApi.startVpn(home, "client\n# no remote here\ndev tun\n", "x");
            fail();
        } catch (RemoteException e) {
            assertEquals(home.getString(R.string.no_remote_defined), e.getMessage());
        }
        try {
            // A <ca> block without its closing tag fails with a message that names the tag.
            OpenVpnApi.startVpn(home, "remote 203.0.113.1 1194\n<ca>\nunclosed\n", "x");
            fail();
        } catch (RemoteException e) {
            assertEquals("<ca> is not closed", e.getMessage());
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ProfileManager.temporaryProfile);
        assertTrue(VpnInfoManager.getInstance().isDisconnected());
    }

    @Test
    public void anyTapShowsTheExitDialogWhileAnExitIsNeeded() {
        // Set directly here; the reset in AppCase puts it back to false after the test.
        AppState.exitNeeded = true;
        // main_setting is used as an ordinary tap, and nextStarted stays null because the exit
        // dialog takes the tap instead.
        tap(home.findViewById(R.id.main_setting));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.btn_exit_ok).isShown());
        assertNull(nextStarted());
    }
}
