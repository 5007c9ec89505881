/*
 * Supplies inventory plan detail rows to the shared data-export framework under the export type
 * imInventoryPlanDetailExport. Storage and async-export hooks are injected and handed back through
 * the overridden getters.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.product.business.manage.stock.ImInventoryPlanService;
import com.calvatro.product.model.vo.stock.ImInventoryPlanDetailVO;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportParam;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class ImInventoryPlanDetailExportHandler extends DataTaskExportHandler<ImInventoryPlanDetailVO> {

    @Resource
    private IDataStorage dataStorage;

    @Resource
    private IAsyncDataExportAware dataExportAware;

    @Resource
    private ImInventoryPlanService service;

    @Override
    public List<ImInventoryPlanDetailVO> listExportData(int start, int limit, DataExportParam param) {
        // The export parameters must hold an ImInventoryPlanDetailVO under the key args. start and
        // limit are not passed on, so each call returns the full list from
        // queryInventoryPlanDetailList.
        ImInventoryPlanDetailVO args = (ImInventoryPlanDetailVO) param.getParameters().get("args");
        return service.queryInventoryPlanDetailList(args);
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
        return "imInventoryPlanDetailExport";
    }
}
