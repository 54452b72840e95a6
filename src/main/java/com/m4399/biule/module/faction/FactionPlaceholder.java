/*
 * Empty marker class with no fields or behavior.
 */
package com.m4399.biule.module.faction;

public class FactionPlaceholder {
}
