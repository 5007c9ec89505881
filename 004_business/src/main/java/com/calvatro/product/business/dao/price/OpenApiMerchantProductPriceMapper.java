/*
 * Works on a batch of ProductPriceSyncLogPo entries: one call reads prices for them, the other
 * updates prices for them in a single statement.
 */
package com.calvatro.product.business.dao.price;

import com.calvatro.product.model.po.product.ProductPriceSyncLogPo;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface OpenApiMerchantProductPriceMapper {
    List<ProductPriceSyncLogPo> findBeforePrice(List<ProductPriceSyncLogPo> list);

    int updateSalePriceWithTaxWithTx(@Param("p") List<ProductPriceSyncLogPo> list,
                                     @Param("triggerFromMiddle") boolean triggerFromMiddle);
}
