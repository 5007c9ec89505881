/*
 * Exports warehouse real stock rows one page at a time. A page is read only when the caller's
 * warehouse permission list is non-empty. Each mapped row is wrapped as an export item. rendering
 * then looks up merchant names with one batched RPC call and adds a formatted update time and the
 * merchant name to each row. getExportType supplies the key this handler is registered under.
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.github.pagehelper.PageHelper;
import com.google.common.collect.Maps;
import com.calvatro.product.business.dao.stock.ImWarehouseRealStockMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.utils.DateUtil;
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
import org.assertj.core.util.Lists;
import org.springframework.stereotype.Component;

/**
 * 仓库库存导出handler
 */
@Component
public class ImWarehouseRealStockExportHandler extends DataTaskExportHandler<DataExportItem> {
    @Resource
    private MerchantRpcService merchantRpcService;
    @Resource
    private IDataStorage dataStorage;
    @Resource
    private IAsyncDataExportAware dataExportAware;
    @Resource
    private ImWarehouseRealStockMapper imWarehouseRealStockMapper;

    @Override
    public List<DataExportItem> listExportData(int start, int limit, DataExportParam param) {
        List<DataExportItem> results = Lists.newArrayList();
        // 处理数据权限
        Map<String, Object> query = param.getParameters();
        // No permitted warehouses means an empty page and no query. The value must be a List or
        // null for the cast to work.
        if (CollectionUtils.isEmpty((List<?>) query.get("_warehouseIdList"))) {
            return results;
        }

        // The paging applies only to the next query on this thread, so it must come right before
        // listMapBySql. false skips the count query.
        PageHelper.offsetPage(start, limit, false);
        List<Map<String, Object>> list = this.imWarehouseRealStockMapper.listMapBySql(param.getSelectSql(), query);
        if (CollectionUtils.isEmpty(list)) {
            return results;
        }
        list.stream().forEach(item -> results.add(DataExportItem.of(item)));
        this.rendering(results);
        return results;
    }

    private void rendering(List<DataExportItem> results) {
        if (CollectionUtils.isEmpty(results)) {
            return;
        }
        // 帅选商家ID
        List<Long> merchantIds = results.stream().map(item -> item.getLong("merchantId")).collect(Collectors.toList());
        // All merchant IDs on the page go in one call, duplicates and nulls included. toMap below
        // needs the reply's merchant IDs to be unique and its names non-null.
        List<MerchantOrgOutDTO> merchantInfoList = this.merchantRpcService.queryStoreOrgById(merchantIds);
        Map<Long, String> merchantId2Name = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(merchantInfoList)) {
            merchantId2Name.putAll(merchantInfoList.stream().collect(Collectors.toMap(MerchantOrgOutDTO::getMerchantId, MerchantOrgOutDTO::getMerchantName)));
        }

        results.forEach(item -> {
            // updateTimeStr is added only when updateTime is present, so rows without it lack the
            // key.
            if(item.getDate("updateTime") != null){
                item.put("updateTimeStr",DateUtil.getDateTimeStr(item.getDate("updateTime")));
            }
            // Rows whose merchant ID is not in the reply get a null merchantName.
            item.put("merchantName", merchantId2Name.get(item.getLong("merchantId")));
        });

    }

    @Override
    protected IDataStorage getDataStorage() {
        return this.dataStorage;
    }

    @Override
    public IAsyncDataExportAware getAsyncDataExportAware() {
        return this.dataExportAware;
    }

    @Override
    public String getExportType() {
        return "imWarehouseRealStockExport";
    }

}
