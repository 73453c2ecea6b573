/*
 * Callback that passes one value along with a string naming its type.
 */
package app.callback;

public interface ValueCallback {
    void onValue(String type, Object value);
}
