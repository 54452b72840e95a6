/*
 * Declares a type with no fields or methods that carries no data of its own.
 */
package com.m4399.biule.module.base.recycler;

public class EmptyMarker {
}
