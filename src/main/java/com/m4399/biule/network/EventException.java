package com.m4399.biule.network;

/**
 * This interface indicates this event is a kind of exception.
 */
public interface EventException {
    /**
     * Post the error when it occurs.
     */
    void post();
}
