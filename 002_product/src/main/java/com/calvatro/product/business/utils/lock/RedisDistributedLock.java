package com.calvatro.product.business.utils.lock;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.script.DefaultRedisScript;
import org.springframework.data.redis.core.script.RedisScript;
import org.springframework.stereotype.Component;

/**
 * A lock per key on Redis: the key is set only if absent, to a fresh lock id, with a lease. Only
 * the holder of that id frees it.
 */
@Component
public class RedisDistributedLock {

    private static final Logger log = LoggerFactory.getLogger(RedisDistributedLock.class);

    private static final long RETRY_MILLIS = 50L;

    private static final RedisScript<Long> RELEASE = new DefaultRedisScript<>(
            "if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) else return 0 end",
            Long.class);

    private final StringRedisTemplate redis;

    public RedisDistributedLock(RedisConnectionFactory connectionFactory) {
        this.redis = new StringRedisTemplate(connectionFactory);
    }

    /**
     * Tries for up to acquireTimeout to take the lock, which then lasts at most timeout (both in
     * unit). Answers the lock id, or null when the lock stayed taken.
     */
    public String lock(String key, long acquireTimeout, long timeout, TimeUnit unit) {
        String lockId = UUID.randomUUID().toString();
        long deadline = System.currentTimeMillis() + unit.toMillis(acquireTimeout);
        try {
            while (true) {
                if (Boolean.TRUE.equals(redis.opsForValue().setIfAbsent(key, lockId, timeout, unit))) {
                    return lockId;
                }
                if (System.currentTimeMillis() >= deadline) {
                    return null;
                }
                Thread.sleep(RETRY_MILLIS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    /**
     * Frees the lock when it is still held under the lock id; answers whether it was.
     */
    public boolean releaseLock(String key, String lockId) {
        if (lockId == null) {
            return false;
        }
        Long released = redis.execute(RELEASE, Collections.singletonList(key), lockId);
        if (released == null || released == 0L) {
            log.warn("lock {} was no longer held by {}", key, lockId);
            return false;
        }
        return true;
    }
}
