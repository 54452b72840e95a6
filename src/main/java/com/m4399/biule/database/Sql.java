package com.m4399.biule.database;

/**
 * This class contains the SQL to be executed by {@link SqlExecutor}.
 */
public interface Sql {

}
