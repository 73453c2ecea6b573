/*
 * Wraps a JSON string, or a map serialized with a default Gson, in a request body typed
 * application/json with utf-8; null input gives null.
 */
package app.net.api;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodies {

    public static RequestBody stringToJsonBody(String str) {
        if (str == null) return null;

        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                str);
    }

    public static RequestBody mapToJsonBody(Map map) {
        if (map == null) return null;

        Gson gson = new Gson();
        return stringToJsonBody(gson.toJson(map));
    }
}
