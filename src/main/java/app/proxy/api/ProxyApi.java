/*
 * Retrofit calls: a POST to a fixed relative path returns the server list, and getAddressInfo
 * POSTs to whatever URL the caller passes.
 */
package app.proxy.api;

import com.evderel.kthl.Proxy.modle.bean.AddressInfo;
import com.evderel.kthl.Proxy.modle.bean.RemoteServersInfoBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ProxyApi {

    //获取远程服务器列表
    @POST("openvpm/getRemoteList")
    Call<RemoteServersInfoBean> getRemoteServersList();

    @POST
    Call<AddressInfo> getAddressInfo(@Url String url);

}
