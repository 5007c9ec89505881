/*
 * Exports batch warehouse real stock rows page by page. The query is delegated to
 * ImBatchWarehouseRealStockService, using the QueryArgs placed in the export parameters under
 * "args".
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.github.pagehelper.PageHelper;
import com.calvatro.product.business.manage.ImBatchWarehouseRealStockService;
import com.calvatro.product.model.vo.ImBatchWarehouseRealStockExportVO;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportParam;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class ImBatchWarehouseRealStockExportHandler extends DataTaskExportHandler<ImBatchWarehouseRealStockExportVO> {

    @Resource
    private IDataStorage dataStorage;

    @Resource
    private IAsyncDataExportAware dataExportAware;

    @Resource
    private ImBatchWarehouseRealStockService service;

    @Override
    public List<ImBatchWarehouseRealStockExportVO> listExportData(int start, int limit, DataExportParam param) {
        // The "args" entry is expected to be a QueryArgs; a non-null value of another type makes
        // this cast throw ClassCastException. The same args are reused for each page.
        QueryArgs args= (QueryArgs)param.getParameters().get("args");
        // PageHelper attaches this offset and limit to the next MyBatis query on the current
        // thread, so it must stay directly before service.list. The false argument skips the count
        // query.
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

    @Override
    public String getExportType() {
        // Export type key for this handler.
        return "imBatchWarehouseRealStockExport";
    }
}
