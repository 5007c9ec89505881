// Stand-in for the framework's distributed lock contract: a lock named by a key, shared by every process on the same Redis.
package com.calvatro.project.component.lock;

import java.util.concurrent.TimeUnit;

public interface IProjectLock {

    /**
     * Takes the lock if it is free, without waiting.
     */
    boolean tryLock(String key);

    /**
     * Waits up to the given time for the lock.
     */
    boolean tryLock(String key, long time, TimeUnit unit) throws InterruptedException;

    /**
     * Frees the lock if this thread holds it.
     */
    void unlock(String key);
}
