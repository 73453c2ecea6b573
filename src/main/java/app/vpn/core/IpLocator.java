package app.vpn.core;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.evderel.kthl.Proxy.modle.bean.AddressInfo;

import app.base.utils.LogUtils;
import app.config.urls.UrlConstants;
import app.config2.AddressHolder;
import app.net.api.RetrofitProvider;
import app.base.EventMessage;
import app.proxy.api.ProxyApi;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lightweight IP address discovery.
 *
 * Fetches the current IP, then resolves geolocation info for it.
 *
 * <h3>Flow</h3>
 * <pre>
 *   lookupCurrentIp()
 *     → NetworkUtils.getIPAddress(true) (off the main thread)
 *     → VpnPrefs.setIpAddress(ip)
 *       → requestAddressInfo(ip)
 *         → API: GET http://ip-api.com/json/{ip}
 *         → AddressHolder.currentAddress = result
 *         → EventBus post(500)
 * </pre>
 */
public class IpLocator {

    /**
     * Detect the current IP and fetch its geolocation.
     * The detection runs on a background thread.
     */
    public static void lookupCurrentIp() {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() {
                // Stored before the geolocation request, so getIpAddress() returns this value even
                // when that request fails.
                String ip = NetworkUtils.getIPAddress(true);
                VpnPrefs.setIpAddress(ip);
                return ip;
            }

            @Override
            public void onSuccess(String ip) {
                requestAddressInfo(ip);
            }
        });
    }

    /**
     * Query ip-api.com for geolocation data of the given IP.
     */
    public static void requestAddressInfo(final String ip) {
        // Asynchronous Retrofit call. A failure is only logged and leaves
        // AddressHolder.currentAddress unchanged.
        RetrofitProvider.createDefault()
                .create(ProxyApi.class)
                .getAddressInfo(UrlConstants.IP_LOOKUP_URL + ip)
                .enqueue(new Callback<AddressInfo>() {
                    @Override
                    public void onFailure(Call<AddressInfo> call, Throwable t) {
                        LogUtils.log("devtag2", "GetAddressInfo fail == " + t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<AddressInfo> call, Response<AddressInfo> response) {
                        AddressInfo result = response.body();
                        // A non-2xx response or an empty body gives null here. It is treated as a
                        // failure, and no event is posted.
                        if (result == null) {
                            LogUtils.log("devtag2", "GetAddressInfo fail == empty body");
                            return;
                        }
                        LogUtils.log("devtag2", "GetAddressInfo success == " + result.toString());
                        // The queried ip overwrites whatever ip the response held, so the stored
                        // result matches the address that was looked up.
                        result.ip = ip;
                        AddressHolder.currentAddress = result;
                        // Posted after currentAddress is set, so code 500 handlers read the new
                        // result.
                        EventBus.getDefault().post(new EventMessage(500));
                    }
                });
    }
}
