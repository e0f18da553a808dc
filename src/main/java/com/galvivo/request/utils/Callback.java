package com.galvivo.request.utils;

/**
 * Receives the outcome of one ApiRequests call.
 */
public interface Callback<T> {
    void onSuccess(T t);

    /**
     * The message may be null, as a sold-out exchange in the tests shows.
     */
    void onFailure(Throwable e);
}
