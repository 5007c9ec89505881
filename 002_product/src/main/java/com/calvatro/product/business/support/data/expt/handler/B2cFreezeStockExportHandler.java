/*
 * Builds the full list of freeze-stock records for one export request. It reads a product code, a
 * warehouse id and a type from the request parameters and counts the matching rows through
 * ProductMapper. It then pulls those rows page by page from ErpWarehouseStockService into one
 * list. The start and limit arguments are only logged, so each call gathers every matching record
 * at once.
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.stock.ErpWarehouseStockService;
import com.calvatro.product.model.dto.B2cGoodsFreezeStockDTO;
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
public class B2cFreezeStockExportHandler extends DataTaskExportHandler<B2cGoodsFreezeStockDTO> {

    private Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    private ProductMapper productMapper;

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
    public List<B2cGoodsFreezeStockDTO> listExportData(int start, int limit, DataExportParam param, ExportContext ctx) {
        logger.info("B2cFreezeStockExportHandler {} {} {}", start, limit, JSONObject.toJSONString(param));
        Map<String, Object> parameters = param.getParameters();

        // The casts expect the stored values to be exactly String, Long and Integer; a value
        // stored under another type, such as an Integer warehouse id, throws ClassCastException.
        String thirdProductCode = (String)parameters.get("thirdProductCode");
        Long warehouseId = (Long)parameters.get("warehouseId");
        Integer type = (Integer)parameters.get("type");

        // The count decides how many pages are fetched below; a count of zero returns an empty
        // list without calling the stock service.
        Long size = productMapper.countGoodsFreezeRecord(warehouseId,thirdProductCode,type);

        logger.info("B2cFreezeStockExportHandler 处理数据 {}",size);

        if(Objects.equals(0L,size)){
            return new ArrayList<>();
        }

        long current = 1;
        int limits = 50;
        List<B2cGoodsFreezeStockDTO> result = new ArrayList<>();
        // Pages are numbered from 1 with 50 rows each. With a count of 120 the loop asks for pages
        // 1, 2 and 3, and stops when current reaches 4, since 150 is not below 120.
        while ((current - 1) * limits < size) {
            // The long page counter becomes the int page argument by way of its string form.
            PageResult<B2cGoodsFreezeStockDTO> goodsFreezeRecord = erpWarehouseStockService.getGoodsFreezeRecord(type,warehouseId,thirdProductCode,Integer.parseInt(Long.toString(current)), limits);
            logger.info("B2cFreezeStockExportHandler 当前页 {} 数据 {}",current,JSONObject.toJSONString(goodsFreezeRecord));
            result.addAll(goodsFreezeRecord.getData());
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
        return "b2cFreezeStockExport";
    }

}
