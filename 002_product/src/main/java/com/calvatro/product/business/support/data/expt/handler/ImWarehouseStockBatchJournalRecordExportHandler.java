/*
 * Exports stock batch journal records as typed view objects instead of raw maps. listExportData
 * takes the QueryArgs stored under the args parameter, sets PageHelper offset paging and hands the
 * query to ImWarehouseStockBatchJournalRecordService.list. It returns the service's list as the
 * page, with no further rendering.
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.github.pagehelper.PageHelper;
import com.calvatro.product.business.manage.ImWarehouseStockBatchJournalRecordService;
import com.calvatro.product.model.vo.ImWarehouseStockBatchJournalRecordExportVO;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportParam;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * @Description 实时库存台账导出
 **/
@Component
public class ImWarehouseStockBatchJournalRecordExportHandler extends DataTaskExportHandler<ImWarehouseStockBatchJournalRecordExportVO> {

    @Resource
    private IDataStorage dataStorage;

    @Resource
    private IAsyncDataExportAware dataExportAware;

    @Resource
    private ImWarehouseStockBatchJournalRecordService service;

    @Override
    public List<ImWarehouseStockBatchJournalRecordExportVO> listExportData(int start, int limit, DataExportParam param) {
        // The args entry must hold a QueryArgs; any other type throws ClassCastException at this
        // cast.
        QueryArgs args = (QueryArgs)param.getParameters().get("args" );
        // PageHelper binds to the first query the service runs on this thread, so the service's
        // paged select has to be that first query.
        PageHelper.offsetPage(start, limit, false);
        return service.list(args);
    }

    @Override
    protected IDataStorage getDataStorage() {
        return dataStorage;
    }

    @Override
    public IAsyncDataExportAware getAsyncDataExportAware() {
        return dataExportAware;
    }

    /**
     * Key that identifies this export among the handlers.
     */
    @Override
    public String getExportType() {
        return "imWarehouseStockBatchJournalRecordExport";
    }

}
