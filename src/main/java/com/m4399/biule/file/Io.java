/*
 * Empty interface with no methods; BaseIo implements it.
 */
package com.m4399.biule.file;

public interface Io {
}
