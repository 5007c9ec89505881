// Stand-in for the maker's validation helpers: the display label of a field, and a check that no stored row already holds a value.
package com.calvatro.project.util;

import com.calvatro.db.mybatis.EntityMeta;
import com.calvatro.db.mybatis.Filter;
import com.calvatro.exception.BusinessException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import io.swagger.annotations.ApiModelProperty;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

@Component
public class ValidUtils {

    private static volatile JdbcTemplate jdbcTemplate;

    public ValidUtils(JdbcTemplate jdbcTemplate) {
        ValidUtils.jdbcTemplate = jdbcTemplate;
    }

    /**
     * The label of the field: its @ApiModelProperty text (a leading "*" dropped), else its name.
     */
    public static String getFieldI18n(Class<?> type, String fieldName) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                ApiModelProperty property = field.getAnnotation(ApiModelProperty.class);
                if (property != null && !property.value().trim().isEmpty()) {
                    return property.value().trim().replaceFirst("^\\*+", "");
                }
                return fieldName;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return fieldName;
    }

    /**
     * Fails when a row of the entity's table has the value in the field and matches every filter.
     */
    public static void assertNotExists(Class<?> entityClass, String fieldName, Object value, Filter... filters) {
        EntityMeta meta = EntityMeta.of(entityClass);
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM ").append(meta.getTable())
                .append(" WHERE ").append(meta.column(fieldName)).append(" = ?");
        List<Object> args = new ArrayList<>();
        args.add(value);
        for (Filter filter : filters) {
            sql.append(" AND ").append(meta.column(filter.getLeft())).append(' ').append(filter.getOperator().getSql());
            switch (filter.getOperator()) {
                case NVL:
                case NOTNVL:
                    break;
                case IN:
                case NOTIN:
                    Collection<?> values = filter.getRight() instanceof Collection ? (Collection<?>) filter.getRight()
                            : Collections.singletonList(filter.getRight());
                    sql.append(" (");
                    int i = 0;
                    for (Object v : values) {
                        sql.append(i++ == 0 ? "?" : ", ?");
                        args.add(v);
                    }
                    sql.append(values.isEmpty() ? "NULL)" : ")");
                    break;
                default:
                    sql.append(" ?");
                    args.add(filter.getRight());
            }
        }
        Long count = jdbcTemplate.queryForObject(sql.toString(), Long.class, args.toArray());
        if (count != null && count > 0) {
            throw new BusinessException(getFieldI18n(entityClass, fieldName) + " " + value + " already exists");
        }
    }
}
