/*
 * Exports virtual channel stock rows one page at a time and adds merchant and store details to
 * each row. A page is read only when the caller's store permission list is non-empty. The supplied
 * SQL runs through the mapper, and each row is wrapped as an export item. rendering then makes two
 * batched merchant RPC calls, one for merchant names and one for store records. It joins their
 * results onto each row by ID and adds plain-text copies of the three stock quantities.
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportItem;
import com.calvatro.project.support.data.model.DataExportParam;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

/**
 * 虚拟渠道库存导出handler
 */
@Component
public class ImVirtualChannelStockExportHandler extends DataTaskExportHandler<DataExportItem> {
    @Resource
    private MerchantRpcService merchantRpcService;
    @Resource
    private IDataStorage dataStorage;
    @Resource
    private IAsyncDataExportAware dataExportAware;
    @Resource
    private ImVirtualChannelStockMapper imVirtualChannelStockMapper;

    @Override
    public List<DataExportItem> listExportData(int start, int limit, DataExportParam param) {
        List<DataExportItem> results = Lists.newArrayList();
        // 处理数据权限
        Map<String, Object> query = param.getParameters();
        // With no permitted stores the page is empty and no query runs. The value must be a List
        // or null, or the cast fails.
        if (CollectionUtils.isEmpty((List<?>) query.get("_storeIdList"))) {
            return results;
        }
        // PageHelper binds this offset and limit to the next MyBatis query on the current thread,
        // so nothing may query between here and listMapBySql. Passing false skips the extra count
        // query.
        PageHelper.offsetPage(start, limit, false);
        List<Map<String, Object>> list = this.imVirtualChannelStockMapper.listMapBySql(param.getSelectSql(), query);
        if (CollectionUtils.isEmpty(list)) {
            return results;
        }
        list.stream().forEach(item -> results.add(DataExportItem.of(item)));
        this.rendering(results);
        return results;
    }

    /**
     * Changes the items in place. It makes one RPC call for all merchant IDs and one for all store
     * IDs on the page rather than a call per row.
     */
    private void rendering(List<DataExportItem> results) {
        if (CollectionUtils.isEmpty(results)) {
            return;
        }

        // 帅选商家ID
        List<Long> merchantIds = results.stream().map(item -> item.getLong("merchantId")).collect(Collectors.toList());
        List<MerchantOrgOutDTO> merchantInfoList = this.merchantRpcService.queryStoreOrgById(merchantIds);
        Map<Long, String> merchantId2Name = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(merchantInfoList)) {
            // Collectors.toMap throws on duplicate merchant IDs or null names, so the RPC result
            // must hold unique IDs and non-null names.
            merchantId2Name.putAll(merchantInfoList.stream().collect(Collectors.toMap(MerchantOrgOutDTO::getMerchantId, MerchantOrgOutDTO::getMerchantName)));
        }

        // 获取门店信息
        List<Long> storeIds = results.stream().map(item -> item.getLong("storeId")).collect(Collectors.toList());
        List<StoreOrgInfoOutDTO> storeOioDtoList = this.merchantRpcService.queryStoreOrgByStoreIds(storeIds);
        Map<Long, StoreOrgInfoOutDTO> storeMap =  Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(storeOioDtoList)) {
            storeMap.putAll(storeOioDtoList.stream().collect(Collectors.toMap(StoreOrgInfoOutDTO::getStoreId, Function.identity())));
        }

        results.forEach(item -> {
            // merchantName is written even when the lookup misses, and then it holds null. The
            // store fields are written only when a store record is found.
            item.put("merchantName", merchantId2Name.get(item.getLong("merchantId")));
            StoreOrgInfoOutDTO store = storeMap.get(item.getLong("storeId"));
            if(null != store) {
                item.put("storeName", store.getStoreName());
                item.put("storeCode", store.getStoreCode());
            }

            if(item.get("virtualStockNum") != null){
                // Strips trailing zeros and avoids scientific notation, so 12.500 becomes "12.5"
                // and 100.00 becomes "100", not "1E+2". The null check skips rows without the
                // value.
                item.put("virtualStockNumStr",item.getBigDecimal("virtualStockNum").stripTrailingZeros().toPlainString());
            }

            if(item.get("freezeStockNum") != null){
                item.put("freezeStockNumStr",item.getBigDecimal("freezeStockNum").stripTrailingZeros().toPlainString());
            }

            if(item.get("virtualAvailableStockNum") != null){
                item.put("virtualAvailableStockNumStr",item.getBigDecimal("virtualAvailableStockNum").stripTrailingZeros().toPlainString());
            }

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
        return "imVirtualChannelStockExport";
    }

}
