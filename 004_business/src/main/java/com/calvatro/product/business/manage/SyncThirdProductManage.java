/*
 * Declares two syncThirdMp overloads over product ids, one also taking a product id to sub-store
 * id map.
 */
package com.calvatro.product.business.manage;

import java.util.List;
import java.util.Map;

public interface SyncThirdProductManage {
    void syncThirdMp(List<Long> productIds, Map<Long,Long> productIdSubStoreId, int type, int organizationId);
    void syncThirdMp( List<Long> productIds, int type,int organizationId);
}
