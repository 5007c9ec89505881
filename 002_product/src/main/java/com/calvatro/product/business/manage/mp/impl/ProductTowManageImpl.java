/*
 * Answers two product count queries, one scoped to store categories and one to platform
 * categories. Each method passes the filter map unchanged to the injected mapper and returns its
 * total as given.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.product.business.dao.mp.ProductTowMapper;
import com.calvatro.product.business.manage.mp.product.ProductTowManage;

import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("productTowManage")
public class ProductTowManageImpl implements ProductTowManage {

    @Resource
    private ProductTowMapper productTowMapper;

    @Override
    public Integer storeProductByTotal(Map<String, Object> filterMap) {
        return productTowMapper.storeProductByTotal(filterMap);
    }

    @Override
    public Integer platformProductByTotal(Map<String, Object> filterMap) {
        return productTowMapper.platformProductByTotal(filterMap);
    }
}
