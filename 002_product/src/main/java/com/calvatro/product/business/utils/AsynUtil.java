/*
 * Shared thread pool for background work, with threads named asyn-pool-0, asyn-pool-1 and so on.
 */
package com.calvatro.product.business.utils;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsynUtil {

    public static Executor EXECUTOR;
    static {
        ThreadFactory namedThreadFactory = new ThreadFactoryBuilder().setNameFormat("asyn-pool-%d").build();
        // Two core threads; the pool grows toward 20 threads only once the 200-slot queue is full,
        // and extra threads idle for 60 seconds are removed. When all 20 threads are busy and the
        // queue is full, AbortPolicy makes execute throw RejectedExecutionException.
        EXECUTOR = new ThreadPoolExecutor(2,
                20,
                60,
                TimeUnit.SECONDS,
                new ArrayBlockingQueue<>(200),
                namedThreadFactory,
                new ThreadPoolExecutor.AbortPolicy());

    }
}
