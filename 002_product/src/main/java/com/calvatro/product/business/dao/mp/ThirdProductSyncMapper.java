/*
 * Declares two reads of third-party product sync data selected by an Integer type, returning
 * message DTOs instead of ThirdProductSyncPO rows.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.mqdto.SyncProductAllDataMqDTO;
import com.calvatro.product.model.mqdto.SyncProductDataMqDTO;
import com.calvatro.product.model.po.mp.ThirdProductSyncPO;

import java.util.List;

public interface ThirdProductSyncMapper extends BaseJdbcMapper<ThirdProductSyncPO, Long> {

    List<SyncProductDataMqDTO> getApiSyncFailProductDataByType(Integer type);

    List<SyncProductAllDataMqDTO> getSyncProductDataByType(Integer type);
}
