/*
 * Singleton that drives the VPN connection: it builds an OpenVPN config from the encrypted asset,
 * swapping in the selected server's remote lines, and starts or stops the engine. init must run
 * once before anything else: it registers this object on EventBus, calls
 * RemoteServerWorker.fetchRemoteServers, loads the black-list asset and fills the connected-time
 * milestones. Events with code 100 then set status to 0, 1 or 2, start or stop the milestone timer
 * and can schedule a timed disconnect that fires at most once per day. applyServerConfig picks the
 * first server, assigns display speeds, stores the three lists in ServerListHolder and posts 502.
 */
package app.vpn.core;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.ad.adwraplib.comm.firebase.FireBaseManager;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalmezo.vpn.encryptlib.EncryptTool;

import de.blinkt.openvpn.bean.IpInfo;
import de.blinkt.openvpn.bean.ServerInfo;
import de.blinkt.openvpn.bean.ServerInfoConfig;
import de.blinkt.openvpn.bean.VpnDataInfo;

import lib.ads.wrap.firebase.event.Analytics;
import app.base.common.AppHolder;
import app.config.keys.PrefKeys;
import app.base.utils.LogUtils;
import app.config2.RemoteServerWorker;
import app.proxy.track.TrackEvents;
import app.base.EventMessage;

