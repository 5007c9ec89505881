/*
 * Null-tolerant conversions between String, Long, Integer and BigDecimal.
 */
package com.calvatro.product.business.utils;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * @desc 转换工具类
 */
public class ConvertUtil {

    /**
     * 将String转为long，非数字转为null
     * @param source
     * @return
     */
    public static Long String2LongDefaultNull(String source) {
        // Only all-digit strings convert; null, "", "-5" and "1.5" give null. A digit string too
        // large for a long throws NumberFormatException.
        return StringUtils.isNumeric(source)
                ? Long.parseLong(source)
                : null;
    }

    /**
     * 将String转为long，非数字被过滤掉
     * @param sources
     * @return
     */
    public static List<Long> String2LongDefaultNull(Collection<String> sources) {
        if (CollectionUtils.isEmpty(sources)) {
            return Collections.emptyList();
        }
        // Non-numeric entries are dropped and the order of the rest is kept; a null or empty input
        // gives an immutable empty list.
        return sources.stream()
                .filter(s -> StringUtils.isNumeric(s))
                .map(s-> Long.parseLong(s))
                .collect(Collectors.toList());
    }

    /**
     * bigDecimal转为Integer
     * @param source
     * @return
     */
    public static Integer bigDecimal2IntegerDefaultNull(BigDecimal source) {
        // intValue drops any fraction (2.9 gives 2), and values outside the int range wrap around.
        return Objects.isNull(source) ? null : source.intValue();
    }

    /**
     * long转为Integer,为null则转为0
     * @param source
     * @return
     */
    public static Integer Long2IntegerDefaultZero(Long source) {
        // A value outside the int range throws NumberFormatException instead of wrapping.
        return Objects.isNull(source) ? 0 : Integer.parseInt(source.toString());
    }

}
