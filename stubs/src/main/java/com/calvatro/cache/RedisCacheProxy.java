// Stand-in for the framework's Redis cache proxy: hands every call on to the Redis server of the settings (spring.redis).
package com.calvatro.cache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.ConfigurableObjectInputStream;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.RedisSerializer;
import org.springframework.data.redis.serializer.SerializationException;
import org.springframework.data.redis.serializer.StringRedisSerializer;
import org.springframework.stereotype.Component;

/**
 * Keys are plain strings. A String value is stored as its UTF-8 text; any other value keeps its
 * Java type (Java serialization, or JSON with its class name when the value is not
 * serializable), so that it is read back as the same type. Expiries given as an int or long
 * to {@code put} are minutes; 0 or less means no expiry.
 */
@Component
public class RedisCacheProxy extends BaseProxy {

    private static final Logger LOGGER = LoggerFactory.getLogger(RedisCacheProxy.class);

    private final RedisTemplate<String, Object> redis = new RedisTemplate<>();

    public RedisCacheProxy(RedisConnectionFactory connectionFactory) {
        ValueSerializer values = new ValueSerializer();
        redis.setConnectionFactory(connectionFactory);
        redis.setKeySerializer(StringRedisSerializer.UTF_8);
        redis.setValueSerializer(values);
        redis.setHashKeySerializer(new FieldSerializer());
        redis.setHashValueSerializer(values);
        redis.afterPropertiesSet();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) redis.opsForValue().get(key);
    }

    public boolean exists(String key) {
        return Boolean.TRUE.equals(redis.hasKey(key));
    }

    @Override
    public void put(String key, Object value) {
        redis.opsForValue().set(key, value);
    }

    public void put(String key, Object value, long expireMinutes) {
        if (expireMinutes > 0) {
            redis.opsForValue().set(key, value, expireMinutes, TimeUnit.MINUTES);
        } else {
            redis.opsForValue().set(key, value);
        }
    }

    /**
     * With onlyIfAbsent, a key that already holds a value keeps it.
     */
    public void put(String key, Object value, long expireMinutes, boolean onlyIfAbsent) {
        if (!onlyIfAbsent) {
            put(key, value, expireMinutes);
        } else if (expireMinutes > 0) {
            redis.opsForValue().setIfAbsent(key, value, expireMinutes, TimeUnit.MINUTES);
        } else {
            redis.opsForValue().setIfAbsent(key, value);
        }
    }

    public boolean putWithSecond(String key, Object value, long expireSeconds) {
        if (expireSeconds > 0) {
            redis.opsForValue().set(key, value, expireSeconds, TimeUnit.SECONDS);
        } else {
            redis.opsForValue().set(key, value);
        }
        return true;
    }

    @Override
    public void remove(String key) {
        redis.delete(key);
    }

    /**
     * The values of the keys, in the keys' order; null for a key that holds nothing.
     */
    public List<Object> getKeys(String... keys) {
        List<Object> values = redis.opsForValue().multiGet(Arrays.asList(keys));
        return values == null ? new ArrayList<>() : values;
    }

    /**
     * The keys that hold a value, each with its value.
     */
    public Map<String, Object> getMulti(String... keys) {
        Map<String, Object> result = new LinkedHashMap<>();
        List<Object> values = getKeys(keys);
        for (int i = 0; i < keys.length && i < values.size(); i++) {
            if (values.get(i) != null) {
                result.put(keys[i], values.get(i));
            }
        }
        return result;
    }

    public Long incr(String key) {
        return redis.opsForValue().increment(key);
    }

    public Long decr(String key, long delta) {
        return redis.opsForValue().decrement(key, delta);
    }

    public Long lPush(String key, Object... values) {
        return redis.opsForList().leftPushAll(key, values);
    }

    public List<Object> lRange(String key, long start, long end) {
        List<Object> values = redis.opsForList().range(key, start, end);
        return values == null ? new ArrayList<>() : values;
    }

    public Boolean zADD(String key, double score, Object member) {
        return redis.opsForZSet().add(key, member, score);
    }

    /**
     * The member's rank by ascending score, or null when the member is not in the set.
     */
    public Long zRANK(String key, Object member) {
        return redis.opsForZSet().rank(key, member);
    }

    public List<Object> zRANGE(String key, long start, long end) {
        Set<Object> members = redis.opsForZSet().range(key, start, end);
        return members == null ? new ArrayList<>() : new ArrayList<>(members);
    }

    public Long zREM(String key, Object... members) {
        return redis.opsForZSet().remove(key, members);
    }

    public Long zCARD(String key) {
        return redis.opsForZSet().zCard(key);
    }

    public void hSet(String key, Object field, Object value) {
        redis.opsForHash().put(key, field, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T hGet(String key, Object field) {
        return (T) redis.opsForHash().get(key, field);
    }

    public boolean hExists(String key, Object field) {
        return redis.opsForHash().hasKey(key, field);
    }

    public Long hDel(String key, Object... fields) {
        return redis.opsForHash().delete(key, fields);
    }

    /**
     * The values of the fields, in the fields' order; null for a field that is not set.
     */
    public List<Object> hMGet(String key, Object... fields) {
        return redis.opsForHash().multiGet(key, Arrays.asList(fields));
    }

    public void hMSet(String key, Map<?, ?> values) {
        redis.opsForHash().putAll(key, values);
    }

    /**
     * Every field of the hash, as a String, with its value.
     */
    public Map<Object, Object> hGetAll(String key) {
        return redis.opsForHash().entries(key);
    }

    /**
     * Hash fields are stored as their text, and read back as String.
     */
    private static class FieldSerializer implements RedisSerializer<Object> {

        @Override
        public byte[] serialize(Object field) {
            return field == null ? new byte[0] : String.valueOf(field).getBytes(StandardCharsets.UTF_8);
        }

        @Override
        public Object deserialize(byte[] bytes) {
            return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /**
     * Text as UTF-8; other values by Java serialization (which starts with 0xAC, never the first
     * byte of UTF-8 text), else as JSON with class names behind a 0xFF byte. null is stored empty.
     */
    private static class ValueSerializer implements RedisSerializer<Object> {

        private static final byte JSON_MARK = (byte) 0xFF;

        private final ParserConfig parserConfig = new ParserConfig();

        ValueSerializer() {
            parserConfig.setAutoTypeSupport(true);
        }

        @Override
        public byte[] serialize(Object value) {
            if (value == null) {
                return new byte[0];
            }
            if (value instanceof String) {
                return ((String) value).getBytes(StandardCharsets.UTF_8);
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (ObjectOutputStream objects = new ObjectOutputStream(out)) {
                    objects.writeObject(value);
                }
                return out.toByteArray();
            } catch (NotSerializableException e) {
                byte[] json = JSON.toJSONBytes(value, SerializerFeature.WriteClassName);
                byte[] bytes = new byte[json.length + 1];
                bytes[0] = JSON_MARK;
                System.arraycopy(json, 0, bytes, 1, json.length);
                return bytes;
            } catch (IOException e) {
                throw new SerializationException("cannot store " + value.getClass().getName(), e);
            }
        }

        @Override
        public Object deserialize(byte[] bytes) {
            if (bytes == null || bytes.length == 0) {
                return null;
            }
            if (bytes[0] == JSON_MARK) {
                return JSON.parse(new String(bytes, 1, bytes.length - 1, StandardCharsets.UTF_8), parserConfig);
            }
            if (bytes.length > 1 && bytes[0] == (byte) 0xAC && bytes[1] == (byte) 0xED) {
                try (ConfigurableObjectInputStream in = new ConfigurableObjectInputStream(
                        new ByteArrayInputStream(bytes), RedisCacheProxy.class.getClassLoader())) {
                    return in.readObject();
                } catch (IOException | ClassNotFoundException e) {
                    LOGGER.warn("cached value cannot be read back, taken as absent: {}", e.getMessage());
                    return null;
                }
            }
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }
}
