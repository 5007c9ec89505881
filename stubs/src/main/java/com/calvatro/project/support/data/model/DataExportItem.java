// Stand-in for the maker's data-task framework: one exported row as a map of field name to value.
package com.calvatro.project.support.data.model;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.convert.Convert;

import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataExportItem extends LinkedHashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    public static DataExportItem of(Map<?, ?> map) {
        DataExportItem item = new DataExportItem();
        if (map != null) {
            map.forEach((k, v) -> item.put(String.valueOf(k), v));
        }
        return item;
    }

    /**
     * A map is copied as it is; any other object is read through its getters.
     */
    public static DataExportItem of(Object bean) {
        if (bean == null || bean instanceof Map) {
            return of((Map<?, ?>) bean);
        }
        return of(BeanUtil.beanToMap(bean));
    }

    public String getString(String key) {
        return Convert.toStr(get(key));
    }

    public Integer getInteger(String key) {
        return Convert.toInt(get(key));
    }

    public Long getLong(String key) {
        return Convert.toLong(get(key));
    }

    public BigDecimal getBigDecimal(String key) {
        return Convert.toBigDecimal(get(key));
    }

    public Date getDate(String key) {
        return Convert.toDate(get(key));
    }
}
