/*
 * Builds the BASE_INFO cache key from a MerchantProductVO's item id and channel code, throwing a
 * business exception when the parameter or either value is null.
 */
package com.calvatro.product.business.cache.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.cache.KeyGenerator;
import com.calvatro.product.model.vo.mp.MerchantProductVO;

public class BaseInfoGenerator implements KeyGenerator {
    @Override
    public String createKey(Object keyParam) {
        if (null == keyParam) {
            throw OdyExceptionFactory.businessException("100000");
        }
        // Any other parameter type fails here with a ClassCastException.
        MerchantProductVO productVO = (MerchantProductVO) keyParam;
        if (productVO.getItemId() == null) {
            throw OdyExceptionFactory.businessException("100001");
        }
        if (productVO.getChannelCode() == null) {
            throw OdyExceptionFactory.businessException("100002");
        }
        // Example: item id 1001 and channel code X give the key "1001_X".
        return productVO.getItemId() + "_" + productVO.getChannelCode();
    }
}
