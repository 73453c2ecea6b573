/*
 * Hands out one Retrofit per base URL. Each is built on first request with its own client from
 * HttpClientFactory, the Gson JSON converter and the RxJava2 call adapter, and is reused
 * afterwards from a concurrent map.
 */
package app.net.api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitProvider {

    /**
     * Keyed by the exact string, so URLs that differ only by a trailing slash get separate
     * instances.
     */
    public static Map<String, Retrofit> retrofitCache = new ConcurrentHashMap<>();

    public static final int DEFAULT_CODE_PRIMARY = 0;
    public static final int DEFAULT_CODE_SECONDARY = 0;

    public static Retrofit createDefault() {
        return getOrCreate(getDefaultBaseUrl());
    }


    public static Retrofit getOrCreate(String baseUrl) {
        // The unlocked check serves cache hits without taking the lock. The repeat check under the
        // lock stops two racing threads from each building an instance for the same URL.
        if (!retrofitCache.containsKey(baseUrl)) {
            synchronized (RetrofitProvider.class) {
                if (!retrofitCache.containsKey(baseUrl)) {
                    //用于配置 retrofit
                    Retrofit retrofit = new Retrofit.Builder()
                            //初始化 OkHttp
                            .client(new HttpClientFactory().buildClient())
                            .addConverterFactory(JsonConverterFactory.createDefault())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            //基础 URL
                            .baseUrl(baseUrl)
                            .build();
                    retrofitCache.put(baseUrl, retrofit);
                    return retrofit;
                }

            }
        }
        return retrofitCache.get(baseUrl);
    }

    /**
     * A Converter that returns null for an empty response body
     */
    public static class NullOnEmptyConverterFactory extends Converter.Factory {

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Gets the converter registered after this factory, which handles all bodies that are
            // not empty.
            final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    // Only a known length of zero maps to null; an unknown length, reported as -1,
                    // still goes to the delegate.
                    if (body.contentLength() == 0) return null;
                    return delegate.convert(body);
                }
            };
        }
    }

    /**
     * The trailing slash is needed because Retrofit rejects a base URL whose path does not end in
     * '/'.
     */
    public static String getDefaultBaseUrl() {
        // 获取 BASE_URL
        return "https://api.backend.example/mobile-server/";
    }
}
