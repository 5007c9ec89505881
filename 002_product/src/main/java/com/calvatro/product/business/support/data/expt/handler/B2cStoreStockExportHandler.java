/*
 * Serves one page of store stock rows per call. The request parameters are turned into a
 * StoreStockReq, and the row offset is mapped to a page number. StockManage returns the rows for
 * that page. Each flag on the rows is given a readable Chinese label before the rows are handed
 * back for export.
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.vo.stock.StoreStockRecordVO;
import com.calvatro.product.model.vo.stock.StoreStockReq;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportParam;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class B2cStoreStockExportHandler extends DataTaskExportHandler<StoreStockRecordVO> {

    private Logger logger = LoggerFactory.getLogger(getClass());

    @Resource
    private IDataStorage dataStorage;

    @Resource
    private IAsyncDataExportAware dataExportAware;

    @Autowired
    private StockManage stockManage;

    @Override
    public List<StoreStockRecordVO> listExportData(int start, int limit, DataExportParam param) {
        logger.info("B2cStoreStockExportHandler start:{} limit:{} param:{} ",start,limit,param.getParameters());
        Map<String, Object> query = param.getParameters();
        // The key is removed before the map is serialized, so it never reaches the request object.
        query.remove("_storeIdList");
        // The map is round-tripped through JSON so that its keys bind onto the matching
        // StoreStockReq fields by name.
        StoreStockReq req = JSONObject.parseObject(JSON.toJSONString(query), StoreStockReq.class);
        // 是分页 组合条件查询
        Integer page = start / limit + 1;
        // 指定分页
        req.setPage(page);
        // With start 200 and limit 100 the integer division gives page 3, so each call asks for
        // exactly one page of limit rows.
        req.setLimit(limit);
        PageResult<StoreStockRecordVO> storeStock = stockManage.getStoreStock(req);
        List<StoreStockRecordVO> listObj = storeStock.getListObj();
        for (StoreStockRecordVO stockRecordItem : listObj) {
            // The two Boolean flags map true to 是 (yes) and false to 否 (no).
            stockRecordItem.setIsExclusiveStr(stockRecordItem.getIsExclusive() == true ? "是" : "否");
            stockRecordItem.setIsDesignatedWarehouseStr(stockRecordItem.getIsDesignatedWarehouse() == true ? "是" :"否");
            // The Integer flags are compared with Objects.equals against 1. A value of 1 gives the
            // positive label, and 0, any other value or null gives the negative one. Sync status
            // reads 同步 (synced) or 不同步 (not synced).
            stockRecordItem.setIsSyncStockStr(Objects.equals(stockRecordItem.getIsSyncStock(),Integer.valueOf(1)) ? "同步" :"不同步");
            stockRecordItem.setIsSysVirtualStockStr(Objects.equals(stockRecordItem.getIsSysVirtualStock(),Integer.valueOf(1)) ? "是" :"否");
            stockRecordItem.setIsAssignTaskStockStr(Objects.equals(stockRecordItem.getIsAssignTaskStock(),Integer.valueOf(1)) ? "是" :"否");
        }
        return listObj;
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
        return "b2cStoreStockExportHandler";
    }


}
