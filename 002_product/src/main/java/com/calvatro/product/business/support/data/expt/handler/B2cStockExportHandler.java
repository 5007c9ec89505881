/*
 * Exports B2C goods stock by counting the records that match the request object stored under
 * "data". It then fetches pages for that request from ErpWarehouseStockService and joins them into
 * one list. The same request object gets new page and limit values before each fetch, so after the
 * call it holds the last page read. start and limit are only logged.
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.product.business.manage.stock.ErpWarehouseStockService;
import com.calvatro.product.model.dto.B2cGoodsStockDTO;
import com.calvatro.product.model.dto.B2cGoodsStockReq;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.ExportContext;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class B2cStockExportHandler extends DataTaskExportHandler<B2cGoodsStockDTO> {

    private Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    private ErpWarehouseStockService erpWarehouseStockService;

    @Resource
    private IAsyncDataExportAware dataExportAware;

    @Resource
    private IDataStorage dataStorage;

    @Override
    protected IDataStorage getDataStorage() {
        return dataStorage;
    }

    @Override
    public List<B2cGoodsStockDTO> listExportData(int start, int limit, DataExportParam param, ExportContext ctx) {
        logger.info("B2cStockExportHandler {} {} {}", start, limit, JSONObject.toJSONString(param));
        Map<String, Object> parameters = param.getParameters();
        // The request arrives in the parameter map as an already built B2cGoodsStockReq, not as
        // loose fields; any other type makes the cast fail.
        B2cGoodsStockReq req = (B2cGoodsStockReq)parameters.get("data");
        Long size = erpWarehouseStockService.countB2cGoodsStockRecord(req);

        logger.info("B2cStockExportHandler 处理数据 {}",size);

        // Zero matching records ends the export with an empty list before any page is fetched.
        if(Objects.equals(0L,size)){
            return new ArrayList<>();
        }

        long current = 1;
        int limits = 50;
        req.setLimit(100);
        List<B2cGoodsStockDTO> result = new ArrayList<>();
        // The loop bound advances in steps of 50 from page 1, so a count of 120 makes three
        // passes, requesting pages 1, 2 and 3.
        while ((current - 1) * limits < size) {
            // The page number is set on the shared request on each pass, so the service sees a
            // different page in every iteration.
            req.setPage(Integer.parseInt(Long.toString(current)));
            PageResult<B2cGoodsStockDTO> pageResult = erpWarehouseStockService.getB2cGoodsStockRecord(req);
            List<B2cGoodsStockDTO> data = pageResult.getData();
            logger.info("B2cStockExportHandler 当前页 {} 数据 {}",current,JSONObject.toJSONString(data));
            result.addAll(data);
            current++;
        }
        return result;
    }


    @Override
    public IAsyncDataExportAware getAsyncDataExportAware() {
        return dataExportAware;
    }

    @Override
    public String getExportType() {
        return "b2cStockExport";
    }

}
