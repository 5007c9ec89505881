/*
 * Declares store stock reads and writes. It covers a paged store stock record query, saving
 * delivery codes for products, updating a store's combined stock, and combined stock lookups by
 * item ids with or without a store id.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.StoreStockRecordVO;
import com.calvatro.product.model.vo.stock.StoreStockReq;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public interface StockManage {
    PageResult<StoreStockRecordVO> getStoreStock(StoreStockReq req);

    /**
     * Variant that runs in a new transaction; both forms take codes, products, a size and an
     * operator, return products grouped under a string key and may throw InterruptedException.
     */
    Map<String, List<ProductPO>> savehasDeliveryCodeBySkuIdListMapWithNewTx(List<String> codes, List<ProductPO> products, int size, String operator) throws InterruptedException;
    Map<String, List<ProductPO>> savehasDeliveryCodeBySkuIdListMap(List<String> codes, List<ProductPO> products, int size, String operator) throws InterruptedException;

    /**
     * 更新门店混合库存
     *
     * @param storeId 门店ID
     */
    void updateCombineStoreStock(Long storeId);

    /**
     * 获取门店商品组合库存
     *
     * @param item_ids   APP商品ID
     * @param storeId 门店ID
     **/
    List<ImVirtualChannelStockVO> listStoreStock(List<Long> item_ids, Integer storeId);


    /**
     * 获取门店组合库存
     *
     * @param item_ids APP商品ID
     */
    Map<Long, ImVirtualChannelStockVO> getStoreStockMap(List<Long> item_ids);

    /**
     * Same as the one-argument form, narrowed to one store id.
     */
    Map<Long, ImVirtualChannelStockVO> getStoreStockMap(List<Long> item_ids, Integer storeId);

    /**
     * Maps each virtual item id to its available stock.
     */
    Map<Long,BigDecimal> getStoreVirtualAvailableStockMap(List<Long> virtualItemIds);
}
