// Stand-in for the maker's persistence framework: its beans in this program.
package com.calvatro.db;

import com.calvatro.db.jdbc.JdbcDao;
import com.calvatro.db.mybatis.BeforeInsertInterceptor;

import org.springframework.aop.Advisor;
import org.springframework.aop.support.DefaultPointcutAdvisor;
import org.springframework.aop.support.StaticMethodMatcherPointcut;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Role;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.annotation.AnnotationTransactionAttributeSource;
import org.springframework.transaction.interceptor.NameMatchTransactionAttributeSource;
import org.springframework.transaction.interceptor.RollbackRuleAttribute;
import org.springframework.transaction.interceptor.RuleBasedTransactionAttribute;
import org.springframework.transaction.interceptor.TransactionInterceptor;

import java.lang.reflect.Method;
import java.util.Collections;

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

    /**
     * The framework's rule: a method of the program's beans whose name ends in WithTx or WithTX
     * runs in a transaction of the program's transaction manager (joining the one that runs,
     * rolled back on any exception); a method with its own @Transactional keeps that one.
     */
    @Bean
    @Role(BeanDefinition.ROLE_INFRASTRUCTURE)
    public static Advisor transactionByMethodName(BeanFactory beanFactory) {
        RuleBasedTransactionAttribute required = new RuleBasedTransactionAttribute(TransactionDefinition.PROPAGATION_REQUIRED,
                Collections.singletonList(new RollbackRuleAttribute(Exception.class)));
        NameMatchTransactionAttributeSource byName = new NameMatchTransactionAttributeSource();
        byName.addTransactionalMethod("*WithTx", required);
        byName.addTransactionalMethod("*WithTX", required);
        AnnotationTransactionAttributeSource annotated = new AnnotationTransactionAttributeSource();
        TransactionInterceptor interceptor = new TransactionInterceptor();
        interceptor.setTransactionAttributeSource(byName);
        interceptor.setBeanFactory(beanFactory);
        return new DefaultPointcutAdvisor(new StaticMethodMatcherPointcut() {
            @Override
            public boolean matches(Method method, Class<?> targetClass) {
                return targetClass != null && targetClass.getName().startsWith("com.calvatro.")
                        && byName.getTransactionAttribute(method, targetClass) != null
                        && annotated.getTransactionAttribute(method, targetClass) == null;
            }
        }, interceptor);
    }

    /** The before-insert step of the hand-written inserts. */
    @Bean
    public BeforeInsertInterceptor beforeInsertInterceptor() {
        return new BeforeInsertInterceptor();
    }

    /** The JDBC access of the data import and export tasks. */
    @Bean
    public JdbcDao miscJdbcDao(DataSource dataSource) {
        return new JdbcDao(dataSource);
    }
}
