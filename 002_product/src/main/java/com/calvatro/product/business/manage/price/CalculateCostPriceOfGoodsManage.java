/*
 * Declares a single operation that turns a merchant's warehouse stock records into a map from
 * string keys to BigDecimal cost prices.
 */
package com.calvatro.product.business.manage.price;

import com.calvatro.product.model.po.ErpWarehouseStockPO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public interface CalculateCostPriceOfGoodsManage {

    /**
     * 获取商家商品的成本价，key:merchantProductId_batch
     *
     * @param warehouseStockList
     * @return Map<String, BigDecimal>
     */
    Map<String, BigDecimal> calculateCostPrice(List<ErpWarehouseStockPO> warehouseStockList, Long merchantId);

}
