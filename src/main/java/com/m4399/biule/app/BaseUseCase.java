package com.m4399.biule.app;

/**
 * Base use case.
 */
public abstract class BaseUseCase implements UseCase {

}
