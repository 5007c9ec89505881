// Stand-in for the maker's persistence framework: writes the SQL of BaseJdbcMapper's shared statements.
package com.calvatro.db.mybatis;

import org.apache.ibatis.builder.annotation.ProviderContext;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class JdbcMapperProvider {

    private static final Map<Class<?>, EntityMeta> MAPPER_ENTITIES = new ConcurrentHashMap<>();

    private JdbcMapperProvider() {
    }

    /** The entity meta of the T of BaseJdbcMapper<T, ID> that the mapper extends. */
    static EntityMeta entityOf(Class<?> mapperType) {
        return MAPPER_ENTITIES.computeIfAbsent(mapperType, t -> {
            Class<?> entity = findEntity(t);
            if (entity == null) {
                throw new IllegalStateException(t.getName() + " names no entity class of BaseJdbcMapper");
            }
            return EntityMeta.of(entity);
        });
    }

    private static Class<?> findEntity(Class<?> type) {
        for (Type t : type.getGenericInterfaces()) {
            if (t instanceof ParameterizedType) {
                ParameterizedType pt = (ParameterizedType) t;
                Class<?> raw = (Class<?>) pt.getRawType();
                if (BaseJdbcMapper.class.isAssignableFrom(raw) && pt.getActualTypeArguments()[0] instanceof Class) {
                    return (Class<?>) pt.getActualTypeArguments()[0];
                }
            }
            Class<?> raw = t instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) t).getRawType() : (Class<?>) t;
            if (raw != BaseJdbcMapper.class && BaseJdbcMapper.class.isAssignableFrom(raw)) {
                Class<?> found = findEntity(raw);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Rows named by Java names, for beans. */
    public static String select(AbstractQueryFilterParam<?> param, ProviderContext context) {
        return param.renderSelect(entityOf(context.getMapperType()), true);
    }

    /** Rows named by column, unless the query asks for Java names. */
    public static String selectColumns(AbstractQueryFilterParam<?> param, ProviderContext context) {
        return param.renderSelect(entityOf(context.getMapperType()), false);
    }

    public static String count(AbstractFilterParam<?> param, ProviderContext context) {
        EntityMeta meta = entityOf(context.getMapperType());
        if (param instanceof AbstractQueryFilterParam) {
            return ((AbstractQueryFilterParam<?>) param).renderCount(meta);
        }
        String where = param.renderConditions(param.newSqlContext(), meta, null);
        return "SELECT COUNT(*) FROM " + meta.getTable() + (where.isEmpty() ? "" : " WHERE " + where);
    }

    public static String insert(BatchInsertParam<?> param, ProviderContext context) {
        return param.renderInsert(entityOf(context.getMapperType()));
    }

    public static String update(UpdateParam<?> param, ProviderContext context) {
        EntityMeta meta = entityOf(context.getMapperType());
        String sql = param.renderUpdate(meta);
        // Nothing to write: a statement that changes no row.
        return sql != null ? sql : "UPDATE " + meta.getTable() + " SET id = id WHERE 1 = 0";
    }

    public static String updateField(UpdateFieldParam param, ProviderContext context) {
        return param.renderUpdate(entityOf(context.getMapperType()));
    }

    public static String delete(AbstractFilterParam<?> param, ProviderContext context) {
        EntityMeta meta = entityOf(context.getMapperType());
        String where = param.renderConditions(param.newSqlContext(), meta, null);
        if (where.isEmpty()) {
            throw new IllegalArgumentException("a delete must have conditions");
        }
        return "DELETE FROM " + meta.getTable() + " WHERE " + where;
    }
}
