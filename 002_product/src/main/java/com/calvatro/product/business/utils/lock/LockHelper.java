/*
 * Acquires a batch of Redis locks in parallel and releases them later. Spring constructs the
 * component and stores the injected RedisDistributedLock in a static field that both static
 * methods read, so they work only after that construction. batchLock gives the lock to each
 * LockTask, runs the tasks on a shared pool and reports the key names that failed. Locks that
 * succeeded stay held until the caller passes the tasks to batchReleaseLock.
 */
package com.calvatro.product.business.utils.lock;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 获取分布式锁的工具
 */
@Component
public class LockHelper {

    static RedisDistributedLock redisDistributedLock;

    private static final Logger log = LoggerFactory.getLogger(LockHelper.class);

    @Autowired
    public LockHelper(RedisDistributedLock redisDistributedLock) {
        LockHelper.redisDistributedLock = redisDistributedLock;
    }

    /**
     * The queue is unbounded, so in practice the pool never grows past its 5 core threads and
     * extra tasks wait their turn. Threads are named mp_sync_lock_thread1, mp_sync_lock_thread2
     * and so on.
     */
    private static final ExecutorService executeService = new ThreadPoolExecutor(
            5,
            20,
            0L,
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new ThreadFactory() {
                private final AtomicLong threadIndex = new AtomicLong(0);

                @Override
                public Thread newThread(Runnable r) {
                    String threadNamePrefix = "mp_sync_lock_thread";
                    return new Thread(r, threadNamePrefix + this.threadIndex.incrementAndGet());
                }
            }
    );

    public static List<String> batchLock(List<LockTask> taskList) {
        long startTime = System.currentTimeMillis();
        List<LockTask> failLockTasks = Lists.newArrayList();
        taskList.forEach(lockTask -> {
            lockTask.setRedisDistributedLock(redisDistributedLock);
        });

        List<Future<LockTask>> resultList = Lists.newArrayList();
        try {
            // invokeAll waits for every task and returns futures in taskList order, which lets
            // index i below map back to its task. On interrupt, every task counts as failed and
            // the loop below is skipped.
            resultList = executeService.invokeAll(taskList);
        } catch (InterruptedException e) {
            failLockTasks.addAll(taskList);
            log.error("加锁失败 ", e);
        }

        try {
            for (int i = 0; i < resultList.size(); i++) {
                LockTask lockTask;
                try {
                    lockTask = resultList.get(i).get();
                } catch (InterruptedException | ExecutionException e) {
                    failLockTasks.add(taskList.get(i));
                    log.error("加锁失败 ", e);
                    continue;
                }
                // A task whose call finished without a lock id counts as failed.
                if (lockTask == null || lockTask.getLockId() == null) {
                    log.error("加锁失败 {}", lockTask);
                    failLockTasks.add(taskList.get(i));
                }
            }
        } finally {
            log.info(" taskList:{} 加锁耗时 {} 毫秒", taskList, System.currentTimeMillis() - startTime);
        }
        // An empty list means every lock was taken.
        return failLockTasks.stream().map(LockTask::getLockKeyName).collect(Collectors.toList());
    }

    public static void batchReleaseLock(List<LockTask> lockTaskList) {
        lockTaskList.forEach(item -> {
            redisDistributedLock.releaseLock(item.getLockKeyName(), item.getLockId());
        });
    }

}
