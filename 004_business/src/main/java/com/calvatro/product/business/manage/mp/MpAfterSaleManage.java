/*
 * Saves or updates a merchant product's after-sale record together with its content, and reads
 * that record back by mpId.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.po.mp.MerchantProdAfterSalePO;

public interface MpAfterSaleManage {

    void saveOrUpdateMerchantProductAfterSaleWithContent(MerchantProdAfterSalePO merchantProdAfterSale);

    MerchantProdAfterSalePO getMerchantProductAfterSalesByMpId(Long mpId);
}
