/*
 * Declares a single batch deletion driven by a list of Long ids.
 */
package com.calvatro.product.business.manage.mp.base;

import java.util.List;

public interface CategoryTreeNodeMerchantProductManage {

    void batchDelAggregationProduct(List<Long> deleteMpIdList);
}
