/*
 * An empty marker interface with no members.
 */
package com.m4399.biule.network;

public interface Api {

}
