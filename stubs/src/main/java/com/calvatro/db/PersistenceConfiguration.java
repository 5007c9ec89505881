// Stand-in for the maker's persistence framework: its beans in this program.
package com.calvatro.db;

import com.calvatro.db.jdbc.JdbcDao;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import javax.sql.DataSource;

@Configuration
public class PersistenceConfiguration {

    /** The JDBC access of the data import and export tasks. */
    @Bean
    public JdbcDao miscJdbcDao(DataSource dataSource) {
        return new JdbcDao(dataSource);
    }
}
