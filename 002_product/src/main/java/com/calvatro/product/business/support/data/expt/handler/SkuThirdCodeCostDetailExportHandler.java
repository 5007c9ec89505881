/*
 * Declares the export handler for the type "skuThirdCodeCostDetailExport". Its data method returns
 * a new empty list for every call, so a task of this type exports no rows. Storage and
 * async-export beans are injected and returned to the base class.
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.google.common.collect.Lists;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportItem;
import com.calvatro.project.support.data.model.DataExportParam;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class SkuThirdCodeCostDetailExportHandler extends DataTaskExportHandler<DataExportItem> {

    @Resource
    private IDataStorage dataStorage;

    @Resource
    private IAsyncDataExportAware dataExportAware;

    @Override
    public List<DataExportItem> listExportData(int start, int limit, DataExportParam param) {
        return Lists.newArrayList();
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
        return "skuThirdCodeCostDetailExport";
    }
}
