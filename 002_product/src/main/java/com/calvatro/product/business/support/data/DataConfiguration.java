/*
 * Wires the import and export framework for this module as Spring beans. Task read and write beans
 * backed by the misc JDBC DAO feed a DataTaskManager, which backs both the import-aware bean
 * (which is also given the ODFS storage) and the export-aware bean. The importer and exporter
 * share the executor bean qualified as asyncExecutor and take their row limits from page
 * configuration. Export handlers such as the apply and arrive product handlers inject the storage
 * and export-aware beans defined here.
 */
package com.calvatro.product.business.support.data;

import com.calvatro.architecture.odfs.upload.client.OdfsUploadClient;
import com.calvatro.db.jdbc.JdbcDao;
import com.calvatro.product.business.support.data.impl.ProductDataTaskImportAware;
import com.calvatro.project.component.cache.ProjectCacheManager;
import com.calvatro.project.support.config.code.ConfigManager;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.DataExporter;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.expt.IDataExportConfig;
import com.calvatro.project.support.data.impl.DataTaskExportAware;
import com.calvatro.project.support.data.impl.DefaultDataExportConfig;
import com.calvatro.project.support.data.impl.DefaultDataImportConfig;
import com.calvatro.project.support.data.impl.OdfsDataStorage;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IDataImportConfig;
import com.calvatro.project.support.data.task.DataTaskController;
import com.calvatro.project.support.data.task.DataTaskManager;
import com.calvatro.project.support.data.task.DefaultDataTaskRead;
import com.calvatro.project.support.data.task.DefaultDataTaskWrite;
import com.calvatro.project.support.data.task.IDataTaskRead;
import com.calvatro.project.support.data.task.IDataTaskWrite;
import com.calvatro.util.value.ValueUtils;

import java.util.concurrent.ExecutorService;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.transaction.PlatformTransactionManager;

/**
 * Importing DataTaskController registers it as a bean next to the ones declared here.
 */
@Import(DataTaskController.class)
@Configuration
public class DataConfiguration {

    /**
     * The import and export configs are built the same way, from the config manager's pool, the
     * misc JDBC DAO and the project cache manager.
     */
    @Bean
    public IDataImportConfig dataImportConfig(ConfigManager configManager, JdbcDao miscJdbcDao,
                                              ProjectCacheManager cacheManager) {
        return new DefaultDataImportConfig(configManager.getPool(), miscJdbcDao,
                cacheManager);
    }

    @Bean
    public IDataExportConfig dataExportConfig(ConfigManager configManager, JdbcDao miscJdbcDao,
                                              ProjectCacheManager cacheManager) {
        return new DefaultDataExportConfig(configManager.getPool(), miscJdbcDao,
                cacheManager);
    }


    @Bean
    public IDataTaskRead dataTaskRead(JdbcDao miscJdbcDao) {
        return new DefaultDataTaskRead(miscJdbcDao);
    }

    /**
     * Task writes get the misc transaction manager alongside the DAO, while reads get only the
     * DAO.
     */
    @Bean
    public IDataTaskWrite dataTaskWrite(JdbcDao miscJdbcDao, PlatformTransactionManager miscTransactionManager) {
        return new DefaultDataTaskWrite(miscJdbcDao, miscTransactionManager);
    }

    @Bean
    public DataTaskManager dataTaskManager(IDataTaskRead dataTaskRead,
                                           IDataTaskWrite dataTaskWrite, ConfigManager configManager) {
        return new DataTaskManager(dataTaskRead, dataTaskWrite, configManager);
    }

    @Bean
    public IDataStorage dataStorage(ApplicationContext ctx) {
        // Storage goes to ODFS through a client read from configuration; every slash is stripped
        // from the application name, so a name like /product is passed as product.
        return new OdfsDataStorage(
                OdfsUploadClient.getInstanceFromConfig(),
                ctx.getApplicationName().replace("/", ""));
    }

    @Bean
    public IAsyncDataImportAware<?> dataImportAware(
            DataTaskManager dataTaskManager, IDataStorage dataStorage) {
        // The storage is attached through a setter after construction rather than through the
        // constructor.
        ProductDataTaskImportAware<?> aware = new ProductDataTaskImportAware<>(dataTaskManager);
        aware.setDataStorage(dataStorage);
        return aware;
    }

    @Bean
    public DataImporter dataImporter(@Qualifier("asyncExecutor") ExecutorService asyncExecutor,
                                     PageInfoManager pageInfoManager, IDataImportConfig dataImportConfig) {
        // Column name mapping is checked on import; the row limit is the import.maxRows page
        // setting, falling back to 20,000 when that key returns null.
        return DataImporter.Builder.create()
                .checkColNameMapping(true)
                .dataImportConfig(dataImportConfig)
                .maxRows(ValueUtils.ifNull(
                        pageInfoManager.getByKey("import.maxRows", Integer.class),
                        20_000))
                .asyncExecutor(asyncExecutor)
                .build();
    }

    @Bean
    public IAsyncDataExportAware dataExportAware(DataTaskManager dataTaskManager) {
        return new DataTaskExportAware(dataTaskManager);
    }

    @Bean
    public DataExporter dataExporter(@Qualifier("asyncExecutor") ExecutorService asyncExecutor,
                                     PageInfoManager pageInfoManager, IDataExportConfig dataExportConfig) {
        // Exports allow up to the export.maxRows setting, or 200,000 rows when it is unset, and
        // the builder is given a big-data threshold of 2,000.
        return DataExporter.Builder.create()
                .dataExportConfig(dataExportConfig)
                .maxRows(ValueUtils.ifNull(
                        pageInfoManager.getByKey("export.maxRows", Integer.class),
                        200_000))
                .asyncExecutor(asyncExecutor)
                .bigDataThreshold(2_000).build();
    }

}
