/*
 * Lists servers in two recycler views, one fed from ServerListHolder's frequent list and one from
 * its location list, and lets the user switch the current VPN server. An EventBus message with
 * code 103 carrying a ServerInfo opens a confirm dialog. Confirming asks VpnInfoManager to prepare
 * the VPN service, and the switch then happens either at once or after the permission result
 * arrives in onActivityResult. Code 502 re-marks which row matches the current server. The refresh
 * icon spins and asks RemoteServerWorker for new servers.
 */
package com.evderel.kthl.Proxy.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.jalmezo.vpn.commlib.base.BaseActivity;
import com.third.niubility.proxy.R;

import de.blinkt.openvpn.bean.ServerInfo;

import androidx.annotation.Nullable;

import lib.ads.wrap.firebase.event.Analytics;
import app.base.EventMessage;
import app.commui.base.core.common.CommonDialog;
import app.proxy.track.TrackEvents;
import app.config2.ClickThrottle;
import app.config2.RemoteServerWorker;
import app.proxy.ui.adapter.ServerAdAdapter;
import app.proxy.ui.adapter.ServerListAdapter;
import app.vpn.core.ServerListHolder;
import app.vpn.core.VpnFlags;
import app.vpn.core.VpnInfoManager;

import org.greenrobot.eventbus.EventBus;

public class ChoiceListPageActivity extends BaseActivity {
    /**
     * It is static, so it lasts across activity instances in the process; onResume logs the
     * initial-view event on the first resume and the repeat event on every later one.
     */
    public static boolean firstResume = true;
    @BindView(R.id.recycle_busy_server)
    public RecyclerView recycle_busy_server;
    @BindView(R.id.recycle_free_server)
    public RecyclerView recycle_free_server;
    @BindView(R.id.iv_right)
    public ImageView iv_right;
    public ServerAdAdapter locationServerAdapter;
    public ServerListAdapter frequentServerAdapter;
    /**
     * Set from the last code-103 payload; connectSelectedServer dereferences it, so it must be
     * non-null before confirm or the permission result reaches that method.
     */
    public ServerInfo selectedServer;


    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_list_page;
    }

    @Override
    public void initData() {

    }

    @Override
    public void preInit() {
        super.preInit();

    }

    @Override
    public void onReceiveEvent(EventMessage eventMessage) {
        super.onReceiveEvent(eventMessage);
        // A null payload is ignored, so no dialog opens and the flags are left alone.
        if (eventMessage.getCode() == 103) {
            selectedServer = (ServerInfo) eventMessage.getData();
            if (selectedServer == null) {
                return;
            }
            // The active flag is reset before the dialog is shown, even if the user later cancels.
            VpnFlags.resetActive();
            showConnectDialog();
        } else if (502 == eventMessage.getCode()) {
            syncSelectedServers();
        }
    }

    /**
     * For each non-null list, entries are compared in order with VpnInfoManager's current server
     * using isSame, and isSelect is set on the first match and cleared on each entry checked
     * before it. The list is then passed to its adapter. For example, if the current server is the
     * third frequent entry, entries one and two get false and entry three gets true. A null list
     * is skipped and its adapter is not updated.
     */
    public void syncSelectedServers() {
        if (ServerListHolder.get().frequentServers != null) {
            for (ServerInfo serverInfo : ServerListHolder.get().frequentServers) {
                if (serverInfo.isSame(VpnInfoManager.getInstance().getCurrentServer())) {
                    serverInfo.isSelect = true;
                    break;
                } else {
                    serverInfo.isSelect = false;
                }
            }
            frequentServerAdapter.setServerList(ServerListHolder.get().frequentServers);
        }
        if (ServerListHolder.get().locationServers != null) {
            for (ServerInfo serverInfo : ServerListHolder.get().locationServers) {
                if (serverInfo.isSame(VpnInfoManager.getInstance().getCurrentServer())) {
                    serverInfo.isSelect = true;
                    break;
                } else {
                    serverInfo.isSelect = false;
                }
            }
            locationServerAdapter.setServerList(ServerListHolder.get().locationServers);
        }
    }

    /**
     * Builds the confirm dialog as an anonymous CommonDialog. Because touches outside are ignored,
     * the user must press cancel, which only dismisses, or confirm.
     */
    public void showConnectDialog() {
        Dialog dialog = new CommonDialog(this) {
            @Override
            public int getLayoutId() {
                return R.layout.dialog_connect_vpn;
            }

            @Override
            public void initView() {
                TextView tv_cancel = findViewById(R.id.tv_cancel);
                TextView tv_sure = findViewById(R.id.tv_sure);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        // When prepareVpnService returns false, the connection goes ahead only
                        // from onActivityResult with request code FLAG_PREPARE and RESULT_OK.
                        if (VpnInfoManager.getInstance().prepareVpnService(ChoiceListPageActivity.this)) {
                            connectSelectedServer();
                        }
                    }
                });
            }

        };
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Moves the selection flag from the old current server to selectedServer, stores the new
     * server in VpnInfoManager, posts code 102 and closes the screen. getCurrentServer is
     * dereferenced without a check, so a current server must already exist.
     */
    public void connectSelectedServer() {
        VpnInfoManager.getInstance().getCurrentServer().isSelect = false;
        selectedServer.isSelect = true;
        VpnInfoManager.getInstance().setCurrentServer(selectedServer);
        EventBus.getDefault().post(new EventMessage(102));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code FLAG_PREPARE is handled. Any result other than RESULT_OK shows a toast
        // and leaves the current server as it was.
        if (requestCode == VpnInfoManager.FLAG_PREPARE) {
            if (resultCode == Activity.RESULT_OK) {
                connectSelectedServer();
            } else {
                ToastUtils.showShort("Permission Deny !! ");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back posts code 5 with a main-function tag before finishing.
        EventBus.getDefault().post(new EventMessage(5, "MAIN_FUN_TYPE_SELECT_SERVER"));
        finish();
    }

    @Override
    public void initView() {

        // Frequent servers go to the busy_server view, and location servers go through the
        // ad-capable adapter to the free_server view.
        frequentServerAdapter = new ServerListAdapter(this);
        locationServerAdapter = new ServerAdAdapter(this);
        recycle_busy_server.setAdapter(frequentServerAdapter);
        recycle_free_server.setAdapter(locationServerAdapter);
        recycle_free_server.setLayoutManager(new LinearLayoutManager(this));
        recycle_busy_server.setLayoutManager(new LinearLayoutManager(this));
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap within 2000 ms of the previous one, as ClickThrottle judges it, is
                // dropped, so spins and fetches do not stack.
                if (ClickThrottle.isFastClickWithin(2000L)) {
                    return;
                }
                // One turn from 0 to 359 degrees about the icon's own centre (pivot 0.5, 0.5),
                // lasting 1000 ms and not repeated.
                RotateAnimation rotateAnimation = new RotateAnimation(0f, +359f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(1000);
                rotateAnimation.setRepeatCount(0);
                v.startAnimation(rotateAnimation);
                RemoteServerWorker.fetchRemoteServers();
            }
        });
        // Has to run after both adapters are created, because it calls setServerList on each of them.
        syncSelectedServers();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ads in the location adapter are switched off while the screen is paused and back on in
        // onResume.
        locationServerAdapter.setAdEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        locationServerAdapter.setAdEnabled(true);
        if (firstResume) {
            firstResume = false;
            Analytics.logEvent(TrackEvents.initServersListView);
        }else{
            Analytics.logEvent(TrackEvents.repeatServersListView);
        }
    }
}
