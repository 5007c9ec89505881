// Stand-in for the maker's persistence framework: a generated UPDATE that writes an entity's fields.
package com.calvatro.db.mybatis;

import java.util.Collection;

import com.calvatro.project.support.base.model.BeforeUpdateContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Writes the entity's fields (only withUpdateFields when given; with updateNotNull only those that
 * are not null) on the rows matched by eqField (the entity's own values) and the conditions; with
 * neither, the row of the entity's id.
 */
public class UpdateParam<E> extends AbstractFilterParam<E> {

    private final E entity;

    private final boolean updateNotNull;

    private String[] updateFields;

    private final Set<String> excludeFields = new HashSet<>();

    private final List<String> eqFields = new ArrayList<>();

    public UpdateParam(E entity) {
        this(entity, false);
    }

    public UpdateParam(E entity, boolean updateNotNull) {
        this.entity = entity;
        this.updateNotNull = updateNotNull;
        this.entityClass = entity == null ? null : entity.getClass();
    }

    public UpdateParam<E> withUpdateFields(String... fields) {
        this.updateFields = fields;
        return this;
    }

    public UpdateParam<E> excludeFields(String... fields) {
        excludeFields.addAll(Arrays.asList(fields));
        return this;
    }

    /** Matches the rows whose field equals the entity's value of it. */
    public UpdateParam<E> eqField(String... fields) {
        eqFields.addAll(Arrays.asList(fields));
        return this;
    }

    public String renderUpdate(EntityMeta mapperMeta) {
        EntityMeta meta = mapperMeta != null ? mapperMeta : EntityMeta.of(entity.getClass());
        EntityMeta own = EntityMeta.of(entity.getClass());
        BeforeUpdateContext before = BeforeUpdateContext.apply(entity);
        Set<String> excluded = new HashSet<>(excludeFields);
        if (before.getExtraExcludeFieldsOnUpdate() != null) {
            excluded.addAll(Arrays.asList(before.getExtraExcludeFieldsOnUpdate()));
        }
        SqlContext ctx = newSqlContext();
        boolean byId = eqFields.isEmpty() && getFilters().isEmpty();
        List<String> fields = new ArrayList<>();
        if (updateFields != null) {
            fields.addAll(Arrays.asList(updateFields));
        } else {
            for (String property : own.getColumns().keySet()) {
                if (meta.hasProperty(property) && !"id".equals(property) && !eqFields.contains(property)) {
                    fields.add(property);
                }
            }
        }
        List<String> sets = new ArrayList<>();
        for (String field : fields) {
            if (excluded.contains(field)) {
                continue;
            }
            Object value = own.getValue(entity, field);
            if (updateNotNull && value == null) {
                continue;
            }
            sets.add(meta.column(field) + " = " + ctx.bind(value));
        }
        if (sets.isEmpty()) {
            return null;
        }
        List<String> where = new ArrayList<>();
        for (String field : byId ? java.util.Collections.singletonList("id") : eqFields) {
            Object value = own.getValue(entity, field);
            where.add(meta.column(field) + (value == null ? " IS NULL" : " = " + ctx.bind(value)));
        }
        String conditions = renderConditions(ctx, meta, null);
        if (!conditions.isEmpty()) {
            where.add(where.isEmpty() ? conditions : "(" + conditions + ")");
        }
        return "UPDATE " + meta.getTable() + " SET " + String.join(", ", sets) + " WHERE " + String.join(" AND ", where);
    }

    // ---- the chained calls answer this type ----

    @Override
    public UpdateParam<E> addFilter(Filter filter) {
        super.addFilter(filter);
        return this;
    }

    @Override
    public UpdateParam<E> eq(String field, Object value) {
        super.eq(field, value);
        return this;
    }

    @Override
    public UpdateParam<E> neq(String field, Object value) {
        super.neq(field, value);
        return this;
    }

    @Override
    public UpdateParam<E> gt(String field, Object value) {
        super.gt(field, value);
        return this;
    }

    @Override
    public UpdateParam<E> gte(String field, Object value) {
        super.gte(field, value);
        return this;
    }

    @Override
    public UpdateParam<E> lt(String field, Object value) {
        super.lt(field, value);
        return this;
    }

    @Override
    public UpdateParam<E> lte(String field, Object value) {
        super.lte(field, value);
        return this;
    }

    @Override
    public UpdateParam<E> in(String field, Collection<?> values) {
        super.in(field, values);
        return this;
    }

    @Override
    public UpdateParam<E> in(String field, Object... values) {
        super.in(field, values);
        return this;
    }

    @Override
    public UpdateParam<E> notIn(String field, Collection<?> values) {
        super.notIn(field, values);
        return this;
    }

    @Override
    public UpdateParam<E> notIn(String field, Object... values) {
        super.notIn(field, values);
        return this;
    }

    @Override
    public UpdateParam<E> like(String field, Object value) {
        super.like(field, value);
        return this;
    }

    @Override
    public UpdateParam<E> likePrefix(String field, Object value) {
        super.likePrefix(field, value);
        return this;
    }

    @Override
    public UpdateParam<E> likeSuffix(String field, Object value) {
        super.likeSuffix(field, value);
        return this;
    }

    @Override
    public UpdateParam<E> bt(String field, Object from, Object to) {
        super.bt(field, from, to);
        return this;
    }

    @Override
    public UpdateParam<E> nvl(String field) {
        super.nvl(field);
        return this;
    }

    @Override
    public UpdateParam<E> notNvl(String field) {
        super.notNvl(field);
        return this;
    }

    @Override
    public UpdateParam<E> filterField(String field, Filter.Operator operator, String otherField) {
        super.filterField(field, operator, otherField);
        return this;
    }

    @Override
    public UpdateParam<E> leftBracket() {
        super.leftBracket();
        return this;
    }

    @Override
    public UpdateParam<E> rightBracket() {
        super.rightBracket();
        return this;
    }

    @Override
    public UpdateParam<E> or() {
        super.or();
        return this;
    }

    @Override
    public UpdateParam<E> and() {
        super.and();
        return this;
    }

    @Override
    public UpdateParam<E> andBracket(Filter... filters) {
        super.andBracket(filters);
        return this;
    }

    @Override
    public UpdateParam<E> orBracket(Filter... filters) {
        super.orBracket(filters);
        return this;
    }

    @Override
    public UpdateParam<E> withSkipNullValueFilter(boolean skip) {
        super.withSkipNullValueFilter(skip);
        return this;
    }
}
