package com.calvatro.product.business.utils.lock;

import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Counters and plain values on Redis, for limits on concurrent work.
 */
@Component
public class RedisUtil {

    private final StringRedisTemplate redis;

    public RedisUtil(RedisConnectionFactory connectionFactory) {
        this.redis = new StringRedisTemplate(connectionFactory);
    }

    /**
     * Adds one to the counter; a counter just created expires after the given seconds.
     */
    public Long incrWithExpire(String key, Long expireSeconds) {
        Long value = redis.opsForValue().increment(key);
        if (value != null && value == 1L && expireSeconds != null && expireSeconds > 0) {
            redis.expire(key, expireSeconds, TimeUnit.SECONDS);
        }
        return value;
    }

    public Long decr(String key) {
        return redis.opsForValue().decrement(key);
    }

    public Object get(String key) {
        return redis.opsForValue().get(key);
    }
}
