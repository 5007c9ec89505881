// Stand-in for the application framework's shared worker pool bean: runs tasks on a bounded pool of threads.
package com.calvatro.application.common;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.PreDestroy;

import org.springframework.stereotype.Component;

/**
 * When all threads are busy and the queue is full, the caller runs the task itself.
 */
@Component
public class ThreadPoolExecutor {

    private final AtomicInteger count = new AtomicInteger();

    private final java.util.concurrent.ThreadPoolExecutor pool = new java.util.concurrent.ThreadPoolExecutor(
            4, 16, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(1000),
            r -> new Thread(r, "app-pool-" + count.incrementAndGet()),
            new java.util.concurrent.ThreadPoolExecutor.CallerRunsPolicy());

    public void execute(Runnable task) {
        pool.execute(task);
    }

    @PreDestroy
    public void shutdown() {
        pool.shutdown();
    }
}
