/*
 * Adds no fields or methods; every member is inherited from BasePO.
 */
package com.calvatro.product.model.po.openapi;

import com.calvatro.project.support.base.model.BasePO;

public class OpenApiMerchantProductPriceAuditDetail extends BasePO {
    private static final long serialVersionUID = 1L;
}
