/*
 * Produces rows for the arrive-product export task. Each page call turns the export parameters
 * into an ArriveProductVO query, reads a page of rows, and fills in freeze and virtual available
 * stock from a stock lookup keyed by store goods ID. It then adds store and channel names,
 * converts each row to a map-backed DataExportItem, and adds merchant names and a formatted update
 * time. Store and merchant names come from two MerchantRpcService calls per page.
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.calvatro.product.business.dao.stock.ArriveProductMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;
import com.calvatro.product.business.facade.ouser.dto.ChannelPO;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockResultSwitch;
import com.calvatro.product.model.vo.stock.ArriveProductDTO;
import com.calvatro.product.model.vo.stock.ArriveProductVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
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
import org.apache.commons.lang.StringUtils;
import org.assertj.core.util.Lists;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ArriveProductExportHandler extends DataTaskExportHandler<DataExportItem> {

    @Resource
    private MerchantRpcService merchantRpcService;
    @Resource
    private IDataStorage dataStorage;

    @Resource
    private IAsyncDataExportAware dataExportAware;

    @Autowired
    private ArriveProductMapper arriveProductMapper;

    @Autowired
    private ProductManage productManage;

    @Override
    public List<DataExportItem> listExportData(int start, int limit, DataExportParam param) {
        List<DataExportItem> results = Lists.newArrayList();

        Map<String, Object> query = param.getParameters();
        // Round-tripping the parameter map through JSON copies keys that match the VO's field
        // names onto the VO.
        ArriveProductVO arriveProductVO = JSONObject.parseObject(JSON.toJSONString(query), ArriveProductVO.class);
        // The export framework supplies the row offset and page size; currentPage carries the offset.
        arriveProductVO.setCurrentPage(start);
        arriveProductVO.setItemsPerPage(limit);
        // Paging reaches the mapper inside the VO rather than through PageHelper.
        List<ArriveProductDTO> arriveProductDTOS = arriveProductMapper.listByPage(arriveProductVO);

        List<String> productIds = arriveProductDTOS.stream().map(ArriveProductDTO::getStoreGoodsId).collect(Collectors.toList());
        // Every storeGoodsId must be a numeric string here, since Long.valueOf throws on null or
        // non-numeric text before the blank check further down is reached.
        List<StoreProductStockDTO.StoreProductStock> stocks = productIds.stream().map(productId -> {
            StoreProductStockDTO.StoreProductStock stock = new StoreProductStockDTO.StoreProductStock();
            stock.setProductId(Long.valueOf(productId));
            return stock;
        }).collect(Collectors.toList());
        StoreProductStockDTO dto = new StoreProductStockDTO();
        dto.setStoreProductStockList(stocks);
        StoreProductStockResultSwitch resultSwitch = new StoreProductStockResultSwitch();
        //组装查询结果开关
        resultSwitch.setQueryWarehouseSumTotalStock(Boolean.TRUE);
        resultSwitch.setQueryWarehouseSumAvailableStock(Boolean.TRUE);
        dto.setStoreProductStockResultSwitch(resultSwitch);

        // The result maps product ID to stock; rows with no entry keep their own freeze and
        // virtual available values.
        Map<Long, StoreProductStockVO> stockStockCache = ProductStockUtil.getStoreProductStock(dto);
        for (ArriveProductDTO arriveProductDTO : arriveProductDTOS) {
            String storeGoodsId = arriveProductDTO.getStoreGoodsId();
            if (StringUtils.isNotBlank(storeGoodsId)&&null != stockStockCache.get(Long.valueOf(storeGoodsId))) {
                arriveProductDTO.setFreezeStockNum(stockStockCache.get(Long.valueOf(storeGoodsId)).getFreezeStockNum());
                arriveProductDTO.setVirtualAvailableStockNum(stockStockCache.get(Long.valueOf(storeGoodsId)).getVirtualAvailableStockNum());
            }
        }
        // Names are added while the rows are still DTOs, so they carry into the maps produced
        // next.
        renderingStore(arriveProductDTOS);
        // Serialising to JSON and back gives one Map per row, which DataExportItem wraps so later
        // steps can read and put fields by name.
        List<Map> maps = JSONObject.parseArray(JSON.toJSONString(arriveProductDTOS), Map.class);
        maps.stream().forEach(item -> {
            results.add(DataExportItem.of(item));
        });
        rendering(results);
        return results;
    }

    private void renderingStore(List<ArriveProductDTO> arriveProductDTOS) {
        if(CollectionUtils.isEmpty(arriveProductDTOS)){ return ; }
        Map<String, ChannelPO> channelMap = productManage.getChannelMap();
        // Store IDs are strings parsed to longs, so "1001" becomes 1001; a null or non-numeric
        // storeId throws here.
        List<Long> ids = arriveProductDTOS.stream().map(ArriveProductDTO::getStoreId).map(Long::new).collect(Collectors.toList());
        if(CollectionUtils.isEmpty(ids)){return;}
        List<StoreOrgInfoOutDTO> orgInfoOutDTOS = merchantRpcService.queryStoreOrgByStoreIds(ids);
        // Duplicate store IDs in the RPC answer keep the first entry, so the map never throws on
        // repeats.
        Map<Long,StoreOrgInfoOutDTO> infoOutDTOMap = orgInfoOutDTOS.stream().collect(Collectors.toMap(StoreOrgInfoOutDTO::getStoreId, Function.identity(),(i1,i2)->i1));

        for(ArriveProductDTO dto : arriveProductDTOS){
            if(infoOutDTOMap.containsKey(Long.parseLong(dto.getStoreId()))){
                dto.setStoreName(infoOutDTOMap.get(Long.parseLong(dto.getStoreId())).getStoreName());
            }
            // A channel code with no entry in the channel map leaves the channel name unset.
            if(channelMap.get(dto.getChannelCode())!=null){ dto.setChannelName(channelMap.get(dto.getChannelCode()).getChannelName());}
        }
    }

    private void rendering(List<DataExportItem> results) {
        if (CollectionUtils.isEmpty(results)) {
            return;
        }
        // Merchant IDs are collected per row, repeats included, and sent in one RPC call.
        List<Long> merchantIds = results.stream().map(item -> item.getLong("merchantId")).collect(Collectors.toList());
        List<MerchantOrgOutDTO> merchantInfoList = merchantRpcService.queryStoreOrgById(merchantIds);
        Map<Long, String> merchantId2Name = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(merchantInfoList)) {
            // This toMap has no merge function, so the RPC answer must not hold two entries for
            // the same merchant ID.
            merchantId2Name.putAll(merchantInfoList.stream().collect(Collectors.toMap(MerchantOrgOutDTO::getMerchantId, MerchantOrgOutDTO::getMerchantName)));
        }

        results.forEach(item -> {
            if (item.getDate("updateTime") != null) {
                item.put("updateTimeStr", DateUtil.getDateTimeStr(item.getDate("updateTime")));
            }
            // Rows whose merchant is not in the answer get a null merchantName.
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

    @Override
    public String getExportType() {
        // This key identifies this handler among the export types.
        return "arriveProductExport";
    }

}
