/*
 * Exports ERP warehouse stock rows for the caller's company page by page, adding a readable
 * warehouse type name to each row. listExportData puts the session company id into the export
 * parameters and pages the mapper query with PageHelper. It then passes the result to rendering,
 * which maps each type code to a label.
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.github.pagehelper.PageHelper;
import com.calvatro.product.business.dao.stock.ErpWarehouseStockMapper;
import com.calvatro.product.model.vo.stock.ErpWarehouseStockVO;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.session.SessionHelper;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

@Component
public class ErpWarehouseStockExportHandler extends DataTaskExportHandler<ErpWarehouseStockVO> {
    @Resource
    private ErpWarehouseStockMapper erpWarehouseStockMapper;

    @Resource
    private IDataStorage dataStorage;

    @Resource
    private IAsyncDataExportAware dataExportAware;


    @Override
    public List<ErpWarehouseStockVO> listExportData(int start, int limit, DataExportParam param) {
        // Writes the company id into the shared parameter map on every page call, replacing any
        // companyId already there, so the query is always scoped to the session's company.
        param.getParameters().put("companyId", SessionHelper.getCompanyId());
        // PageHelper binds the offset and limit to the next MyBatis query on this thread, so it
        // must stay directly before listPage. The false argument skips the count query.
        PageHelper.offsetPage(start, limit, false);
        List<ErpWarehouseStockVO> vos = erpWarehouseStockMapper.listPage(param.getParameters());
        rendering(vos);
        return vos;
    }

    private void rendering(List<ErpWarehouseStockVO> results) {
        // Null or empty pages are returned unchanged.
        if(CollectionUtils.isEmpty(results)){
            return;
        }

        for (ErpWarehouseStockVO result : results) {
            String warehouseTypeName;
            String warehouseType = result.getWarehouseType();
            // 仓库类型为空时按未知类型处理
            switch (warehouseType == null ? "" : warehouseType) {
                case "0":
                    warehouseTypeName = "小仓";
                    break;
                case "1":
                    warehouseTypeName = "批发仓";
                    break;
                case "2":
                    warehouseTypeName = "门店仓";
                    break;
                case "3":
                    warehouseTypeName = "直调库";
                    break;
                default:
                    warehouseTypeName = "-";
            }

            // Every row gets a label, so the exported column is never left unset.
            result.setWarehouseTypeName(warehouseTypeName);
        }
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
        return "erpWarehouseStockExport";
    }
}
