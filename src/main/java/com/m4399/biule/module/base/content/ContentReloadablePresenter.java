package com.m4399.biule.module.base.content;

/**
 * Marker interface, mark this presenter supports load again.
 */
public interface ContentReloadablePresenter {
}
