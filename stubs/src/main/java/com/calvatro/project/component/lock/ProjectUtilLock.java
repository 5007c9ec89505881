// Stand-in for the framework's Redis lock: each lock is a Redis key set only if absent, with a lease, owned by the thread that took it.
package com.calvatro.project.component.lock;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.script.DefaultRedisScript;
import org.springframework.data.redis.core.script.RedisScript;
import org.springframework.stereotype.Component;

/**
 * The bean and every instance made with {@code new} share the Redis connection that the program
 * hands to the bean. A lock lives under "lock:" + key, so it never touches a cached value of the
 * same key, and expires after its lease if the holder never frees it. The holder taking it again
 * gets it at once.
 */
@Component
public class ProjectUtilLock implements IProjectLock {

    private static final String PREFIX = "lock:";

    private static final long LEASE_MILLIS = TimeUnit.MINUTES.toMillis(5);

    private static final long RETRY_MILLIS = 50L;

    private static final String PROCESS = UUID.randomUUID().toString();

    private static final RedisScript<Long> RELEASE = new DefaultRedisScript<>(
            "if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) else return 0 end",
            Long.class);

    private static volatile StringRedisTemplate redis;

    @Autowired
    public void setConnectionFactory(RedisConnectionFactory connectionFactory) {
        redis = new StringRedisTemplate(connectionFactory);
    }

    @Override
    public boolean tryLock(String key) {
        String owner = owner();
        if (Boolean.TRUE.equals(redis.opsForValue().setIfAbsent(PREFIX + key, owner, LEASE_MILLIS, TimeUnit.MILLISECONDS))) {
            return true;
        }
        return owner.equals(redis.opsForValue().get(PREFIX + key));
    }

    @Override
    public boolean tryLock(String key, long time, TimeUnit unit) throws InterruptedException {
        long deadline = System.currentTimeMillis() + unit.toMillis(time);
        while (!tryLock(key)) {
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            Thread.sleep(Math.min(RETRY_MILLIS, left));
        }
        return true;
    }

    @Override
    public void unlock(String key) {
        redis.execute(RELEASE, Collections.singletonList(PREFIX + key), owner());
    }

    private static String owner() {
        return PROCESS + ":" + Thread.currentThread().getId();
    }
}
