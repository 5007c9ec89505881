package com.calvatro.product.business.dao.mp;

import java.util.Map;

/**
 * Count queries over product data; filter criteria are passed as a map.
 */
public interface ProductTowMapper {
    /**
     * 查询商家类目下售卖商品总数
     *
     * @param filterMap
     * @return
     */
    public Integer storeProductByTotal(Map<String, Object> filterMap);

    /**
     * 查询平台类目下商品总数
     *
     * @param filterMap
     * @return
     */
    public Integer platformProductByTotal(Map<String, Object> filterMap);
}
