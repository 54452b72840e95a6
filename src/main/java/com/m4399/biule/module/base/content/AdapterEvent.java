/*
 * Declares an event type with no fields or behaviour.
 */
package com.m4399.biule.module.base.content;

public class AdapterEvent {
}
