// Stand-in for the maker's persistence framework: one condition of a query or update (field, operator, value).
package com.calvatro.db.mybatis;

import java.util.Arrays;
import java.util.Collection;

public class Filter {

    public enum Operator {
        EQ("="), NEQ("<>"), GT(">"), GTE(">="), LT("<"), LTE("<="), IN("IN"), NOTIN("NOT IN"), LIKE("LIKE"), BT("BETWEEN"), NVL("IS NULL"), NOTNVL("IS NOT NULL");

        private final String sql;

        Operator(String sql) {
            this.sql = sql;
        }

        public String getSql() {
            return sql;
        }
    }

    private final String left;

    private final Operator operator;

    private final Object right;

    /** When set, right is the name of another field and the two columns are compared. */
    private final boolean fieldCompare;

    public Filter(String left, Operator operator, Object right) {
        this(left, operator, right, false);
    }

    public Filter(String left, Operator operator, Object right, boolean fieldCompare) {
        this.left = left;
        this.operator = operator;
        this.right = right;
        this.fieldCompare = fieldCompare;
    }

    public static Filter eq(String field, Object value) {
        return new Filter(field, Operator.EQ, value);
    }

    public static Filter neq(String field, Object value) {
        return new Filter(field, Operator.NEQ, value);
    }

    public static Filter nvl(String field) {
        return new Filter(field, Operator.NVL, null);
    }

    public String getLeft() {
        return left;
    }

    public Operator getOperator() {
        return operator;
    }

    public Object getRight() {
        return right;
    }

    public boolean isFieldCompare() {
        return fieldCompare;
    }

    /** The values of field in another query (field IN (SELECT ...)). */
    public static class SubSelect {

        private final AbstractQueryFilterParam<?> query;

        private final String field;

        public SubSelect(AbstractQueryFilterParam<?> query, String field) {
            this.query = query;
            this.field = field;
        }

        public AbstractQueryFilterParam<?> getQuery() {
            return query;
        }

        public String getField() {
            return field;
        }
    }

    boolean hasNullValue() {
        return operator != Operator.NVL && operator != Operator.NOTNVL && !fieldCompare && right == null;
    }

    /**
     * Appends the SQL of this condition; values are added to the bind map.
     */
    void render(SqlContext ctx, EntityMeta meta, String alias, StringBuilder sql) {
        String column = meta.qualifiedColumn(alias, left);
        if (fieldCompare) {
            sql.append(column).append(' ').append(operator.getSql()).append(' ').append(meta.qualifiedColumn(alias, String.valueOf(right)));
            return;
        }
        switch (operator) {
            case NVL:
            case NOTNVL:
                sql.append(column).append(' ').append(operator.getSql());
                return;
            case IN:
            case NOTIN:
                if (right instanceof SubSelect) {
                    SubSelect sub = (SubSelect) right;
                    sql.append(column).append(' ').append(operator.getSql()).append(" (")
                            .append(sub.getQuery().renderSubSelect(ctx, sub.getField())).append(')');
                    return;
                }
                Collection<?> values = toCollection(right);
                if (values.isEmpty()) {
                    sql.append(operator == Operator.IN ? "1 = 0" : "1 = 1");
                    return;
                }
                sql.append(column).append(' ').append(operator.getSql()).append(" (");
                boolean first = true;
                for (Object v : values) {
                    if (!first) {
                        sql.append(", ");
                    }
                    sql.append(ctx.bind(v));
                    first = false;
                }
                sql.append(')');
                return;
            case BT:
                Object[] range = (Object[]) right;
                sql.append(column).append(" BETWEEN ").append(ctx.bind(range[0])).append(" AND ").append(ctx.bind(range[1]));
                return;
            default:
                sql.append(column).append(' ').append(operator.getSql()).append(' ').append(ctx.bind(right));
        }
    }

    static Collection<?> toCollection(Object value) {
        if (value == null) {
            return java.util.Collections.emptyList();
        }
        if (value instanceof Collection) {
            return (Collection<?>) value;
        }
        if (value instanceof Object[]) {
            return Arrays.asList((Object[]) value);
        }
        if (value.getClass().isArray()) {
            int n = java.lang.reflect.Array.getLength(value);
            java.util.List<Object> list = new java.util.ArrayList<>(n);
            for (int i = 0; i < n; i++) {
                list.add(java.lang.reflect.Array.get(value, i));
            }
            return list;
        }
        return java.util.Collections.singletonList(value);
    }

    @Override
    public String toString() {
        return left + " " + operator.getSql() + " " + (right instanceof Object[] ? Arrays.toString((Object[]) right) : right);
    }
}
