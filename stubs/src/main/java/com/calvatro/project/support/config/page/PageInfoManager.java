// Stand-in for the maker's page settings: reads and writes the settings (pool, key, value) of the program's stub_page_info table.
package com.calvatro.project.support.config.page;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calvatro.db.query.PageVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.config.code.ConfigManager;

import cn.hutool.core.convert.Convert;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class PageInfoManager implements IPageInfoRead {

    private static final String COLUMNS = "SELECT id, pool, page_key AS `key`, value, note, sort, is_deleted FROM stub_page_info";

    private final JdbcTemplate jdbcTemplate;

    private final ConfigManager configManager;

    public PageInfoManager(JdbcTemplate jdbcTemplate, ConfigManager configManager) {
        this.jdbcTemplate = jdbcTemplate;
        this.configManager = configManager;
    }

    /**
     * The setting of the key in this program's pool, or null.
     */
    public PageInfo getByKey(String key) {
        return getByKey(configManager.getPool(), key);
    }

    public PageInfo getByKey(String pool, String key) {
        List<PageInfo> list = jdbcTemplate.query(COLUMNS + " WHERE pool = ? AND page_key = ? AND is_deleted = 0 ORDER BY sort, id LIMIT 1",
                new BeanPropertyRowMapper<>(PageInfo.class), pool, key);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The value of the key read as the given type (JSON for lists, maps and beans), or null when unset.
     */
    public <T> T getByKey(String key, Class<T> clazz) {
        return getByKey(configManager.getPool(), key, clazz);
    }

    public <T> T getByKey(String pool, String key, Class<T> clazz) {
        PageInfo pageInfo = getByKey(pool, key);
        if (pageInfo == null || pageInfo.getValue() == null || pageInfo.getValue().trim().isEmpty()) {
            return null;
        }
        String value = pageInfo.getValue().trim();
        if (clazz == String.class || Number.class.isAssignableFrom(clazz) || clazz == Boolean.class || clazz.isPrimitive()) {
            return Convert.convert(clazz, value);
        }
        return JSON.parseObject(value, clazz);
    }

    /**
     * The settings matching the filters pool (this program's pool when absent), key and isDeleted, one page of them.
     */
    @Override
    public PageVO<PageInfo> listPage(PageQueryArgs args) {
        Map<String, Object> filters = args.getFilters();
        StringBuilder where = new StringBuilder(" WHERE pool = ?");
        List<Object> values = new ArrayList<>();
        values.add(args.hasFilter("pool") ? filters.get("pool") : configManager.getPool());
        if (args.hasFilter("key")) {
            where.append(" AND page_key = ?");
            values.add(filters.get("key"));
        }
        if (args.hasFilter("isDeleted")) {
            where.append(" AND is_deleted = ?");
            values.add(filters.get("isDeleted"));
        }
        Long total = jdbcTemplate.queryForObject("SELECT COUNT(*) FROM stub_page_info" + where, Long.class, values.toArray());
        int limit = Math.max(args.getLimit(), 1);
        values.add(limit);
        values.add((Math.max(args.getPage(), 1) - 1) * limit);
        List<PageInfo> list = jdbcTemplate.query(COLUMNS + where + " ORDER BY sort, id LIMIT ? OFFSET ?",
                new BeanPropertyRowMapper<>(PageInfo.class), values.toArray());
        return new PageVO<>(total == null ? 0 : total, list);
    }

    public String getStringByKey(String key) {
        PageInfo pageInfo = getByKey(key);
        return pageInfo == null ? null : pageInfo.getValue();
    }

    /**
     * The value of the key read as a JSON object of strings, or null when unset.
     */
    public Map<String, String> getMapByKey(String key) {
        String value = getStringByKey(key);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        return JSON.parseObject(value, new TypeReference<Map<String, String>>() {
        });
    }

    /**
     * Writes each setting into this program's pool: the value of a key that exists is replaced, a new key is added.
     * Answers the number of settings written.
     */
    @Transactional
    public int update(List<PageInfoDTO> list) {
        String pool = configManager.getPool();
        int count = 0;
        for (PageInfoDTO dto : list) {
            int updated = jdbcTemplate.update("UPDATE stub_page_info SET value = ?, note = COALESCE(?, note), sort = COALESCE(?, sort) "
                    + "WHERE pool = ? AND page_key = ? AND is_deleted = 0", dto.getValue(), dto.getNote(), dto.getSort(), pool, dto.getKey());
            if (updated == 0) {
                jdbcTemplate.update("INSERT INTO stub_page_info (pool, page_key, value, note, sort, is_deleted) VALUES (?, ?, ?, ?, ?, 0)",
                        pool, dto.getKey(), dto.getValue(), dto.getNote(), dto.getSort() == null ? 0 : dto.getSort());
            }
            count++;
        }
        return count;
    }
}
