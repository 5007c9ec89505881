/*
 * Holds the sync lock settings bound from properties under product.sync.lock, and uses these
 * defaults when nothing is configured.
 */
package com.calvatro.product.business.utils.lock;

import java.util.concurrent.TimeUnit;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix = "product.sync.lock")
public class ProductLockProperties {
    private boolean isLock = true;
    private int batchLockCount = 200;
    /**
     * LockTask passes acquireTimeout and timeout to the lock call together with unit, so both are
     * read in that one unit, by default 3 and 5 seconds.
     */
    private int acquireTimeout = 3;
    private int timeout = 5;
    private TimeUnit unit = TimeUnit.SECONDS;

    public boolean isLock() {
        return isLock;
    }

    /**
     * The accessors are isLock and setLock, so the bound property is named lock, not isLock.
     */
    public void setLock(boolean lock) {
        isLock = lock;
    }

    public int getBatchLockCount() {
        return batchLockCount;
    }

    public void setBatchLockCount(int batchLockCount) {
        this.batchLockCount = batchLockCount;
    }

    public int getAcquireTimeout() {
        return acquireTimeout;
    }

    public void setAcquireTimeout(int acquireTimeout) {
        this.acquireTimeout = acquireTimeout;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public TimeUnit getUnit() {
        return unit;
    }

    public void setUnit(TimeUnit unit) {
        this.unit = unit;
    }
}
