/*
 * Payload-free event shared as one lazily created instance. The first getInstance call builds it
 * under the class lock, and every later call returns that same object.
 */
package com.m4399.biule.module.user;

/**
 * 用户信息更新事件.
 */
public class UserUpdatedEvent {
    private static UserUpdatedEvent mInstance;

    public static UserUpdatedEvent getInstance() {
        if (null == mInstance) {
            synchronized (UserUpdatedEvent.class) {
                if (null == mInstance) {
                    mInstance = new UserUpdatedEvent();
                }
            }
        }

        return mInstance;
    }
}
