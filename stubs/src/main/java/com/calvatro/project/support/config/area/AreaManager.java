// Stand-in for the maker's area settings: looks areas up in the program's stub_area table.
package com.calvatro.project.support.config.area;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

@Component
public class AreaManager {

    private final JdbcTemplate jdbcTemplate;

    public AreaManager(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    /**
     * The areas whose code is the query's code or one of its codes; a query naming no code finds none.
     */
    public List<Area> list(AreaQuery query) {
        List<Integer> codes = new ArrayList<>();
        if (query.getCode() != null) {
            codes.add(query.getCode());
        }
        if (query.getCodes() != null) {
            codes.addAll(Arrays.asList(query.getCodes()));
        }
        if (codes.isEmpty()) {
            return Collections.emptyList();
        }
        StringBuilder sql = new StringBuilder("SELECT code, name, parent_code FROM stub_area WHERE code IN (");
        for (int i = 0; i < codes.size(); i++) {
            sql.append(i == 0 ? "?" : ", ?");
        }
        sql.append(") ORDER BY code");
        return jdbcTemplate.query(sql.toString(), new BeanPropertyRowMapper<>(Area.class), codes.toArray());
    }

    /**
     * The table holds one name an area, so every locale reads the same name.
     */
    public List<Area> list(AreaQuery query, Locale locale) {
        return list(query);
    }
}