import openvpn.OpenVpnApi;
import app.openvpn.engine.VpnEngine;
import app.openvpn.filter.BlackAppList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VpnInfoManager {
    /**
     * FLAG_CONNECT and FLAG_PREPARE share the value 1. FLAG_PREPARE is also the request code for
     * the VPN consent activity. FLAG_DISCONNECT marks a disconnect the user asked for, and
     * FLAG_SWITCH a connect started through connect().
     */
    public static final int FLAG_CONNECT = 1;
    public static final int FLAG_PREPARE = 1;
    public static final int FLAG_DISCONNECT = 1 << 1;
    public static final int FLAG_SWITCH = 1 << 2;
    public static final String CONFIG_ASSET = "osvpn.os";

    public static final String TAG = "TAG_VpnInfoManager";

    /**
     * The instance is built when InstanceHolder is first initialized, which the JVM does once, so
     * getInstance needs no locking.
     */
    public static class InstanceHolder {
        public static VpnInfoManager instance = new VpnInfoManager();
    }

    public static VpnInfoManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Message codes for the two handlers; each handler ignores every code but its own.
     */
    public final int MSG_RECORD = 10;
    public final int MSG_TIMED_DISCONNECT = 11;
    //断开连接的handler
    public TimedDisconnectHandler timedDisconnectHandler;

    /**
     * Fires after the delay chosen in scheduleTimedDisconnect and checks the day again, because
     * several messages may be queued by repeated connected events; once the first one saves
     * today's date, the rest do nothing.
     */
    public class TimedDisconnectHandler extends Handler {

        public TimedDisconnectHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_TIMED_DISCONNECT) {
                boolean isNewDay = VpnPrefs.isNewDisconnectDay();
                if (isNewDay) {
                    LogUtils.log("devtag55", "startDKVpn handleMessage");
                    stopVpn();
                    VpnPrefs.saveDisconnectDate();
                    Analytics.logEvent(TrackEvents.disconnect);
                }
            }
        }
    }

    /**
     * 开启定时断开连接
     */
    private void scheduleTimedDisconnect() {
        // No timer is scheduled if a timed disconnect already happened today.
        boolean isNewDay = VpnPrefs.isNewDisconnectDay();
        if (!isNewDay) return;
        if (timedDisconnectHandler == null) {
            timedDisconnectHandler = new TimedDisconnectHandler(Looper.getMainLooper());
        }
        // Both values are treated as seconds, since the delay is later multiplied by
        // PrefKeys.ONE_SECOND_MILLIS.
        int duration = FireBaseManager.getInt("vpn_duration");
        int range = FireBaseManager.getInt("vpn_range");
        // A duration of zero or less turns the feature off; a missing or non-positive range falls
        // back to 2.
        if (duration <= 0) return;
        if (range <= 0) {
            range = 2;
        }
        // The delay falls between duration - range and duration - 1; for example duration 60 and
        // range 2 give 58 or 59 seconds. If range exceeds duration the result can be negative,
        // which Handler treats as no delay.
        int delaySeconds = duration - range + new Random().nextInt(range);
        LogUtils.log("devtag55", "startDKVpn == duration = " + duration + ",range = " + range + ",real = " + delaySeconds);
        timedDisconnectHandler.sendEmptyMessageDelayed(MSG_TIMED_DISCONNECT, delaySeconds * PrefKeys.ONE_SECOND_MILLIS);
    }

    //==============记录用户连接vpn的时间=====================================
    public ArrayList<String> labels = new ArrayList<>();
    /**
     * Parallel to labels: entry i is the total connected time at which label i is reported,
     * measured from the start of the connection, not from the previous entry.
     */
    public ArrayList<Long> durations = new ArrayList<>();

    /**
     * -1 means the milestone timer is idle; otherwise it is the index of the milestone whose
     * message is pending.
     */
    public int keyIndex = -1;

    /**
     * Builds 16 milestones from 30 seconds to one day, keeping labels and durations in the same
     * order.
     */
    private void initTimeOptions() {
        labels.clear();
        labels.add(PrefKeys.INTERVAL_30_SECONDS);
        labels.add(PrefKeys.INTERVAL_1_MINUTE);
        labels.add(PrefKeys.INTERVAL_3_MINUTES);
        labels.add(PrefKeys.INTERVAL_5_MINUTES);
        labels.add(PrefKeys.INTERVAL_10_MINUTES);
        labels.add(PrefKeys.INTERVAL_15_MINUTES);
        labels.add(PrefKeys.INTERVAL_20_MINUTES);
        labels.add(PrefKeys.INTERVAL_30_MINUTES);
        labels.add(PrefKeys.INTERVAL_40_MINUTES);
        labels.add(PrefKeys.INTERVAL_1_HOUR);
        labels.add(PrefKeys.INTERVAL_2_HOURS);
        labels.add(PrefKeys.INTERVAL_4_HOURS);
        labels.add(PrefKeys.INTERVAL_7_HOURS);
        labels.add(PrefKeys.INTERVAL_12_HOURS);
        labels.add(PrefKeys.INTERVAL_18_HOURS);
        labels.add(PrefKeys.INTERVAL_24_HOURS);
        durations.add(30 * PrefKeys.ONE_SECOND_MILLIS);
        durations.add(PrefKeys.ONE_MINUTE_MILLIS);
        durations.add(3 * PrefKeys.ONE_MINUTE_MILLIS);
        durations.add(5 * PrefKeys.ONE_MINUTE_MILLIS);
        durations.add(10 * PrefKeys.ONE_MINUTE_MILLIS);
        durations.add(15 * PrefKeys.ONE_MINUTE_MILLIS);
        durations.add(20 * PrefKeys.ONE_MINUTE_MILLIS);
        durations.add(30 * PrefKeys.ONE_MINUTE_MILLIS);
        durations.add(40 * PrefKeys.ONE_MINUTE_MILLIS);
        durations.add(PrefKeys.ONE_HOUR_MILLIS);
        durations.add(2 * PrefKeys.ONE_HOUR_MILLIS);
        durations.add(4 * PrefKeys.ONE_HOUR_MILLIS);
        durations.add(7 * PrefKeys.ONE_HOUR_MILLIS);
        durations.add(12 * PrefKeys.ONE_HOUR_MILLIS);
        durations.add(18 * PrefKeys.ONE_HOUR_MILLIS);
        durations.add(PrefKeys.ONE_DAY_MILLIS);
        // Leaves the timer idle so the first connected event starts from milestone 0.
        stopRecordTimer();
    }

    /**
     * Each MSG_RECORD reports the current milestone, moves to the next one and waits only the gap
     * between the two cumulative times. After the last milestone keyIndex stays at 16 with nothing
     * queued, so startRecordTimer returns early until stopRecordTimer resets it.
     */
    public class RecordTimeHandler extends Handler {
        public RecordTimeHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_RECORD) {
                LogUtils.log("devtag21", "handleMessage key = " + labels.get(keyIndex));
                Analytics.logEvent(TrackEvents.connectedTime.withValue(labels.get(keyIndex)));
                keyIndex++;
                if (keyIndex < durations.size()) {
                    // Example: after the 1-minute report keyIndex becomes 2, so the delay is 3
                    // minutes minus 1 minute, or 2 minutes.
                    long delay = durations.get(keyIndex) - durations.get(keyIndex - 1);
                    LogUtils.log("devtag21", "handleMessage next key  = " + labels.get(keyIndex) + ",time = " + durations.get(keyIndex));
                    sendEmptyMessageDelayed(MSG_RECORD, delay);
                }
            }
        }
    }

    public RecordTimeHandler recordHandler;

    /**
     * Repeated connected events do not restart the count because a running timer has keyIndex of 0
     * or more; durations must already be filled by init.
     */
    public void startRecordTimer() {
        if (keyIndex >= 0) return;
        if (recordHandler == null)
            recordHandler = new RecordTimeHandler(Looper.getMainLooper());

        keyIndex = 0;
        LogUtils.log("devtag21", "startRecordConnectedTime time = " + durations.get(keyIndex));
        recordHandler.sendEmptyMessageDelayed(MSG_RECORD, durations.get(keyIndex));
    }

    /**
     * Passing null removes every pending message of this handler, so no milestone is reported
     * after a disconnect.
     */
    public void stopRecordTimer() {
        if (recordHandler != null) {
            recordHandler.removeCallbacksAndMessages(null);
        }
        keyIndex = -1;
    }


    /**
     * Set true only after OpenVpnApi.startVpn returns without an exception, and false by stopVpn.
     */
    public boolean configured = false;

    /**
     * Because addFlag clears this first, it holds the last flag added, never a combination.
     */
    public int flags = 0;

    public ServerInfo currentServer;
    //*** 是否已经初始化服务器配置 ***
    public boolean initialized = false;

    public VpnEngine vpnEngine;

    /**
     * '1':connecting; '2':connected; '0':not connect.
     */
    public int status = 0;

    public VpnInfoManager() {
        vpnEngine = new VpnEngine();
        // A default server so currentServer is not null before any server config arrives.
        currentServer = new ServerInfo("UK", "UK London 1", true, Arrays.asList(new IpInfo("remote 203.0.113.10 443")));
    }

    /**
     * Set on every start to the number of addresses of the server being connected.
     */
    public static int ipCount = 1;

    /**
     * 在准备就绪的情况下开启VPN连接
     */
    public void startVpnWithConfig(Activity parent) {
        // With no network the method returns before flags or analytics change.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("you have no internet connection !!");
            return;
        }
        String location = currentServer.country + " " + currentServer.city;
        Analytics.logEvent(TrackEvents.connectedEnter.withValue(location));
        addFlag(FLAG_CONNECT);

        ipCount = currentServer.ipInfoList.size();
        try {
            // Each line of the asset is decrypted on its own, so the file is read line by line.
            InputStream inputStream = parent.getAssets().open(CONFIG_ASSET);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String readline;
            StringBuilder result = new StringBuilder("");
            while ((readline = bufferedReader.readLine()) != null) {
                String decryptStr = EncryptTool.decrypt(readline);
                // "remote" lines are replaced by the current server's addresses
                if (decryptStr.trim().startsWith("remote")) {
                    String[] arr = decryptStr.split(" ");
                    if (arr != null && arr.length > 0) {
                        // Lines with leading spaces pass the trimmed startsWith test, but split
                        // then gives an empty first token, so they are kept unchanged.
                        if (arr[0].equalsIgnoreCase("remote"))
                            decryptStr = currentServer.getIpInfoList();
                    }
                }
                LogUtils.log("test11", "decryptStr == " + decryptStr);
                // readLine drops the line ending, so it is added back to keep one config directive
                // per line.
                result.append(decryptStr).append("\n");
            }
            bufferedReader.close();
            OpenVpnApi.startVpn(parent, result.toString(), currentServer.country);
            configured = true;
        } catch (IOException | RemoteException e) {
            e.printStackTrace();
        }
    }

    public void connect(Activity activity) {
        checkAndConnect(activity);
        // This runs after checkAndConnect, so flags ends up holding only FLAG_SWITCH, whether or
        // not the connection started.
        addFlag(FLAG_SWITCH);
    }

    /**
     * If consent is still needed this only opens the system consent screen with request code
     * FLAG_PREPARE and connects nothing; connecting then depends on a later call once that screen
     * returns.
     */
    public void checkAndConnect(Activity activity) {
        if (prepareVpnService(activity)) {
            startVpnWithConfig(activity);
        }
    }

    /**
     * 停止vpn连接
     */
    public boolean stopVpn() {
        try {
            // Returns true when VpnEngine.stop does not throw; status is not changed here but by
            // the state events handled in onReceiveEvent.
            VpnEngine.stop();
            setConfigured(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean prepareVpnService(Activity activity) {
        // VpnService.prepare returns null when the app already holds VPN consent, which is the
        // only case that returns true.
        Intent intent = VpnService.prepare(activity);
        if (intent != null) {
            activity.startActivityForResult(intent, FLAG_PREPARE);
        } else {
            return true;
        }
        return false;
    }

    public ServerInfo getCurrentServer() {
        return currentServer;
    }

    public int getStatus() {
        return status;
    }

    /**
     * getFlags, resetFlags and addFlag share this object's lock, so a reset and the following OR
     * in addFlag are not split by another caller.
     */
    public synchronized int getFlags() {
        return flags;
    }

    public synchronized void resetFlags() {
        flags = 0;
    }

    public void setCurrentServer(ServerInfo currentServer) {
        this.currentServer = currentServer;
    }

    /**
     * hasSpeed makes applyServerConfig keep this server's speed instead of drawing a new random
     * one; a disconnect state clears it.
     */
    public boolean currentServerHasSpeed() {
        if (currentServer == null) return false;
        return currentServer.hasSpeed;
    }

    public void markSpeedTested() {
        if (currentServer == null) return;
        currentServer.hasSpeed = true;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Overwrites rather than accumulates: addFlag(FLAG_SWITCH) leaves flags equal to 4 whatever
     * was set before.
     */
    public synchronized void addFlag(int flag) {
        resetFlags();
        flags = flags | flag;
    }

    /**
     * Call once: EventBus rejects registering the same subscriber twice. Registering first lets
     * state events reach onReceiveEvent, and initTimeOptions fills the durations startRecordTimer
     * reads.
     */
    public void init() {
        EventBus.getDefault().register(this);
        RemoteServerWorker.fetchRemoteServers();
        loadBlackAppList();
        initTimeOptions();
    }

    /**
     * Adds each trimmed line of the app_black_list asset to BlackAppList; an error stops reading
     * but keeps the lines already added.
     */
    public void loadBlackAppList() {
        try {
            InputStream inputStream = AppHolder.getApp().getAssets().open("app_black_list");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String readline;
            while ((readline = bufferedReader.readLine()) != null) {
                BlackAppList.add(readline.trim());
                LogUtils.log("devtag12", "initBlackAppList = " + readline);
            }
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the same result as isConnectedStatus; both test status 2.
     */
    public boolean isConnected() {
        return getStatus() == 2;
    }

    public boolean isConnectedStatus() {
        return status == 2;
    }


    public boolean isDisconnected() {
        return getStatus() == 0;
    }

    /**
     * 判断当前选中的server 是否是vip
     */
    public boolean currentServerIsVip() {
        if (currentServer == null) return false;
        return currentServer.isVip;
    }


    public boolean getConfigured() {
        return configured;
    }

    public void setConfigured(boolean configured) {
        this.configured = configured;
    }

    /**
     * 初始化当前使用的ServerInfo 及 所有服务器列表
     */
    public void applyServerConfig(ServerInfoConfig serverInfoConfig) {
        // A null config leaves the current server and every list unchanged and posts no event.
        if (serverInfoConfig == null) return;
        Random random = new Random();
        // The selected server survives later configs; only the first call, or a null
        // currentServer, takes the first frequent server, and an empty frequent list keeps
        // whatever server was there.
        if (!initialized || currentServer == null) {
            initialized = true;
            // 初始化的时候或 currentServer == null 时使用第一个
            if (serverInfoConfig.frequently != null && !serverInfoConfig.frequently.isEmpty()) {
                currentServer = serverInfoConfig.frequently.get(0);
            }
        }
        //*** 设置常用的服务器列表 ***
        if (serverInfoConfig.frequently != null && !serverInfoConfig.frequently.isEmpty()) {
            for (ServerInfo server : serverInfoConfig.frequently) {
                if (server.hasSpeed) continue;
                // nextInt(150) yields 0 to 149, so speeds range from 350 to 499.
                server.speed = random.nextInt(150) + 350;
            }
            // The config's own list object is stored, so later changes to it show in
            // ServerListHolder.
            ServerListHolder.get().frequentServers = serverInfoConfig.frequently;
        } else {
            ServerListHolder.get().frequentServers = new ArrayList<>();
        }
        //*** 设置所有地区的服务器列表 ***
        if (serverInfoConfig.locations != null && !serverInfoConfig.locations.isEmpty()) {
            for (ServerInfo server : serverInfoConfig.locations) {
                if (server.hasSpeed) continue;
                server.speed = random.nextInt(150) + 350;
            }
            ServerListHolder.get().locationServers = serverInfoConfig.locations;
        } else {
            ServerListHolder.get().locationServers = new ArrayList<>();
        }
        //*** 设置vip服务器列表 ***
        if (serverInfoConfig.vipList != null && !serverInfoConfig.vipList.isEmpty()) {
            for (ServerInfo server : serverInfoConfig.vipList) {
                // VIP servers are always flagged and always get a new speed, ignoring hasSpeed, in
                // the range 150 to 249.
                server.isVip = true;
                server.speed = random.nextInt(100) + 150;
            }
            ServerListHolder.get().vipServers = serverInfoConfig.vipList;
        } else {
            ServerListHolder.get().vipServers = new ArrayList<>();
        }
        // 502 is posted only after all three lists are set, then the onConfigApplied hook runs.
        EventBus.getDefault().post(new EventMessage(502));
        this.onConfigApplied();
    }

    /**
     * 服务器配置应用之后调用。
     */
    public void onConfigApplied() {}

    /**
     * Runs on the main thread. Code 100 carries the state string, which is re-posted as 501 before
     * status changes, so MAIN-mode subscribers of 501 called during that post still see the old
     * status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage msg) {
        if (msg == null) return;
        //100 : VPN的连接状态改变
        if (msg.getCode() == 100) {
            String state = (String) msg.getData();
            LogUtils.log(TAG, "MSG_VPN_STATUS_CHANGE state == " + state);
            EventBus.getDefault().post(new EventMessage(501, state));
            // Each connected event may queue another timed disconnect; the day check in the
            // handler limits the effect to one per day.
            if (state.equalsIgnoreCase(PrefKeys.STATE_CONNECTED)) {
                startRecordTimer();
                setStatus(2);
                scheduleTimedDisconnect();
                LogUtils.log("devtag21", "onReceiveEvent = " + "VPN_SIMPLE_STATUS_CONNECTED");
            } else if (state.equalsIgnoreCase(PrefKeys.STATE_DISCONNECTED) || state.equalsIgnoreCase(PrefKeys.STATE_INIT)) {
                stopRecordTimer();
                setStatus(0);
                // Clearing hasSpeed lets the next applyServerConfig give this server a new random
                // speed if it appears again.
                if (currentServer != null) {
                    currentServer.hasSpeed = false;
                }
                LogUtils.log("devtag21", "onReceiveEvent = " + "VPN_SIMPLE_STATUS_DISCONNECTED");
            } else {
                //STATUS中断开和连接状态以外的其他状态设置为正在连接
                setStatus(1);
                stopRecordTimer();
            }
        } else if (msg.getCode() == 101) {
            // Traffic data with code 101 is only logged.
            VpnDataInfo info = (VpnDataInfo) msg.getData();
            LogUtils.log(TAG, "MSG_VPN_DATA_CHANGE dataInfo == " + info.toString());
        }

    }

}
