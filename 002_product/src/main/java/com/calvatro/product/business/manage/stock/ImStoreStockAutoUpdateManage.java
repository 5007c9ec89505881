/*
 * Declares one parameterless stock update operation that returns nothing.
 */
package com.calvatro.product.business.manage.stock;

/**
 * 单层店铺库存自动更新
 */
public interface ImStoreStockAutoUpdateManage {

    void updateSingleStoreStock();
}
