// Part of the data-task stand-in: binds a list of a configured export query's parameters (a caller's store or warehouse ids) as its comma-joined text, for FIND_IN_SET.
package com.calvatro.stub.data;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * A configured query is text that the mapper inserts as it is, so it names its list parameters with this
 * handler: {@code FIND_IN_SET(s.warehouse_id, #{query._warehouseIdList, typeHandler=com.calvatro.stub.data.JoinedListTypeHandler})}.
 */
public class JoinedListTypeHandler extends BaseTypeHandler<Collection<?>> {

    @Override
    public void setNonNullParameter(PreparedStatement ps, int i, Collection<?> parameter, JdbcType jdbcType) throws SQLException {
        ps.setString(i, parameter.stream().map(String::valueOf).collect(Collectors.joining(",")));
    }

    @Override
    public Collection<?> getNullableResult(ResultSet rs, String columnName) throws SQLException {
        return split(rs.getString(columnName));
    }

    @Override
    public Collection<?> getNullableResult(ResultSet rs, int columnIndex) throws SQLException {
        return split(rs.getString(columnIndex));
    }

    @Override
    public Collection<?> getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
        return split(cs.getString(columnIndex));
    }

    private static List<String> split(String value) {
        return value == null ? null : Arrays.asList(value.split(","));
    }
}
