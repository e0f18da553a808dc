package com.galvivo.request.net.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's JSON envelope {code, message, data}, parsed from the response text. A text that is
 * not a JSON object gives a result that is not a success.
 */
public class JsonResult {
    private int code = -1;
    private String message;
    private String data;

    /**
     * Text that fails to parse keeps code at -1 and puts the parser's message in message.
     */
    public JsonResult(String json) {
        try {
            JSONObject object = new JSONObject(json);
            code = object.optInt("code", -1);
            message = object.optString("message");
            // String data loses its quotes: "data":"ab" gives ab, and "data":{"a":1} gives
            // {"a":1}. An absent or null data gives null.
            data = object.isNull("data") ? null : object.get("data").toString();
        } catch (JSONException e) {
            message = e.getMessage();
        }
    }

    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The data's JSON text, or null when there is none.
     */
    public String getData() {
        return data;
    }
}
