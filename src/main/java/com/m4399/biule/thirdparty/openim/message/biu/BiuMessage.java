/*
 * Marks a message with the biu type; it adds no JSON extras.
 */
package com.m4399.biule.thirdparty.openim.message.biu;

import com.m4399.biule.thirdparty.openim.message.Message;

/**
 * Biu
 */
public class BiuMessage extends Message {
    public BiuMessage() {
        setType(TYPE_BIU);
    }
}
