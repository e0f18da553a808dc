package http;

/**
 * The server's JSON envelope: {code, message, data}.
 */
public class HttpResponse<T> {
    /**
     * Gson fills these; a missing code reads 0 and a missing data reads null.
     */
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
