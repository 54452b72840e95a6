/*
 * Unchecked exception for database errors, with constructors for a message, a cause, or both.
 */
package com.m4399.biule.database;

public class SqlException extends RuntimeException {

    private static final long serialVersionUID = -7234805006538444191L;

    public SqlException(String detailMessage) {
        super(detailMessage);
    }

    public SqlException(Throwable throwable) {
        super(throwable);
    }

    public SqlException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
