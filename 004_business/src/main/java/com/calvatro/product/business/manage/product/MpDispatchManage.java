package com.calvatro.product.business.manage.product;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * All three methods take a set id, product ids, a value map and a dataSourceMap of Long values.
 * Only the value type differs: BigDecimal for price and stock, Integer for sale.
 */
public interface MpDispatchManage {
    /**
     * 更新价格上游方调度日志
     * @param setId
     * @param productIds
     * @param price
     * @param dataSourceMap
     */
    void updateLogPrice(Long setId,List<String> productIds, Map<String, BigDecimal> price, Map<String, Long> dataSourceMap);

    /**
     * 更新库存上游方调度日志
     * @param setId
     * @param productIds
     * @param stock
     * @param dataSourceMap
     */
    void updateLogStock(Long setId,List<String> productIds, Map<String, BigDecimal> stock, Map<String, Long> dataSourceMap);



    /**
     * 更新售卖上游方调度日志
     * @param setId
     * @param productIds
     * @param stock
     * @param dataSourceMap
     */
    void updateLogSale(Long setId, List<String> productIds, Map<String, Integer> stock, Map<String, Long> dataSourceMap);

    /**
     * Applies the price, stock and sale values that the updateLog methods left waiting (status 0)
     * on the dispatch logs of dispatched store products, and marks them done.
     */
    void storePirceSockSaleWithTx(String param);
}
