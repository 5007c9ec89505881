/*
 * Small null-tolerant string helpers for joining, truncating, stripping spaces, rendering
 * collections as JSON and parsing longs.
 */
package com.calvatro.product.business.utils;

import com.alibaba.fastjson.JSONArray;

import java.util.Collection;
import java.util.Objects;
import java.util.StringJoiner;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class StrUtils {

    public static final String DELIMITER = "-";

    public static final String ARRAY_DEFAULT = "[]";

    /**
     * 指定分隔符，数据为null则转换为空字符串
     */
    public static String joinWithDefault(CharSequence... elements) {
        StringJoiner joiner = new StringJoiner(DELIMITER);
        for (CharSequence cs : elements) {
            // Nulls become empty parts, so ("a", null, "b") gives "a--b".
            joiner.add(Objects.isNull(cs) ? "" : cs);
        }
        return joiner.toString();
    }

    /**
     * 字符串截取到指定长度
     * @param source 原字符串
     * @param endIndex 终止索引，不包含
     */
    public static String substring(String source, int endIndex) {
        if(StringUtils.isBlank(source)){
            return source;
        }
        // Clamps to the length, so ("abcdef", 3) gives "abc" and ("ab", 5) gives "ab". A negative
        // endIndex still throws StringIndexOutOfBoundsException.
        endIndex = source.length() > endIndex ? endIndex : source.length();
        return source.substring(0, endIndex);
    }

    public static String replaceSpace(String source) {
        // Removes only the ASCII space character, so tabs inside text stay. Any blank input, null
        // included, returns an empty string.
        return StringUtils.isBlank(source) ? "" : source.replaceAll(" ", "");
    }

    public static String CollectionToString(Collection collection) {
        return CollectionUtils.isEmpty(collection)? ARRAY_DEFAULT : JSONArray.toJSONString(collection);
    }
    public static Long toLongDefaultNull(String source) {
        if(StringUtils.isBlank(source)){
            return null;
        }
        // Any parse failure, including surrounding whitespace such as " 12" or a value outside the
        // long range, returns null instead of throwing.
        try {
            return Long.valueOf(source);
        }catch (Exception e){
            return null;
        }
    }
}
