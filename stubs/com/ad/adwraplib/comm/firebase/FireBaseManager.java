package com.ad.adwraplib.comm.firebase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import app.ads.wrap.comm.track.ConfigCallback;

/**
 * Stand-in for the Firebase remote-config wrapper (no Firebase in this build): every value comes
 * from the defaults file it ships, remote_config_defaults.json beside this class. Its "servers"
 * value is the server list given to getRemoteConfig.
 */
public class FireBaseManager {
    public static final String DEFAULTS = "remote_config_defaults.json";
    public static final String SERVERS_KEY = "servers";

    public static JsonObject defaults;

    public static void init(Context context) {
        defaults();
    }

    public static synchronized JsonObject defaults() {
        if (defaults == null) {
            try (InputStream in = FireBaseManager.class.getResourceAsStream(DEFAULTS)) {
                defaults = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException("remote config defaults are missing", e);
            }
        }
        return defaults;
    }

    /** 0 when the key has no value. */
    public static int getInt(String key) {
        JsonElement value = defaults().get(key);
        return value == null ? 0 : value.getAsInt();
    }

    /** Answers on the main thread after the call returns, as a fetch would. */
    public static void getRemoteConfig(Context context, final ConfigCallback callback) {
        final JsonElement servers = defaults().get(SERVERS_KEY);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(servers == null ? null : servers.toString(), servers != null, false);
            }
        });
    }
}
