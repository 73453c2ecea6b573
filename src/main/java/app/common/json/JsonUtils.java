/*
 * Converts between objects and JSON through one shared Gson, so that a parse error comes back as
 * null rather than as an exception.
 */
package app.common.json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonUtils {
    public static Gson gson = new Gson();

    /**
     * Returns null for null, empty or malformed JSON.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
