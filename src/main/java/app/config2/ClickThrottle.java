/*
 * Detects repeated clicks by comparing the current time with one shared timestamp that both checks
 * read and overwrite.
 */
package app.config2;

public class ClickThrottle {

    public static long lastClickTime = 0L;

    // 判断连续点击，时间小于500ms返回true
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < 500) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Every call, fast or not, resets lastClickTime. With within 500, clicks at t, t+400 and t+800
     * give false, true, true.
     */
    public static boolean isFastClickWithin(long within) {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < within) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
