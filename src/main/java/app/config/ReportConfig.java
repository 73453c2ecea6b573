/*
 * Gson-mapped report settings: an on/off flag, optional filter strings, time windows and
 * per-network view limits, each read from the named JSON key.
 */
package app.config;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ReportConfig {

    public static class ViewLimit {
        @SerializedName(value = "device")
        public int device;
        @SerializedName(value = "wifi")
        public int wifi;
        @SerializedName(value = "mobile")
        public int mobile;
    }

    @SerializedName(value = "enabled")
    public boolean enabled;
    /**
     * Stays null when the JSON lacks this key, so callers must check it before iterating.
     */
    @SerializedName(value = "aggregation_filters")
    @Nullable
    public String[] aggregationFilters;
    @SerializedName(value = "aggregation_time_windows")
    @Nullable
    public int[] aggregationTimeWindows;
    @SerializedName(value = "view_limit")
    @Nullable
    public ViewLimit viewLimit;
}
