/*
 * Bulk-inserts OpenApiMerchantProductPriceAuditDetail records. batchAdd is typed to ArrayList, so
 * callers must pass that concrete class rather than any List.
 */
package com.calvatro.product.business.dao.price;

import com.calvatro.product.model.po.openapi.OpenApiMerchantProductPriceAuditDetail;

import java.util.ArrayList;

import org.springframework.stereotype.Repository;

@Repository
public interface OpenApiMerchantProductPriceAuditDetailMapper {
    int batchAdd(ArrayList<OpenApiMerchantProductPriceAuditDetail> list);
}
