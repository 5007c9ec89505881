/*
 * Registers two full-level Hasor JDBC modules on Spring's behalf, one over the bean named
 * readWriteDataSource and one over miscDataSource. Spring fills both fields by bean name before
 * Hasor calls loadModule.
 */
package com.calvatro.product.web.common;

import javax.annotation.Resource;
import javax.sql.DataSource;

import net.hasor.core.ApiBinder;
import net.hasor.core.DimModule;
import net.hasor.core.Module;
import net.hasor.db.JdbcModule;
import net.hasor.db.Level;
import net.hasor.spring.SpringModule;
import net.hasor.spring.boot.EnableHasor;
import net.hasor.spring.boot.EnableHasorWeb;

import org.springframework.stereotype.Component;

@EnableHasor
@EnableHasorWeb
@DimModule
@Component
public class DatawaySpringModule implements SpringModule {

    @Resource(name = "readWriteDataSource")
    private DataSource readWriteDataSource;

    @Resource(name = "miscDataSource")
    private DataSource miscDataSource;

    @Override
    public void loadModule(ApiBinder apiBinder) throws Throwable {
        // The first module gets no name and the second is registered under "common", so code that
        // wants the misc data source must ask for it by that name.
        apiBinder.installModule(new Module[]{new JdbcModule(Level.Full, readWriteDataSource),
                new JdbcModule(Level.Full, "common", miscDataSource)});
    }
}
