package com.calvatro.product.business.support.auth;

import com.calvatro.project.support.db.MybatisQueryFilterInterceptor;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Puts DataAuthHelper's before and after hooks on the data permission filter of the generated queries.
 */
@Configuration
public class DataAuthConfiguration {

    @Bean
    public MybatisQueryFilterInterceptor mybatisQueryFilterInterceptor() {
        return new MybatisQueryFilterInterceptor(DataAuthHelper.getOnBeforeFilterDataAuth(), DataAuthHelper.getOnAfterFilterDataAuth());
    }
}
