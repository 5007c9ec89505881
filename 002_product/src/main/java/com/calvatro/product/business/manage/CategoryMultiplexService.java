package com.calvatro.product.business.manage;

import com.calvatro.product.model.po.StoreCategoryOperateRecordPO;

import java.util.List;

/**
 * Copies front categories to the stores named by their codes.
 */
public interface CategoryMultiplexService {

    Boolean importMultiplexStoreCategoryWithTx(List<String> storeCodeList, Long frontCategoryId, StoreCategoryOperateRecordPO storeCategoryOperateRecordPO);
}
