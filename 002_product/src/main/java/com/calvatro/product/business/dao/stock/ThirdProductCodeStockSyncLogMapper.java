package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.ThirdProductCodeStockSyncLogPO;

import org.springframework.stereotype.Repository;

/**
 * 服务编码库存同步日志表 Mapper 接口
 */
@Repository
public interface ThirdProductCodeStockSyncLogMapper extends BaseJdbcMapper<ThirdProductCodeStockSyncLogPO, Long> {


}
