package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.sync.ThirdMpSyncLog;

import org.springframework.stereotype.Repository;

/**
 * MP三方同步关系流水表Mapper接口
 */
@Repository
public interface ThirdMpSyncLogMapper extends BaseJdbcMapper<ThirdMpSyncLog, Long> {
}
