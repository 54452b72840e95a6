package com.m4399.biule.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.m4399.biule.app.Biule;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class SqlExecutor {
    private BiuleDatabaseHelper helper;

    /**
     * Holder idiom: the instance and its helper are built on first getInstance, which from query
     * happens on the io thread.
     */
    private static class InstanceHolder {
        private static SqlExecutor INSTANCE = new SqlExecutor();
    }

    private SqlExecutor() {
        // Biule's context must be available before the first query.
        Context context = Biule.getContext();
        helper = new BiuleDatabaseHelper(context);
    }

    public static SqlExecutor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * <p>
     *     Subscribes to the {@link SqlOperation}.
     * </p>
     * <p>
     *     The operation is executed on the io scheduler and observed on the main thread.
     * </p>
     * <p>
     *     You will get the SqlOperation after a successful execution or a {@link SqlSubscriberException} if
     *     the operation failed. Use {@link SqlSubscriberException#getSql()} to get the SqlOperation.
     * </p>
     * <p>
     *     You can get more callbacks by {@link SqlResultSubscriber}.
     * </p>
     * @param sql The SqlOperation to be subscribed.
     * @return An observable emitting the operation.
     */
    @SuppressWarnings("unchecked")
    public static <T extends SqlOperation> Observable<T> query(final T sql) {
        // Cold observable: nothing runs until subscribed, and each subscription runs the same sql
        // object again.
        return Observable
                .create(new Observable.OnSubscribe<T>() {
                    @Override
                    public void call(Subscriber<? super T> sqlSubscriber) {
                        try {
                            sqlSubscriber.onStart();
                            executeSql();
                            sqlSubscriber.onNext(sql);
                            sqlSubscriber.onCompleted();
                        } catch (Exception e) {
                            // Any exception from execute or isResultValid arrives as
                            // SqlSubscriberException wrapping this sql.
                            sqlSubscriber.onError(new SqlSubscriberException(sql, e));
                        }
                    }

                    private void executeSql() {
                        BiuleDatabaseHelper helper = getInstance().helper;
                        SQLiteDatabase database;
                        // OP_READ gets the readable database; OP_WRITE and any unknown type get
                        // the writable one.
                        switch (sql.getOperationType()) {
                            case SqlOperation.OP_READ:
                                database = helper.getReadableDatabase();
                                break;
                            case SqlOperation.OP_WRITE:
                                database = helper.getWritableDatabase();
                                break;
                            default:
                                database = helper.getWritableDatabase();
                                break;
                        }
                        sql.execute(database);
                        // A false result is not an error: onNext still delivers sql, with
                        // isSuccess false.
                        boolean isResultValid = sql.isResultValid();
                        sql.setSuccess(isResultValid);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
