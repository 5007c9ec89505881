/*
 * Exports merchant virtual warehouse stock summaries, one page per call. listExportData requires a
 * non-empty _storeIdList. It then pages the supplied select SQL through
 * ImVirtualWarehouseStockMapper with PageHelper and wraps each row as a DataExportItem. The only
 * field rendering adds is merchantName, resolved in one batch call to the merchant service; no
 * dictionary labels are needed, so no OSC service is injected.
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.product.business.dao.stock.ImVirtualWarehouseStockMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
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
 * @Description 商家虚拟商编码库存汇总查询导出
 **/
@Component
public class ImVirtualWarehouseStockExportHandler extends DataTaskExportHandler<DataExportItem> {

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
    private ImVirtualWarehouseStockMapper imVirtualWarehouseStockMapper;

    @Override
    public List<DataExportItem> listExportData(int start, int limit, DataExportParam param) {
        List<DataExportItem> results = Lists.newArrayList();

        Map<String, Object> query = param.getParameters();

        // With no store ids, an empty page is returned and no query runs.
        List<Long> storeIdList = (List<Long>) query.get("_storeIdList");
        if(CollectionUtils.isEmpty(storeIdList)){
            return results;
        }

        // Binds offset paging to the mapper call on the next line; start is a row offset, and
        // false skips the count query.
        PageHelper.offsetPage(start, limit, false);


        List<Map<String, Object>> list = imVirtualWarehouseStockMapper.listMapBySql(param.getSelectSql(), query);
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
        // An empty page does not call the merchant service.
        if(CollectionUtils.isEmpty(results)){
            return;
        }

        // Every row's merchant id, duplicates included, is sent in one call.
        List<Long> merchantIds = results.stream().map(item -> item.getLong("merchantId")).collect(Collectors.toList());
        List<MerchantOrgOutDTO> merchantInfoList = merchantRpcService.queryStoreOrgById(merchantIds);
        Map<Long, String> merchantId2Name = Maps.newHashMap();
        // A null or empty response leaves the map empty, so every row gets a null merchantName.
        if(CollectionUtils.isNotEmpty(merchantInfoList)){
            merchantId2Name.putAll(merchantInfoList.stream().collect(Collectors.toMap(MerchantOrgOutDTO::getMerchantId, MerchantOrgOutDTO::getMerchantName)));
        }

        // Rows whose merchant id was not returned get null.
        results.forEach(item -> {
            item.put("merchantName", merchantId2Name.get(item.getLong("merchantId")));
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
        return "imVirtualWarehouseStockExport";
    }

}
