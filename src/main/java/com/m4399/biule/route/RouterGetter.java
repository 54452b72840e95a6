/*
 * Lets a component expose the Router it navigates with.
 */
package com.m4399.biule.route;

public interface RouterGetter {
    Router getRouter();
}
