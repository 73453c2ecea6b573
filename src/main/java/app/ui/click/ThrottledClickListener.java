/*
 * Forwards a click only when at least minIntervalMillis (one second) has passed since the last
 * forwarded click; clicks at t and t+600 ms forward only the first.
 */
package app.ui.click;

import android.view.View;

public class ThrottledClickListener implements View.OnClickListener {
    public long lastClickTime = 0;
    public long minIntervalMillis = app.config.keys.PrefKeys.ONE_SECOND_MILLIS;
    public View.OnClickListener delegate;

    public ThrottledClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= minIntervalMillis) {
            delegate.onClick(v);
            // The time is recorded after the delegate returns, so the window counts from the end
            // of the handled click.
            lastClickTime = System.currentTimeMillis();
        }
    }
}
