/*
 * Empty interface that declares no members at all.
 */
package com.m4399.biule.event;

public interface StickyEventRegister {
}
