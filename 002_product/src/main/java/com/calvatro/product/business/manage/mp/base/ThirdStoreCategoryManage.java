/*
 * Declares store category operations that report their outcome as a primitive boolean:
 * add-or-update with optional channel and category codes, and deletes by store or by code. It also
 * returns a Set of channel codes.
 */
package com.calvatro.product.business.manage.mp.base;

import com.calvatro.product.model.po.mp.base.CategoryPO;

import java.util.Set;

public interface ThirdStoreCategoryManage {

    boolean addOrUpdateCategory(CategoryPO categoryPO);

    boolean addOrUpdateCategory(CategoryPO categoryPO,String channelCode,String categoryCode);

    boolean deleteCategoryByCategoryCode(Long storeId, String categoryCode);

    boolean deleteCategoryByStoreId(Long storeId);

    Set<String> getThirdCategorySyncChannelCode();

}
