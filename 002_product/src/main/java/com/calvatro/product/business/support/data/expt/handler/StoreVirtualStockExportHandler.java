/*
 * Builds pages of store virtual-stock rows for the "storeVirtualStockExport" task. listExportData
 * runs the SQL carried by the export parameters against the parameter map and wraps each result
 * row as a DataExportItem. rendering then adds merchantName and storeName to each item. The names
 * come from two batch lookups per page, one merchant RPC and one store service call, and each
 * lookup is turned into an id-to-name map.
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportItem;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.merchant.StoreService;
import ody.soa.merchant.request.StoreQueryBasicInfoPageByRequest;
import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 门店虚拟库存导出
 */
@Component
public class StoreVirtualStockExportHandler extends DataTaskExportHandler<DataExportItem> {
    private static final Logger log = LoggerFactory.getLogger(StoreVirtualStockExportHandler.class);

    @Resource
    private MerchantRpcService merchantRpcService;

    @Resource
    private StoreService storeService;

    @Resource
    private IDataStorage dataStorage;

    @Resource
    private IAsyncDataExportAware dataExportAware;

    @Resource
    private ImVirtualChannelStockMapper imVirtualChannelStockMapper;

    @Override
    public List<DataExportItem> listExportData(int start, int limit, DataExportParam param) {
        List<DataExportItem> results = Lists.newArrayList();
        Map<String, Object> query = param.getParameters();
        // PageHelper applies this offset and limit to the next MyBatis query on this thread, the
        // listMapBySql call; false skips the count query.
        PageHelper.offsetPage(start, limit, false);
        List<Map<String, Object>> list = imVirtualChannelStockMapper.listMapBySql(param.getSelectSql(), query);

        // An empty page returns before any remote lookup is made.
        if (CollectionUtils.isEmpty(list)) {
            return results;
        }
        list.stream().forEach(item -> results.add(DataExportItem.of(item)));

        // 补充数据
        rendering(results);
        return results;
    }

    private void rendering(List<DataExportItem> results) {
        if (CollectionUtils.isEmpty(results)) {
            return;
        }
        // 商户名称
        List<Long> merhcantIdList = results.stream().map(e -> e.getLong("merchantId")).collect(Collectors.toList());
        // Ids are taken row by row with duplicates kept, so a single lookup per map covers every
        // row of the page.
        List<Long> storeIdList = results.stream().map(e -> e.getLong("storeId")).collect(Collectors.toList());
        Map<Long, String> merchantMap = this.getMerchantMap(merhcantIdList);
        Map<Long, String> storeMap = this.getStoreMap(storeIdList);
        // A row whose merchant or store id is not found gets a null name.
        results.forEach(item -> {
            item.put("merchantName", merchantMap.get(item.getLong("merchantId")));
            item.put("storeName", storeMap.get(item.getLong("storeId")));
        });
    }

    /**
     * Maps merchant id to name from the RPC result; a null or empty result gives an empty map.
     * Collectors.toMap throws IllegalStateException if the result holds one merchant id twice.
     */
    private Map<Long, String> getMerchantMap(List<Long> merchantIds) {
        List<MerchantOrgOutDTO> merchantInfoList = merchantRpcService.queryStoreOrgById(merchantIds);
        Map<Long, String> merchantId2Name = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(merchantInfoList)) {
            merchantId2Name = merchantInfoList.stream().collect(Collectors.toMap(MerchantOrgOutDTO::getMerchantId, MerchantOrgOutDTO::getMerchantName));
        }
        return merchantId2Name;
    }

    /**
     * Reads a single page of up to 10000 stores. The result is used only when the code is "0" and
     * the page has data; otherwise the map stays empty and every storeName is null. Stores beyond
     * the first 10000 get no name.
     */
    protected Map<Long, String> getStoreMap(List<Long> storeIdList) {
        Map<Long, String> storeMap = new HashMap<Long, String>();
        if (CollectionUtils.isEmpty(storeIdList)) {
            return storeMap;
        }
        InputDTO<StoreQueryBasicInfoPageByRequest> storeInputDto = new InputDTO<>();
        StoreQueryBasicInfoPageByRequest request = new StoreQueryBasicInfoPageByRequest();
        request.setStoreIds(storeIdList);
        request.setPageSize(10000);
        storeInputDto.setData(request);
        OutputDTO<PageResponse<StoreQueryStoreBasicInfoPageResponse>> output = storeService.queryStoreBasicInfoPageByParams(storeInputDto);
        if ("0".equals(output.getCode()) && output.getData() != null && !CollectionUtils.isEmpty(output.getData().getData())) {
            output.getData().getData().forEach(e -> storeMap.put(e.getStoreId(), e.getStoreName()));
        } else {
            return storeMap;
        }
        return storeMap;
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
        return "storeVirtualStockExport";
    }
}
