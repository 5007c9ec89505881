package com.calvatro.product.business.dao.mp.product;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.product.ThirdProductSyncLogPO;

import org.springframework.stereotype.Repository;

/**
 * <p>
 * 第三方商品数据同步日志 Mapper 接口
 * </p>
 *
 */
@Repository
public interface ThirdProductSyncLogMapper extends BaseJdbcMapper<ThirdProductSyncLogPO, Long> {

}
