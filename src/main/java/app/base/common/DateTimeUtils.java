package app.base.common;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    /**
     * A new format on each call, because SimpleDateFormat is not thread safe. Its resolution is one
     * calendar day in the default time zone.
     */
    public static DateFormat getDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    public static String millisToString(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }
}
