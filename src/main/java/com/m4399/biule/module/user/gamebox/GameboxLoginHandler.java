package com.m4399.biule.module.user.gamebox;

import android.app.Activity;
import android.content.Intent;

public class GameboxLoginHandler {
    private GameboxLoginContract.Presenter presenter;

    public GameboxLoginHandler(GameboxLoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 6:
                String token = data.getStringExtra("refresh_token");
                String uid = data.getStringExtra("uid");
                presenter.onGameboxLoginResult(uid, token);
                break;
        }
    }
}
