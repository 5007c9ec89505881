// Stand-in for the maker's persistence framework: the bind values of one generated statement.
package com.calvatro.db.mybatis;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the values of a generated statement; the SQL refers to them as #{sqlParams.pN}.
 */
public class SqlContext {

    private final Map<String, Object> values = new HashMap<>();

    private final String prefix;

    public SqlContext(String prefix) {
        this.prefix = prefix;
    }

    public String bind(Object value) {
        if (value == null) {
            return "NULL";
        }
        if (value instanceof Enum) {
            value = ((Enum<?>) value).name();
        }
        String key = "p" + values.size();
        values.put(key, value);
        return "#{" + prefix + "." + key + "}";
    }

    public Map<String, Object> getValues() {
        return values;
    }
}
