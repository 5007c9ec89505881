// Stand-in for the maker's persistence framework: a generated UPDATE that sets given values on the rows that match its conditions.
package com.calvatro.db.mybatis;

import java.util.Collection;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateFieldParam extends AbstractFilterParam<Object> {

    private static final Pattern FIELD_REF = Pattern.compile("\\$\\{(\\w+)}");

    /** {field, value, isSql}. */
    private final List<Object[]> updates = new ArrayList<>();

    public UpdateFieldParam() {
    }

    /** Sets field to value, and each further (field, value) pair. */
    public UpdateFieldParam(String field, Object value, Object... more) {
        update(field, value);
        for (int i = 0; i + 1 < more.length; i += 2) {
            update((String) more[i], more[i + 1]);
        }
    }

    public UpdateFieldParam update(String field, Object value) {
        updates.add(new Object[]{field, value, false});
        return this;
    }

    /** Sets field to an SQL expression, in which ${otherField} stands for that field's column. */
    public UpdateFieldParam addSqlValue(String field, String sql) {
        updates.add(new Object[]{field, sql, true});
        return this;
    }

    public String renderUpdate(EntityMeta meta) {
        SqlContext ctx = newSqlContext();
        List<String> sets = new ArrayList<>();
        for (Object[] u : updates) {
            String column = meta.column((String) u[0]);
            if ((Boolean) u[2]) {
                Matcher m = FIELD_REF.matcher((String) u[1]);
                StringBuffer sb = new StringBuffer();
                while (m.find()) {
                    m.appendReplacement(sb, Matcher.quoteReplacement(meta.column(m.group(1))));
                }
                m.appendTail(sb);
                sets.add(column + " = " + sb);
            } else {
                sets.add(column + " = " + ctx.bind(u[1]));
            }
        }
        if (sets.isEmpty()) {
            throw new IllegalArgumentException("updateField sets no field");
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(meta.getTable()).append(" SET ").append(String.join(", ", sets));
        String where = renderConditions(ctx, meta, null);
        if (!where.isEmpty()) {
            sql.append(" WHERE ").append(where);
        }
        return sql.toString();
    }

    // ---- the chained calls answer this type ----

    @Override
    public UpdateFieldParam addFilter(Filter filter) {
        super.addFilter(filter);
        return this;
    }

    @Override
    public UpdateFieldParam eq(String field, Object value) {
        super.eq(field, value);
        return this;
    }

    @Override
    public UpdateFieldParam neq(String field, Object value) {
        super.neq(field, value);
        return this;
    }

    @Override
    public UpdateFieldParam gt(String field, Object value) {
        super.gt(field, value);
        return this;
    }

    @Override
    public UpdateFieldParam gte(String field, Object value) {
        super.gte(field, value);
        return this;
    }

    @Override
    public UpdateFieldParam lt(String field, Object value) {
        super.lt(field, value);
        return this;
    }

    @Override
    public UpdateFieldParam lte(String field, Object value) {
        super.lte(field, value);
        return this;
    }

    @Override
    public UpdateFieldParam in(String field, Collection<?> values) {
        super.in(field, values);
        return this;
    }

    @Override
    public UpdateFieldParam in(String field, Object... values) {
        super.in(field, values);
        return this;
    }

    @Override
    public UpdateFieldParam notIn(String field, Collection<?> values) {
        super.notIn(field, values);
        return this;
    }

    @Override
    public UpdateFieldParam notIn(String field, Object... values) {
        super.notIn(field, values);
        return this;
    }

    @Override
    public UpdateFieldParam like(String field, Object value) {
        super.like(field, value);
        return this;
    }

    @Override
    public UpdateFieldParam likePrefix(String field, Object value) {
        super.likePrefix(field, value);
        return this;
    }

    @Override
    public UpdateFieldParam likeSuffix(String field, Object value) {
        super.likeSuffix(field, value);
        return this;
    }

    @Override
    public UpdateFieldParam bt(String field, Object from, Object to) {
        super.bt(field, from, to);
        return this;
    }

    @Override
    public UpdateFieldParam nvl(String field) {
        super.nvl(field);
        return this;
    }

    @Override
    public UpdateFieldParam notNvl(String field) {
        super.notNvl(field);
        return this;
    }

    @Override
    public UpdateFieldParam filterField(String field, Filter.Operator operator, String otherField) {
        super.filterField(field, operator, otherField);
        return this;
    }

    @Override
    public UpdateFieldParam leftBracket() {
        super.leftBracket();
        return this;
    }

    @Override
    public UpdateFieldParam rightBracket() {
        super.rightBracket();
        return this;
    }

    @Override
    public UpdateFieldParam or() {
        super.or();
        return this;
    }

    @Override
    public UpdateFieldParam and() {
        super.and();
        return this;
    }

    @Override
    public UpdateFieldParam andBracket(Filter... filters) {
        super.andBracket(filters);
        return this;
    }

    @Override
    public UpdateFieldParam orBracket(Filter... filters) {
        super.orBracket(filters);
        return this;
    }

    @Override
    public UpdateFieldParam withSkipNullValueFilter(boolean skip) {
        super.withSkipNullValueFilter(skip);
        return this;
    }
}
