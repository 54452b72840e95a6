/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * No IM server is reachable here: state lives in memory, and sign-in and sending report errors.
 */
package com.alibaba.mobileim.conversation;

/**
 * Body of a custom (app-defined) message: the content is the app's own text, e.g. JSON.
 */
public class YWCustomMessageBody extends YWMessageBody {
}
