/*
 * A shared Executor backed by a ThreadPoolExecutor with 3 core threads, up to 5 threads, a
 * 120-second keep-alive and an unbounded LinkedBlockingQueue.
 */
package com.pelrerel.glasses.phone.common;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PoolThreadExecutor implements ThreadExecutor {
    public final static TimeUnit keepAliveUnit = TimeUnit.SECONDS;
    public final static BlockingQueue workQueue = new LinkedBlockingQueue();
    public volatile static PoolThreadExecutor instance = null;

    public ThreadPoolExecutor threadPool;

    public PoolThreadExecutor() {
        // Because the queue is unbounded, new tasks wait once the 3 core threads are busy; extra
        // threads up to 5 start only when the queue rejects work.
        threadPool = new ThreadPoolExecutor(3, 5, 120, keepAliveUnit, workQueue);
    }

    public static synchronized PoolThreadExecutor getInstance() {
        if (instance == null) {
            instance = new PoolThreadExecutor();
        }
        return instance;
    }

    @Override
    public void execute(Runnable runnable) {
        threadPool.execute(runnable);
    }
}
