/*
 * Carries no data; its type alone tells main-bus subscribers that the recommend row was tapped.
 */
package com.m4399.biule.module.base.recycler.recommend;

public class RecommendMoreEvent {
}
