/*
 * Pages through a JSON array of dispatch messages carried in the export parameters, instead of
 * querying a database, and returns each slice as DataExportItem maps. The whole array is parsed
 * again on every page call. Only the productId, storeId and mpId properties are copied into each
 * row.
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.product.model.vo.ProductDispatchMsgVO;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportItem;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.util.BeanUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class DispatchMerchantProductLogHandler extends DataTaskExportHandler<DataExportItem> {

    private Logger logger = LoggerFactory.getLogger(this.getClass());

    @Resource
    private IDataStorage dataStorage;

    @Resource
    private IAsyncDataExportAware dataExportAware;

    @Override
    public List<DataExportItem> listExportData(int start, int limit, DataExportParam param) {
        // Returns at most limit entries of the array from "data", beginning at offset start.
        Map<String, Object> parameters = param.getParameters();

        // The "data" parameter is expected to hold the JSON text as a String; a non-null value of
        // another type makes this cast throw ClassCastException.
        String obj = (String) parameters.get("data");
        List<ProductDispatchMsgVO> productDispatchMsgVOS = JSONObject.parseArray(obj, ProductDispatchMsgVO.class);
        List<DataExportItem> results = new ArrayList<>();
        // skip and limit slice the parsed list in memory. For example, start 200 and limit 100 on
        // 250 messages yields entries 200 to 249, and a start past the end yields an empty list.
        productDispatchMsgVOS.stream().skip(start).limit(limit).map(item-> {
            return BeanUtils.bean2Map(item, "productId", "storeId", "mpId");
        }).forEach(item-> results.add(DataExportItem.of(item)));
        return results;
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
        return "dispatchMerchantProductLogHandler";
    }
}
