/*
 * Abstract class implementing Io that adds no members of its own.
 */
package com.m4399.biule.file;

public abstract class BaseIo implements Io {
}
