/*
 * Minimal mapper with one insert for PopStoreProductNotifyRecordPO rows, returning the reported
 * row count.
 */
package com.calvatro.product.business.dao.mp.product;

import com.calvatro.product.model.po.mp.base.PopStoreProductNotifyRecordPO;

public interface PopStoreProductNotifyRecordMapper {
    int insert(PopStoreProductNotifyRecordPO popStoreProductNotifyRecordPO);
}
