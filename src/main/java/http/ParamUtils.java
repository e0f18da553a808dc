/*
 * Turns a map into a JSON request body, using a new Gson for each call.
 */
package http;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ParamUtils {
    /**
     * The map as a JSON request body.
     */
    public static RequestBody toRequestBody(Map<String, Object> map) {
        // Values go through Gson's default mapping, so numbers stay numbers and nested maps become
        // objects.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }
}
