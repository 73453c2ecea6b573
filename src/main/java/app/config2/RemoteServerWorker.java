/*
 * Fetches the server list from PROXY_LIST_URL asynchronously and hands its result to
 * VpnInfoManager, caching the whole response as JSON under PREF_KEY_SERVERS on success. When the
 * call fails or the body is unusable, the cached list is applied instead. When nothing is cached,
 * a sticky EventMessage with code 105 is posted. Both callbacks share this same fallback, so
 * applyServerConfig or event 105 follows every request.
 */
package app.config2;

import android.text.TextUtils;

import app.common.json.JsonUtils;
import app.base.EventMessage;
import app.base.utils.LogUtils;
import app.base.utils.SpUtils;
import app.config.keys.PrefKeys;
import app.config.urls.UrlConstants;
import app.net.api.ServiceProvider;
import app.proxy.api.ProxyApi;
import app.vpn.core.VpnInfoManager;

import com.evderel.kthl.Proxy.modle.bean.RemoteServersInfoBean;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 远程服务器配置获取
 */
public class RemoteServerWorker {
    public static final String TAG_GET_REMOTE_SERVER_WORKER = "TAG_GetRemoteServerWorker";


    /**
     *  获取服务列表数据
     */
    public static void fetchRemoteServers() {
        // A service is built on each call. enqueue returns at once, and the outcome arrives in
        // exactly one of the two callbacks below.
        ProxyApi proxyApi = ServiceProvider.getServiceForUrl(ProxyApi.class, UrlConstants.PROXY_LIST_URL);
        proxyApi
                .getRemoteServersList()
                .enqueue(new Callback<RemoteServersInfoBean>(){
                    @Override
                    public void onFailure(Call<RemoteServersInfoBean> call, Throwable throwable) {
                        LogUtils.log(TAG_GET_REMOTE_SERVER_WORKER, "getRemoteServerConfig fail,cause = " + throwable.getCause() + ",message = " + throwable.getMessage());

                        // TextUtils.isEmpty treats both a missing cache and a stored blank string
                        // as having no cached list.
                        String cachedServers = SpUtils.getString(PrefKeys.PREF_KEY_SERVERS,"");
                        if(!TextUtils.isEmpty(cachedServers)){
                            RemoteServersInfoBean remoteServersInfoBean = JsonUtils.fromJson(cachedServers, RemoteServersInfoBean.class);
                            VpnInfoManager.getInstance().applyServerConfig(remoteServersInfoBean.result);
                        }else{
                            // Sticky, so a subscriber that registers after this failure still
                            // receives code 105.
                            EventBus.getDefault().postSticky(new EventMessage(105));
                        }
                    }
                    @Override
                    public void onResponse(@NonNull Call<RemoteServersInfoBean> call, @NonNull Response<RemoteServersInfoBean> response) {
                        RemoteServersInfoBean remoteServersInfo = response.body();
                        // The body is used only if it is non-null, has success set and has a
                        // non-null result. Retrofit returns a null body for non-2xx replies, so
                        // HTTP errors also take the cache branch.
                        if (remoteServersInfo != null && remoteServersInfo.success && remoteServersInfo.result != null) {
                            // The config is applied before caching, so the cache only ever holds a
                            // list that passed the check above.
                            VpnInfoManager.getInstance().applyServerConfig(remoteServersInfo.result);
                            // The whole bean is stored, success flag included, which is the same
                            // type the fallback branches parse back.
                            SpUtils.putString(PrefKeys.PREF_KEY_SERVERS, JsonUtils.toJson(remoteServersInfo));
                            LogUtils.log(TAG_GET_REMOTE_SERVER_WORKER, "getRemoteServerConfig success == " + new Gson().toJson(remoteServersInfo));
                        }else {
                            if (remoteServersInfo!=null){
                                LogUtils.log(TAG_GET_REMOTE_SERVER_WORKER, "getRemoteServerConfig success ,but data is null,remoteServersInfo = " + remoteServersInfo.toString());
                            }
                            // Same fallback as onFailure: apply the cached list if there is one,
                            // or post sticky event 105.
                            String cachedServers = SpUtils.getString(PrefKeys.PREF_KEY_SERVERS,"");
                            if(!TextUtils.isEmpty(cachedServers)){
                                RemoteServersInfoBean remoteServersInfoBean = JsonUtils.fromJson(cachedServers, RemoteServersInfoBean.class);
                                VpnInfoManager.getInstance().applyServerConfig(remoteServersInfoBean.result);
                            }else{
                                EventBus.getDefault().postSticky(new EventMessage(105));
                            }
                        }
                    }
                });
    }
}
