/*
 * An unchecked exception that carries a numeric code beside its message, so HTTP, server and other
 * failures all travel as one type.
 */
package org.wb.frame.config;

/**
 * A failed request or upload: the server's (or HTTP) code and its message.
 */
public class Error extends RuntimeException {
    private final int code;

    public Error(int code, String message) {
        super(message);
        this.code = code;
    }

    public Error(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    //任意异常转成Error，code为-1
    public static Error get(Throwable e) {
        if (e instanceof Error)
            return (Error) e;
        // An Error passes through as it is. A null argument still yields an Error, with a null
        // message and no cause.
        return new Error(-1, e == null ? null : e.getMessage(), e);
    }
}
