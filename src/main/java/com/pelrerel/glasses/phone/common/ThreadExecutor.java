/*
 * Adds no methods to Executor; it gives the project's executors, such as PoolThreadExecutor, a
 * type of their own.
 */
package com.pelrerel.glasses.phone.common;

import java.util.concurrent.Executor;

public interface ThreadExecutor extends Executor {

}
