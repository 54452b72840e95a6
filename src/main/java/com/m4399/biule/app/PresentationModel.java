package com.m4399.biule.app;

/**
 * 只是作为模型图的顶层抽象，以便于语义化当前类！
 */
public interface PresentationModel {
}
