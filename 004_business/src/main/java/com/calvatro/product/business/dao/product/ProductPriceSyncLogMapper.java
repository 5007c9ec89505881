/*
 * Mapper that saves a list of product price sync log records in a single call and returns an int
 * result.
 */
package com.calvatro.product.business.dao.product;

import com.calvatro.product.model.po.product.ProductPriceSyncLogPo;

import java.util.List;

public interface ProductPriceSyncLogMapper {
    /**
     * 保存日志数据
     * @param productPriceSyncLogPoList
     * @return
     */
    int saveProductPriceSyncLog(List<ProductPriceSyncLogPo> productPriceSyncLogPoList);
}
