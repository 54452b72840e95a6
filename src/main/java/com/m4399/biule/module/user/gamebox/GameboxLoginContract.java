package com.m4399.biule.module.user.gamebox;

import com.m4399.biule.app.Contract;

public interface GameboxLoginContract {
    interface Presenter<V extends Contract.View> extends Contract.Presenter<V> {
        void onGameboxLoginResult(String uid, String token);
    }
}
