package com.m4399.biule.thirdparty.openim.message;

/**
 * The shortcut class for plain text message. This class only holder a text content.
 */
public class PlainMessage extends Message {
}
