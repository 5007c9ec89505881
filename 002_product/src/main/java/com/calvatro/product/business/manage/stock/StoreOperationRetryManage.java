/*
 * Declares a single call that adds or updates stock operation retry log rows, all under one given
 * retry type.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.po.stock.StockOperateRetryLogPO;

import java.util.List;

/**
 * 店铺库存操作重试
 */
public interface StoreOperationRetryManage {

    void addOrUpdateRetryLogWithTx(List<StockOperateRetryLogPO> retryLogList, Integer retryType);
}
