// Stand-in for the maker's persistence framework: a generated INSERT of a list of entities.
package com.calvatro.db.mybatis;

import com.calvatro.project.support.base.model.BeforeConfig;
import com.calvatro.project.support.base.model.BeforeInsertContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each entity first gets its before-insert step (id, create and update data). The columns are the
 * entity's fields (only withInsertFields when given), less the class's excludeFieldOnInsert and
 * those that no row sets, so that the table's defaults apply.
 */
public class BatchInsertParam<E> {

    private final List<E> list;

    private String[] insertFields;

    protected final Set<String> excluded = new HashSet<>();

    private Map<String, Object> sqlParams;

    public BatchInsertParam(List<E> list) {
        this.list = list;
    }

    public List<E> getList() {
        return list;
    }

    public BatchInsertParam<E> withInsertFields(String... fields) {
        this.insertFields = fields;
        return this;
    }

    public Map<String, Object> getSqlParams() {
        return sqlParams;
    }

    /** A param of the rows from..to, with the same settings. */
    public BatchInsertParam<E> slice(int from, int to) {
        BatchInsertParam<E> p = new BatchInsertParam<>(list.subList(from, to));
        p.insertFields = insertFields;
        p.excluded.addAll(excluded);
        return p;
    }

    public String renderInsert(EntityMeta mapperMeta) {
        SqlContext ctx = new SqlContext("sqlParams");
        sqlParams = ctx.getValues();
        Object first = list.get(0);
        EntityMeta meta = mapperMeta != null ? mapperMeta : EntityMeta.of(first.getClass());
        Set<String> skip = new HashSet<>(excluded);
        BeforeConfig config = first.getClass().getAnnotation(BeforeConfig.class);
        if (config != null) {
            skip.addAll(Arrays.asList(config.excludeFieldOnInsert()));
        }
        for (E e : list) {
            BeforeInsertContext.apply(e);
        }
        List<String> fields = new ArrayList<>();
        for (String property : insertFields != null ? Arrays.asList(insertFields) : meta.getColumns().keySet()) {
            if (skip.contains(property)) {
                continue;
            }
            for (E e : list) {
                EntityMeta own = EntityMeta.of(e.getClass());
                if (own.hasProperty(property) && own.getValue(e, property) != null) {
                    fields.add(property);
                    break;
                }
            }
        }
        if (fields.isEmpty()) {
            throw new IllegalArgumentException("the entity to insert has no value");
        }
        List<String> columns = new ArrayList<>();
        for (String f : fields) {
            columns.add(meta.column(f));
        }
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(meta.getTable())
                .append(" (").append(String.join(", ", columns)).append(") VALUES ");
        boolean firstRow = true;
        for (E e : list) {
            EntityMeta own = EntityMeta.of(e.getClass());
            List<String> values = new ArrayList<>();
            for (String f : fields) {
                values.add(own.hasProperty(f) ? ctx.bind(own.getValue(e, f)) : "NULL");
            }
            sql.append(firstRow ? "" : ", ").append('(').append(String.join(", ", values)).append(')');
            firstRow = false;
        }
        return sql.toString();
    }
}
