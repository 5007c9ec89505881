/*
 * Declares the read of one merchant product's after-sale record, returned as a persistence object
 * looked up by merchant product id.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.po.mp.MerchantProdAftersalePO;

public interface MpAftersaleManage {
    /**
     * 获取商家商品售后信息
     * @param mpId
     * @return
     */
    public MerchantProdAftersalePO getMerchantProductAftersalesByMpId(Long mpId);
}
