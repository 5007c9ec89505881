/*
 * Declares an export handler registered under the export type "multiStoreCombineMpExport". Its
 * data method reads the task id from the parameters but returns an empty list, so a task of this
 * type produces no rows. The storage and async-export beans are injected and handed back to the
 * base class through the two getters.
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportItem;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.util.value.ValueUtils;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 多门店组合商品导出
 */
@Component
public class MultiStoreCombineMpExportHandler extends DataTaskExportHandler<DataExportItem>  {
    private Logger logger = LoggerFactory.getLogger(this.getClass());

    @Resource
    private IAsyncDataExportAware dataExportAware;
    @Resource
    private IDataStorage dataStorage;


    @Override
    public List<DataExportItem> listExportData(int start, int limit, DataExportParam param) {
        // A missing or unconvertible "taskId" is left to ValueUtils.convert. The result does not
        // affect what is returned.
        Long taskId = ValueUtils.convert(param.getParameters().get("taskId"), Long.class);
        return  Collections.emptyList();
    }

    @Override
    protected IDataStorage getDataStorage() {
        return dataStorage;
    }

    @Override
    public IAsyncDataExportAware getAsyncDataExportAware() {
        return dataExportAware;
    }

    @Override
    public String getExportType() {
        // This string is the key that ties export tasks of this type to this handler.
        return "multiStoreCombineMpExport";
    }
}
