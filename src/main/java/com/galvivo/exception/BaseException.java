/*
 * A checked exception that a request failure can carry, with or without a message.
 */
package com.galvivo.exception;

public class BaseException extends Exception {
    public BaseException() {
    }

    public BaseException(String message) {
        super(message);
    }
}
