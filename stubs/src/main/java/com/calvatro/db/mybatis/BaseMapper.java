// Stand-in for the maker's persistence framework: a mapper with the shared statements.
package com.calvatro.db.mybatis;

public interface BaseMapper<T, ID> extends BaseJdbcMapper<T, ID> {
}
