/*
 * Serves one page of alarm records per call. The prepared ProductCombineAlarmReq stored under
 * "data" is paged from start and limit, and ProductCombineCrossService returns that page. Each
 * record is copied into a JSON-backed export row, with its product id and alarm time rewritten as
 * text.
 */
package com.calvatro.product.business.support.data.expt.handler;

import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.product.business.manage.ProductCombineCrossService;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.vo.mp.ProductCombineAlarmReq;
import com.calvatro.product.model.vo.mp.ProductCombineAlarmVO;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportItem;
import com.calvatro.project.support.data.model.DataExportParam;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 售卖套装交叉关系异常报警关系表 导出
 *
 */
@Component
public class CombineCrossExportHandler extends DataTaskExportHandler<DataExportItem> {
    private Logger logger = LoggerFactory.getLogger(getClass());
    @Resource
    private IDataStorage dataStorage;

    @Resource
    private IAsyncDataExportAware dataExportAware;

    @Resource
    private ProductCombineCrossService productCombineCrossService;

    @Override
    public List<DataExportItem> listExportData(int start, int limit, DataExportParam param) {
        // The same request object gets new page and limit values on each call, so it keeps the
        // values of the last page read.
        ProductCombineAlarmReq req = (ProductCombineAlarmReq) param.getParameters().get("data");
        logger.info("combineCrossExportHandler {} {}",start,limit);
        // 是分页 组合条件查询
        req.setLimit(limit);
        // start is a row offset; it is converted to a 1-based page number.
        req.setPage(start / limit + 1);
        PageResult<ProductCombineAlarmVO> result = new PageResult<ProductCombineAlarmVO>();
        List<DataExportItem> list = new ArrayList<>();
        result = productCombineCrossService.listPage(req);
        result.getListObj().forEach(item -> {
            // Each record is copied through a fastjson round trip, giving a fresh map whose keys
            // are the record's property names.
            JSONObject object = JSONObject.parseObject(JSONObject.toJSONString(item));
            try {
                // productId is stored as a string, and alarmTime is formatted by hutool as
                // yyyy-MM-dd HH:mm:ss. An exception from either put is caught and ignored, so the
                // row is still added with whatever values were already set.
                object.put("productId",String.valueOf(item.getProductId()));
                object.put("alarmTime", DateUtil.formatDateTime(item.getAlarmTime()));
            } catch (Exception e) {
            }
            list.add(
                    DataExportItem.of(object)
            );
        });
        return list;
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
        return "combineCrossExportHandler";
    }

}
