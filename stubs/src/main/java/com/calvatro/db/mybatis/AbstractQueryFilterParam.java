// Stand-in for the maker's persistence framework: a generated SELECT (fields, conditions, grouping, sorting).
package com.calvatro.db.mybatis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbstractQueryFilterParam<E> extends AbstractFilterParam<E> {

    /** {field, label or null} in the order given. */
    protected final List<String[]> selectFields = new ArrayList<>();

    protected boolean selectAll;

    protected boolean distinct;

    protected final Set<String> excludeFields = new HashSet<>();

    protected boolean selectAsAlias;

    protected final List<String> groupByFields = new ArrayList<>();

    /** {field, ASC|DESC}. */
    protected final List<String[]> orderByFields = new ArrayList<>();

    protected String customLast;

    protected Class<?> resultClass;

    protected final Map<String, String> aliases = new HashMap<>();

    protected String alias;

    /** The data permission conditions, fixed when the query is first written. */
    private List<Filter> dataFilters;

    public AbstractQueryFilterParam<E> selects(String... fields) {
        if (fields != null) {
            for (String f : fields) {
                // "id , typeOfProduct": each field of a comma list (commas inside brackets belong to their expression)
                int depth = 0, start = 0;
                for (int i = 0; i <= f.length(); i++) {
                    char c = i < f.length() ? f.charAt(i) : ',';
                    depth += c == '(' ? 1 : c == ')' ? -1 : 0;
                    if (c == ',' && depth == 0) {
                        selectFields.add(new String[]{f.substring(start, i).trim(), null});
                        start = i + 1;
                    }
                }
            }
        }
        return this;
    }

    public AbstractQueryFilterParam<E> select(String field) {
        selectFields.add(new String[]{field, null});
        return this;
    }

    /** Selects field under the name label in the result. */
    public AbstractQueryFilterParam<E> select(String field, String label) {
        selectFields.add(new String[]{field, label});
        return this;
    }

    /** SELECT DISTINCT. */
    public AbstractQueryFilterParam<E> distinct() {
        this.distinct = true;
        return this;
    }

    public AbstractQueryFilterParam<E> selectAll() {
        this.selectAll = true;
        return this;
    }

    public AbstractQueryFilterParam<E> excludeSelectFields(String... fields) {
        excludeFields.addAll(Arrays.asList(fields));
        return this;
    }

    /** Leaves out the fields that the class and its superclasses declare. */
    public AbstractQueryFilterParam<E> excludeClassFields(Class<?> type) {
        return excludeClassFieldsWithExcept(type);
    }

    public AbstractQueryFilterParam<E> excludeClassFieldsWithExcept(Class<?> type, String... except) {
        Set<String> keep = new HashSet<>(Arrays.asList(except));
        for (String property : EntityMeta.of(type).getColumns().keySet()) {
            if (!keep.contains(property)) {
                excludeFields.add(property);
            }
        }
        return this;
    }

    /** The result names its fields by their Java names instead of their columns. */
    public AbstractQueryFilterParam<E> withSelectAsAlias() {
        this.selectAsAlias = true;
        return this;
    }

    /** Gives field the name label in the result. */
    public AbstractQueryFilterParam<E> alias(String field, String label) {
        aliases.put(field, label);
        return this;
    }

    public AbstractQueryFilterParam<E> groupBy(String... fields) {
        groupByFields.addAll(Arrays.asList(fields));
        return this;
    }

    public AbstractQueryFilterParam<E> asc(String... fields) {
        for (String f : fields) {
            orderByFields.add(new String[]{f, "ASC"});
        }
        return this;
    }

    public AbstractQueryFilterParam<E> desc(String... fields) {
        for (String f : fields) {
            orderByFields.add(new String[]{f, "DESC"});
        }
        return this;
    }

    /** SQL put at the end of the statement as it is, e.g. " limit 1". */
    public AbstractQueryFilterParam<E> withCustomLast(String sql) {
        this.customLast = sql;
        return this;
    }

    public AbstractQueryFilterParam<E> withResultClass(Class<?> type) {
        this.resultClass = type;
        return this;
    }

    public Class<?> getResultClass() {
        return resultClass != null ? resultClass : entityClass;
    }

    // ---- the chained calls answer this type ----

    @Override
    public AbstractQueryFilterParam<E> addFilter(Filter filter) {
        super.addFilter(filter);
        return this;
    }

    @Override
    public AbstractQueryFilterParam<E> eq(String field, Object value) {
        super.eq(field, value);
        return this;
    }

    @Override
    public AbstractQueryFilterParam<E> neq(String field, Object value) {
        super.neq(field, value);
        return this;
    }

    @Override
    public AbstractQueryFilterParam<E> gt(String field, Object value) {
        super.gt(field, value);
        return this;
    }

    @Override
    public AbstractQueryFilterParam<E> gte(String field, Object value) {
        super.gte(field, value);
        return this;
    }

    @Override
    public AbstractQueryFilterParam<E> lt(String field, Object value) {
        super.lt(field, value);
        return this;
    }

    @Override
    public AbstractQueryFilterParam<E> lte(String field, Object value) {
        super.lte(field, value);
        return this;
    }

    @Override
    public AbstractQueryFilterParam<E> in(String field, Collection<?> values) {
        super.in(field, values);
        return this;
    }

    @Override
    public AbstractQueryFilterParam<E> in(String field, Object... values) {
        super.in(field, values);
        return this;
    }

    @Override
    public AbstractQueryFilterParam<E> notIn(String field, Collection<?> values) {
        super.notIn(field, values);
        return this;
    }

    @Override
    public AbstractQueryFilterParam<E> notIn(String field, Object... values) {
        super.notIn(field, values);
        return this;
    }

    @Override
    public AbstractQueryFilterParam<E> like(String field, Object value) {
        super.like(field, value);
        return this;
    }

    @Override
    public AbstractQueryFilterParam<E> likePrefix(String field, Object value) {
        super.likePrefix(field, value);
        return this;
    }

    @Override
    public AbstractQueryFilterParam<E> likeSuffix(String field, Object value) {
        super.likeSuffix(field, value);
        return this;
    }

    @Override
    public AbstractQueryFilterParam<E> bt(String field, Object from, Object to) {
        super.bt(field, from, to);
        return this;
    }

    @Override
    public AbstractQueryFilterParam<E> nvl(String field) {
        super.nvl(field);
        return this;
    }

    @Override
    public AbstractQueryFilterParam<E> notNvl(String field) {
        super.notNvl(field);
        return this;
    }

    @Override
    public AbstractQueryFilterParam<E> filterField(String field, Filter.Operator operator, String otherField) {
        super.filterField(field, operator, otherField);
        return this;
    }

    @Override
    public AbstractQueryFilterParam<E> leftBracket() {
        super.leftBracket();
        return this;
    }

    @Override
    public AbstractQueryFilterParam<E> rightBracket() {
        super.rightBracket();
        return this;
    }

    @Override
    public AbstractQueryFilterParam<E> or() {
        super.or();
        return this;
    }

    @Override
    public AbstractQueryFilterParam<E> and() {
        super.and();
        return this;
    }

    @Override
    public AbstractQueryFilterParam<E> andBracket(Filter... filters) {
        super.andBracket(filters);
        return this;
    }

    @Override
    public AbstractQueryFilterParam<E> orBracket(Filter... filters) {
        super.orBracket(filters);
        return this;
    }

    @Override
    public AbstractQueryFilterParam<E> withSkipNullValueFilter(boolean skip) {
        super.withSkipNullValueFilter(skip);
        return this;
    }

    // ---- rendering ----

    /** The joins of this query (EntityQueryParam); none here. */
    protected List<EntityQueryParam.Join> joins() {
        return Collections.emptyList();
    }

    /** The table of this query: the mapper's entity for the main query, else the query's own class. */
    EntityMeta tableMeta(EntityMeta mapperMeta) {
        if (mapperMeta != null) {
            return mapperMeta;
        }
        if (entityClass == null) {
            throw new IllegalStateException("the query names no entity class");
        }
        return EntityMeta.of(entityClass);
    }

    private String effectiveAlias(EntityMeta table) {
        if (alias != null && !alias.isEmpty()) {
            return alias;
        }
        return joins().isEmpty() ? null : table.getTable();
    }

    /**
     * SELECT ... FROM ... WHERE ... GROUP BY ... ORDER BY ... [custom]. beanLabels names every
     * result column by its Java name.
     */
    public String renderSelect(EntityMeta mapperMeta, boolean beanLabels) {
        SqlContext ctx = newSqlContext();
        EntityMeta table = tableMeta(mapperMeta);
        String a = effectiveAlias(table);
        List<String> columns = new ArrayList<>();
        addSelectColumns(columns, table, a, true, beanLabels);
        StringBuilder sql = new StringBuilder(distinct ? "SELECT DISTINCT " : "SELECT ");
        sql.append(String.join(", ", columns));
        appendFromWhere(sql, ctx, table, a);
        if (!groupByFields.isEmpty()) {
            List<String> cols = new ArrayList<>();
            for (String f : groupByFields) {
                cols.add(table.qualifiedColumn(a, f));
            }
            sql.append(" GROUP BY ").append(String.join(", ", cols));
        }
        if (!orderByFields.isEmpty()) {
            List<String> cols = new ArrayList<>();
            for (String[] f : orderByFields) {
                cols.add(table.qualifiedColumn(a, f[0]) + " " + f[1]);
            }
            sql.append(" ORDER BY ").append(String.join(", ", cols));
        }
        if (customLast != null) {
            sql.append(' ').append(customLast);
        }
        return sql.toString();
    }

    /** SELECT field FROM ... WHERE ..., as part of another statement. */
    String renderSubSelect(SqlContext ctx, String field) {
        EntityMeta table = EntityMeta.of(entityClass);
        String a = aliasOrTable(table);
        StringBuilder sql = new StringBuilder("SELECT ").append(table.qualifiedColumn(a, field));
        appendFromWhere(sql, ctx, table, a);
        return sql.toString();
    }

    public String renderCount(EntityMeta mapperMeta) {
        if (!groupByFields.isEmpty()) {
            return "SELECT COUNT(*) FROM (" + renderSelect(mapperMeta, false) + ") t_count";
        }
        SqlContext ctx = newSqlContext();
        EntityMeta table = tableMeta(mapperMeta);
        String a = effectiveAlias(table);
        StringBuilder sql = new StringBuilder("SELECT COUNT(*)");
        appendFromWhere(sql, ctx, table, a);
        return sql.toString();
    }

    private void appendFromWhere(StringBuilder sql, SqlContext ctx, EntityMeta table, String a) {
        sql.append(" FROM ").append(table.getTable());
        if (a != null) {
            sql.append(' ').append(a);
        }
        List<String> where = new ArrayList<>();
        appendJoins(sql, where, ctx, table, a);
        String own = renderConditions(ctx, table, a);
        if (!own.isEmpty()) {
            where.add(0, where.isEmpty() ? own : "(" + own + ")");
        }
        if (table.hasProperty("isDeleted") && !asksForDeleted()) {
            // A soft-deleted row is not read back, unless the query names isDeleted itself.
            where.add(table.qualifiedColumn(a, "isDeleted") + " = 0");
        }
        if (dataFilters == null) {
            if (entityClass == null) {
                // A query run on a mapper is of the mapper's entity, which the data filter hooks read.
                entityClass = table.getType();
            }
            QueryFilterHook hook = QueryFilterHook.Registry.get();
            dataFilters = hook == null ? Collections.<Filter>emptyList() : hook.filtersOf(this, table);
        }
        if (!dataFilters.isEmpty()) {
            for (Filter f : dataFilters) {
                StringBuilder one = new StringBuilder();
                f.render(ctx, table, a, one);
                where.add(one.toString());
            }
        }
        if (!where.isEmpty()) {
            sql.append(" WHERE ").append(String.join(" AND ", where));
        }
    }

    private boolean asksForDeleted() {
        for (Filter f : getFilters()) {
            String left = f.getLeft() == null ? "" : f.getLeft();
            if ("is_deleted".equals(EntityMeta.snake(left.substring(left.lastIndexOf('.') + 1)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the joined tables to FROM, and the EXISTS conditions to where.
     */
    void appendJoins(StringBuilder from, List<String> where, SqlContext ctx, EntityMeta table, String a) {
        for (EntityQueryParam.Join join : joins()) {
            EntityQueryParam<?, ?, ?> right = join.getRight();
            if (right == null || join.getOn().isEmpty()) {
                continue;
            }
            AbstractQueryFilterParam<?> left = join.getLeft() == null ? this : join.getLeft();
            EntityMeta leftMeta = left == this ? table : EntityMeta.of(left.entityClass);
            String leftAlias = left == this ? a : left.aliasOrTable(leftMeta);
            EntityMeta rightMeta = EntityMeta.of(right.entityClass);
            String rightAlias = right.aliasOrTable(rightMeta);
            List<String> on = new ArrayList<>();
            for (String[] pair : join.getOn()) {
                on.add(leftMeta.qualifiedColumn(leftAlias, pair[0]) + " = " + rightMeta.qualifiedColumn(rightAlias, pair[1]));
            }
            if (join.getType() == EntityQueryParam.JoinType.EXISTS || join.getType() == EntityQueryParam.JoinType.NOT_EXISTS) {
                StringBuilder sub = new StringBuilder("SELECT 1 FROM ").append(rightMeta.getTable()).append(' ').append(rightAlias);
                List<String> subWhere = new ArrayList<>(on);
                right.appendJoins(sub, subWhere, ctx, rightMeta, rightAlias);
                String rc = right.renderConditions(ctx, rightMeta, rightAlias);
                if (!rc.isEmpty()) {
                    subWhere.add("(" + rc + ")");
                }
                sub.append(" WHERE ").append(String.join(" AND ", subWhere));
                where.add((join.getType() == EntityQueryParam.JoinType.NOT_EXISTS ? "NOT " : "") + "EXISTS (" + sub + ")");
                continue;
            }
            String rc = right.renderConditions(ctx, rightMeta, rightAlias);
            if (!rc.isEmpty()) {
                on.add("(" + rc + ")");
            }
            from.append(join.getType() == EntityQueryParam.JoinType.LEFT ? " LEFT JOIN " : " JOIN ")
                    .append(rightMeta.getTable()).append(' ').append(rightAlias)
                    .append(" ON ").append(String.join(" AND ", on));
            right.appendJoins(from, where, ctx, rightMeta, rightAlias);
        }
    }

    String aliasOrTable(EntityMeta meta) {
        return alias != null && !alias.isEmpty() ? alias : meta.getTable();
    }

    void addSelectColumns(List<String> columns, EntityMeta table, String a, boolean main, boolean beanLabels) {
        boolean labels = beanLabels || selectAsAlias;
        Set<String> added = new LinkedHashSet<>();
        if (!selectFields.isEmpty()) {
            for (String[] f : selectFields) {
                if (excludeFields.contains(f[0])) {
                    continue;
                }
                if (!table.isField(f[0])) {
                    // An expression, or a select with its own alias, goes out as written.
                    columns.add(f[1] == null ? f[0] : f[0] + " " + f[1]);
                    continue;
                }
                String col = table.qualifiedColumn(a, f[0]);
                String label = f[1] != null ? f[1] : aliases.get(f[0]);
                if (label == null && labels) {
                    label = table.property(f[0].substring(f[0].indexOf('.') + 1));
                }
                columns.add(label == null ? col : col + " AS `" + label + "`");
                added.add(f[0]);
            }
        }
        if (selectFields.isEmpty() && main || selectAll) {
            EntityMeta fieldsOf = entityClass != null && entityClass != table.getType() ? EntityMeta.of(entityClass) : table;
            for (String property : table.getColumns().keySet()) {
                if (excludeFields.contains(property) || added.contains(property) || !fieldsOf.hasProperty(property)) {
                    continue;
                }
                String label = aliases.containsKey(property) ? aliases.get(property) : labels ? property : null;
                String col = table.qualifiedColumn(a, property);
                columns.add(label == null ? col : col + " AS `" + label + "`");
            }
        }
        for (EntityQueryParam.Join join : joins()) {
            EntityQueryParam<?, ?, ?> right = join.getRight();
            if (right == null || join.getOn().isEmpty() || join.getType() == EntityQueryParam.JoinType.EXISTS
                    || join.getType() == EntityQueryParam.JoinType.NOT_EXISTS) {
                continue;
            }
            EntityMeta rightMeta = EntityMeta.of(right.entityClass);
            right.addSelectColumns(columns, rightMeta, right.aliasOrTable(rightMeta), false, beanLabels);
        }
        if (main && columns.isEmpty()) {
            columns.add(a == null ? "*" : a + ".*");
        }
    }
}
