/*
 * Empty bus event that asks the detail screen to show the share guide.
 */
package com.m4399.biule.module.joke.detail.declare;

import com.m4399.biule.app.BaseEvent;

public class DeclareBase extends BaseEvent {
}
