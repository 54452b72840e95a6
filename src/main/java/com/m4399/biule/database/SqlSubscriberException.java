/*
 * Unchecked exception that carries the SqlOperation that failed. Error handlers can get the
 * operation back instead of only a message or cause. Each constructor takes the operation together
 * with a message, a cause, or both.
 */
package com.m4399.biule.database;

public class SqlSubscriberException extends RuntimeException {

    private static final long serialVersionUID = -4374549438969484180L;

    private SqlOperation mSql;

    public <T extends SqlOperation> SqlSubscriberException(T sql, String detailMessage) {
        super(detailMessage);
        mSql = sql;
    }

    public <T extends SqlOperation> SqlSubscriberException(T sql, Throwable throwable) {
        super(throwable);
        mSql = sql;
    }

    public <T extends SqlOperation> SqlSubscriberException(T sql, String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        mSql = sql;
    }

    /**
     * The cast is unchecked. Asking for the wrong subtype throws ClassCastException where the
     * caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    public <T extends SqlOperation> T getSql() {
        return (T) mSql;
    }
}
