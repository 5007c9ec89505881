/*
 * Declares two bulk inserts: relation data for a list of platform product sync records, and lists
 * keyed by string.
 */
package com.calvatro.product.business.manage;

import com.calvatro.product.model.vo.PlatformProductSyncVO;

import java.util.List;
import java.util.Map;

public interface ProductInsertBySqlService {
    void insertRelationData(List<PlatformProductSyncVO> dataList) throws Exception;
    void insertAllDataWithTx(Map<String, List> insertMap);
}
