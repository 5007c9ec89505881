/*
 * Spring bean mapper that writes OpenApiMerchantProductPriceAudit records in bulk and runs a
 * lookup driven by a list of ProductPriceSyncLogPo.
 */
package com.calvatro.product.business.dao.price;

import com.calvatro.product.model.po.openapi.OpenApiMerchantProductPriceAudit;
import com.calvatro.product.model.po.product.ProductPriceSyncLogPo;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface OpenApiMerchantProductPriceAuditMapper {
    int batchAdd(List<OpenApiMerchantProductPriceAudit> list);

    /**
     * The query list and the result share the ProductPriceSyncLogPo type, so results come back in
     * the same shape as the input entries.
     */
    List<ProductPriceSyncLogPo> findIdByMerchantProductId(List<ProductPriceSyncLogPo> list);
}
