package com.calvatro.product.business.dao.mp.product;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.product.ThirdProductSyncPO;

import org.springframework.stereotype.Repository;

/**
 * <p>
 * 第三方商品信息同步表 Mapper 接口
 * </p>
 *
 */
@Repository
public interface ThirdProductSyncMapper extends BaseJdbcMapper<ThirdProductSyncPO, Long> {

}
