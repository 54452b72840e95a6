/*
 * A message with no fields of its own whose type is "upgrade".
 */
package com.m4399.biule.thirdparty.openim.message.upgrade;

import com.m4399.biule.thirdparty.openim.message.Message;

/**
 * 升级消息
 */
public class UpgradeMessage extends Message {

    public UpgradeMessage() {
        this.setType("upgrade");
    }

}
