/*
 * Empty class with no fields or methods.
 */
package com.m4399.biule.module.user.login;

public class LoginPlaceholder {
}
