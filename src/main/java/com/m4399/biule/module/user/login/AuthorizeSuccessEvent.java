package com.m4399.biule.module.user.login;

/**
 * 授权成功事件
 */
public class AuthorizeSuccessEvent {
}
