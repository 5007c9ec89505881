/*
 * Adds stored virtual stock figures onto each channel stock entry, changing the caller's list in
 * place. One query pair (item id, third merchant product code) is built per entry, all matches are
 * fetched in a single ImStoreVirtualStockService call and indexed by a "productId-code" string.
 * Each entry whose key matches then has the record's virtual, freeze and available-virtual
 * quantities added to its own.
 */
package com.calvatro.product.business.manage.stock.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.ObjectUtil;

import com.calvatro.product.business.manage.stock.ImStoreVirtualStockService;
import com.calvatro.product.business.manage.stock.StoreVirtualStockManage;
import com.calvatro.product.model.dto.stock.ImStoreVirtualStockDTO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StoreVirtualStockManageImpl implements StoreVirtualStockManage {
    @Autowired
    private ImStoreVirtualStockService imStoreVirtualStockService;


    /**
     * 累加虚拟库存
     */
    @Override
    public void calculateVirtualTotalStock(List<ImVirtualChannelStockVO> imVirtualChannelStockVOList) {
        // Null or empty input returns before any service call is made.
        if (CollUtil.isEmpty(imVirtualChannelStockVOList)) {
            return;
        }

        //查询渠道虚拟关联虚拟库存
        List<ImStoreVirtualStockDTO> paramList = new ArrayList<>();
        // Each entry becomes one query pair, and repeated pairs are sent as they are, without
        // deduplication.
        for (ImVirtualChannelStockVO imVirtualChannelStockVO : imVirtualChannelStockVOList) {
            ImStoreVirtualStockDTO param = new ImStoreVirtualStockDTO();
            param.setProductId(imVirtualChannelStockVO.getItemId());
            param.setThirdProductCode(imVirtualChannelStockVO.getThirdMerchantProductCode());
            paramList.add(param);
        }
        List<ImStoreVirtualStockDTO> storeVirtualStockConfigDetailList = imStoreVirtualStockService.listStockByProductIdAndThirdProductCode(paramList);
        // When no records match, every entry keeps its current quantities.
        if (CollUtil.isEmpty(storeVirtualStockConfigDetailList)) {
            return;
        }
        // Both sides build keys the same way: item 12 with code "A1" gives "12-A1", and a null
        // code yields "12-null".
        BiFunction<Long, String, String> groupKey = (k1, k2) -> String.join("-", String.valueOf(k1), k2);
        Function<ImStoreVirtualStockDTO, String> key = item -> groupKey.apply(item.getProductId(), item.getThirdProductCode());
        // Collectors.toMap throws IllegalStateException if the service returns two records with
        // the same key.
        Map<String, ImStoreVirtualStockDTO> stockMap = storeVirtualStockConfigDetailList.stream()
                .collect(Collectors.toMap(key, Function.identity()));
        // A null quantity on either side counts as zero, so 5 plus null gives 5 rather than
        // failing.
        BiFunction<BigDecimal, BigDecimal, BigDecimal> addStockFunc = (stock, virtualStock) -> NumberUtil.add(ObjectUtil.defaultIfNull(stock, BigDecimal.ZERO), ObjectUtil.defaultIfNull(virtualStock, BigDecimal.ZERO));
        for (ImVirtualChannelStockVO imVirtualChannelStock : imVirtualChannelStockVOList) {
            String keyStr = groupKey.apply(imVirtualChannelStock.getItemId(), imVirtualChannelStock.getThirdMerchantProductCode());
            // Entries without a matching record are left unchanged.
            if (stockMap.containsKey(keyStr)) {
                ImStoreVirtualStockDTO virtualStock = stockMap.get(keyStr);
                if (virtualStock == null) {
                    continue;
                }
                // The three quantities are summed independently: an entry with virtual 3 and a
                // record with virtual 7 ends with 10.
                imVirtualChannelStock.setVirtualStockNum(addStockFunc.apply(imVirtualChannelStock.getVirtualStockNum(), virtualStock.getVirtualStockNum()));
                imVirtualChannelStock.setFreezeStockNum(addStockFunc.apply(imVirtualChannelStock.getFreezeStockNum(), virtualStock.getFreezeStockNum()));
                imVirtualChannelStock.setVirtualAvailableStockNum(addStockFunc.apply(imVirtualChannelStock.getVirtualAvailableStockNum(), virtualStock.getVirtualAvailableStockNum()));
            }
        }
    }
}
