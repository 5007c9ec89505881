// Stand-in for the maker's persistence framework: its beans in this program.
package com.calvatro.db;

import com.calvatro.db.jdbc.JdbcDao;

import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import javax.sql.DataSource;

@Configuration
public class PersistenceConfiguration {

    /**
     * The program's one data source also stands under the names of the read-write and the misc data
     * source, and its transaction manager under the name of the smart choose one.
     */
    @Bean
    public static BeanFactoryPostProcessor dataSourceNames() {
        return beanFactory -> {
            beanFactory.registerAlias("dataSource", "readWriteDataSource");
            beanFactory.registerAlias("dataSource", "miscDataSource");
            beanFactory.registerAlias("transactionManager", "smartChooseTransactionManager");
        };
    }

    /** The JDBC access of the data import and export tasks. */
    @Bean
    public JdbcDao miscJdbcDao(DataSource dataSource) {
        return new JdbcDao(dataSource);
    }
}
