/*
 * Int constants for gender values; the private constructor blocks instantiation.
 */
package com.m4399.biule.module.base.gender;

public final class Gender {
    public static final int UNKNOWN = 0;
    public static final int MALE = 1;
    public static final int FEMALE = 2;

    private Gender() {}
}
