// Stand-in for the maker's settings framework: the configured code lists (category -> code and name), read from the program's stub_code table.
package com.calvatro.project.support.config.code;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

@Component
public class ConfigManager {

    private final JdbcTemplate jdbcTemplate;

    private final String pool;

    public ConfigManager(JdbcTemplate jdbcTemplate, @Value("${config.pool:product}") String pool) {
        this.jdbcTemplate = jdbcTemplate;
        this.pool = pool;
    }

    /**
     * The settings pool of this program, which scopes its page settings.
     */
    public String getPool() {
        return pool;
    }

    /**
     * The codes of one category, in their sort order.
     */
    public List<Code> list(String category) {
        return jdbcTemplate.query("SELECT code, name FROM stub_code WHERE category = ? ORDER BY sort, code",
                new BeanPropertyRowMapper<>(Code.class), category);
    }

    /**
     * For each category asked for, its codes mapped to their names; a category without codes maps to an empty map.
     */
    public Map<String, Map<String, Object>> selectMulti(String[] categories) {
        Map<String, Map<String, Object>> result = new LinkedHashMap<>();
        for (String category : categories) {
            Map<String, Object> codes = new LinkedHashMap<>();
            for (Code code : list(category)) {
                codes.put(code.getCode(), code.getName());
            }
            result.put(category, codes);
        }
        return result;
    }
}
