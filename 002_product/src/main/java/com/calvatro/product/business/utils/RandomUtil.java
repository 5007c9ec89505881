package com.calvatro.product.business.utils;

import cn.hutool.core.util.IdUtil;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Random numbers and unique numbers of the business layer.
 */
public final class RandomUtil {

    private RandomUtil() {
    }

    /**
     * A text of the given count of random digits.
     */
    public static String generateNumber(int length) {
        StringBuilder digits = new StringBuilder(length);
        ThreadLocalRandom random = ThreadLocalRandom.current();
        for (int i = 0; i < length; i++) {
            digits.append(random.nextInt(10));
        }
        return digits.toString();
    }

    /**
     * A unique number (snowflake id), for batch and deal numbers.
     */
    public static Long idWorker() {
        return IdUtil.getSnowflake(1, 1).nextId();
    }
}
