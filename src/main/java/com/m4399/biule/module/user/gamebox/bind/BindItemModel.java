package com.m4399.biule.module.user.gamebox.bind;

import com.m4399.biule.app.SceneModel;

public class BindItemModel extends SceneModel {
}
