// Stand-in for the maker's persistence framework: plain JDBC access with named parameters to the program's database.
package com.calvatro.db.jdbc;

import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

import javax.sql.DataSource;

public class JdbcDao extends NamedParameterJdbcTemplate {

    public JdbcDao(DataSource dataSource) {
        super(dataSource);
    }
}
