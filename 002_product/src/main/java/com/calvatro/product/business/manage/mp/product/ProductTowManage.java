package com.calvatro.product.business.manage.mp.product;

import java.util.Map;

/**
 * Category-level product counts, with filter criteria supplied as a map.
 */
public interface ProductTowManage {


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
