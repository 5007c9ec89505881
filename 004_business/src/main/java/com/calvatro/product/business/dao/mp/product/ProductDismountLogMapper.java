package com.calvatro.product.business.dao.mp.product;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.base.ProductDismountLogPO;

/**
 *
 * 商品拆单日志表 Mapper 接口
 *
 */
public interface ProductDismountLogMapper extends BaseJdbcMapper<ProductDismountLogPO, Long> {

}
