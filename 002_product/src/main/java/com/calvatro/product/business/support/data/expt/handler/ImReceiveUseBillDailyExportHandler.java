/*
 * Exports daily in/out stock bill statistics, one page per call. listExportData checks no store
 * list and converts no dates. It passes the export parameters straight to the caller's select SQL,
 * pages that SQL with PageHelper and wraps each row as a DataExportItem. rendering then attaches
 * merchant names from one batch merchant call and labels from the STOCK_PARENT_BILL_TYPE
 * dictionary.
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.product.business.dao.stock.ImReceiveUseBillMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.facade.osc.OscRpcService;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportItem;
import com.calvatro.project.support.data.model.DataExportParam;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

/**
 * @Description 出入库单据统计导出
 **/
@Component
public class ImReceiveUseBillDailyExportHandler extends DataTaskExportHandler<DataExportItem> {

    @Resource
    private OscRpcService oscRpcService;

    @Resource
    private MerchantRpcService merchantRpcService;

    @Resource
    private IDataStorage dataStorage;

    @Resource
    private IAsyncDataExportAware dataExportAware;

    /**
     * Runs the select SQL carried by the export parameters and returns the raw column maps.
     */
    @Resource
    private ImReceiveUseBillMapper imReceiveUseBillMapper;

    @Override
    public List<DataExportItem> listExportData(int start, int limit, DataExportParam param) {
        List<DataExportItem> results = Lists.newArrayList();

        Map<String, Object> query = param.getParameters();

        // No precondition is checked, so every call queries. Offset paging with false skips the
        // count query; for example, start 0 and limit 500 return at most the first 500 rows.
        PageHelper.offsetPage(start, limit, false);


        List<Map<String, Object>> list = imReceiveUseBillMapper.listMapBySql(param.getSelectSql(), query);
        // An empty result ends the page before any remote lookup.
        if(CollectionUtils.isEmpty(list)){
            return results;
        }

        list.stream().forEach(item -> {
            results.add(DataExportItem.of(item));
        });

        // #渲染出入库单据输出
        rendering(results);


        return results;
    }

    /**
     * @Description 渲染出入库汇总报表
     **/
    private void rendering(List<DataExportItem> results){
        // An empty page skips both the merchant call and the dictionary call.
        if(CollectionUtils.isEmpty(results)){
            return;
        }

        // Ids from every row go to the merchant service in one call; rows whose merchant is not
        // returned get a null merchantName.
        List<Long> merchantIds = results.stream().map(item -> item.getLong("merchantId")).collect(Collectors.toList());
        List<MerchantOrgOutDTO> merchantInfoList = merchantRpcService.queryStoreOrgById(merchantIds);
        Map<Long, String> merchantId2Name = Maps.newHashMap();
        if(CollectionUtils.isNotEmpty(merchantInfoList)){
            merchantId2Name.putAll(merchantInfoList.stream().collect(Collectors.toMap(MerchantOrgOutDTO::getMerchantId, MerchantOrgOutDTO::getMerchantName)));
        }

        // Loaded once per page; a billType code missing from it gives a null billTypeValue.
        Map<String, String> stockParentBillTypeMap = oscRpcService.queryConfigCodeValue("STOCK_PARENT_BILL_TYPE");

        results.forEach(item -> {
            item.put("merchantName", merchantId2Name.get(item.getLong("merchantId")));
            item.put("billTypeValue", stockParentBillTypeMap.get(item.getString("billType")));
        });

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
        return "imReceiveUseBillDailyExport";
    }

}
