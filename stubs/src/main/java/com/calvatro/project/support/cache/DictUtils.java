// Stand-in for the maker's dictionary cache: code <-> display name lookups, read from the program's stub_code table.
package com.calvatro.project.support.cache;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

@Component
public class DictUtils {

    private static volatile JdbcTemplate jdbcTemplate;

    public DictUtils(JdbcTemplate jdbcTemplate) {
        DictUtils.jdbcTemplate = jdbcTemplate;
    }

    /**
     * Display name of the code in the dictionary category, or null when the code is null or unknown.
     */
    public static String getName(String category, Object code) {
        if (code == null || jdbcTemplate == null) {
            return null;
        }
        return first(jdbcTemplate.queryForList(
                "SELECT name FROM stub_code WHERE category = ? AND code = ? ORDER BY sort LIMIT 1",
                String.class, category, String.valueOf(code)));
    }

    /**
     * Code of the display name in the dictionary category, or null when the name is null or unknown.
     */
    public static String getCode(String category, String name) {
        if (name == null || jdbcTemplate == null) {
            return null;
        }
        return first(jdbcTemplate.queryForList(
                "SELECT code FROM stub_code WHERE category = ? AND name = ? ORDER BY sort LIMIT 1",
                String.class, category, name));
    }

    private static String first(List<String> values) {
        return values.isEmpty() ? null : values.get(0);
    }
}
