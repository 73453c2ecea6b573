/*
 * Builds an OkHttp client with seven-second connect and read timeouts, a logging interceptor and a
 * disk response cache, and keeps the most recently built client in the client field.
 */
package app.net.api;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClientFactory {
    public static final int CONNECT_TIMEOUT_MS = 7000;
    public static final int READ_TIMEOUT_MS = 7000;
    public OkHttpClient client;

    public OkHttpClient buildClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        File fileCache = new File(Utils.getApp().getCacheDir(), "cache");
        // 100 * 1024 * 1024 = 104,857,600 bytes, the most that the "cache" folder under the app
        // cache directory may hold.
        Cache cache = new Cache(fileCache, 100 * 1024 * 1024);
        client = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                //日志
                .addInterceptor(logging)
                .cache(cache)
                .build();
        return client;
    }
}
