/*
 * Declares one call whose result Retrofit delivers as a String.
 */
package app.net.api;

import retrofit2.Call;

public interface LocationService {

    // 获取位置
    Call<String> getLocation();


}
