package app.ads.wrap.comm.track;

/**
 * Stand-in for the remote-config SDK wrapper (no Firebase in this build): receives a config value
 * as JSON.
 */
public interface ConfigCallback {
    void onResult(String json, boolean success, boolean fromCache);
}
