/*
 * Declares an empty marker interface with no methods, so implementing it adds no behaviour by
 * itself.
 */
package com.m4399.biule.module.app.unread;

public interface UnreadComponent {
}
