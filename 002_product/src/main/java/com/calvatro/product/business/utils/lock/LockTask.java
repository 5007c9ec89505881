package com.calvatro.product.business.utils.lock;

import java.io.Serializable;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

public class LockTask implements Callable<LockTask>, Serializable {
    private RedisDistributedLock redisDistributedLock;

    private String prefix;

    private String lockKey;

    private String lockId;

    private ProductLockProperties lockProperties;

    public LockTask(String prefix, String lockKey, ProductLockProperties lockProperties) {
        this.prefix = prefix;
        this.lockKey = lockKey;
        this.lockProperties = lockProperties;
    }

    public String getLockId() {
        return lockId;
    }

    public void setRedisDistributedLock(RedisDistributedLock redisDistributedLock) {
        this.redisDistributedLock = redisDistributedLock;
    }

    @Override
    public LockTask call() throws Exception {
        this.lockId = redisDistributedLock.lock(getLockKeyName(), lockProperties.getAcquireTimeout(), lockProperties.getTimeout(), lockProperties.getUnit());
        return this;
    }

    public String getLockKeyName() {
        return StringUtils.join(new String[]{this.prefix,this.lockKey});
    }

    @lombok.Generated
    public RedisDistributedLock getRedisDistributedLock() {
        return this.redisDistributedLock;
    }

    @lombok.Generated
    public String getPrefix() {
        return this.prefix;
    }

    @lombok.Generated
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    @lombok.Generated
    public String getLockKey() {
        return this.lockKey;
    }

    @lombok.Generated
    public void setLockKey(String lockKey) {
        this.lockKey = lockKey;
    }

    @lombok.Generated
    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    @lombok.Generated
    public ProductLockProperties getLockProperties() {
        return this.lockProperties;
    }

    @lombok.Generated
    public void setLockProperties(ProductLockProperties lockProperties) {
        this.lockProperties = lockProperties;
    }

    @Override
    @lombok.Generated
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof LockTask)) return false;
        final LockTask other = (LockTask) o;
        if (!other.canEqual(this)) return false;
        final Object this$redisDistributedLock = this.getRedisDistributedLock();
        final Object other$redisDistributedLock = other.getRedisDistributedLock();
        if (this$redisDistributedLock == null ? other$redisDistributedLock != null : !this$redisDistributedLock.equals(other$redisDistributedLock))
            return false;
        final Object this$prefix = this.getPrefix();
        final Object other$prefix = other.getPrefix();
        if (this$prefix == null ? other$prefix != null : !this$prefix.equals(other$prefix)) return false;
        final Object this$lockKey = this.getLockKey();
        final Object other$lockKey = other.getLockKey();
        if (this$lockKey == null ? other$lockKey != null : !this$lockKey.equals(other$lockKey)) return false;
        final Object this$lockId = this.getLockId();
        final Object other$lockId = other.getLockId();
        if (this$lockId == null ? other$lockId != null : !this$lockId.equals(other$lockId)) return false;
        final Object this$lockProperties = this.getLockProperties();
        final Object other$lockProperties = other.getLockProperties();
        if (this$lockProperties == null ? other$lockProperties != null : !this$lockProperties.equals(other$lockProperties))
            return false;
        return true;
    }

    @lombok.Generated
    protected boolean canEqual(final Object other) {
        return other instanceof LockTask;
    }

    @Override
    @lombok.Generated
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $redisDistributedLock = this.getRedisDistributedLock();
        result = result * PRIME + ($redisDistributedLock == null ? 43 : $redisDistributedLock.hashCode());
        final Object $prefix = this.getPrefix();
        result = result * PRIME + ($prefix == null ? 43 : $prefix.hashCode());
        final Object $lockKey = this.getLockKey();
        result = result * PRIME + ($lockKey == null ? 43 : $lockKey.hashCode());
        final Object $lockId = this.getLockId();
        result = result * PRIME + ($lockId == null ? 43 : $lockId.hashCode());
        final Object $lockProperties = this.getLockProperties();
        result = result * PRIME + ($lockProperties == null ? 43 : $lockProperties.hashCode());
        return result;
    }
}
