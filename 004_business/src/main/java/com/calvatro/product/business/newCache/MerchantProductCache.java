package com.calvatro.product.business.newCache;

import com.calvatro.product.model.po.mp.base.MerchantProductPO;

import java.util.List;
import java.util.Map;

/**
 * 商家商品相关缓存
 */
public interface MerchantProductCache {

    /**
     * 单个商品查询
     */
    MerchantProductPO getMerchantProductCache(Long id);

    /**
     * 主动刷新商品信息的缓存
     */
    Boolean cleanMerchantProductCache(Long id);

    /**
     * 批量查询商家商品信息
     */
    Map<Long, MerchantProductPO> getMerchantProductMultiCache(List<Long> ids);

}
