package com.calvatro.product.business.dao.mp.base.brand;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.base.BrandModelPO;

/**
 * 品牌车型中间表 CURD 底层接口
 *
 */
public interface BrandModelMapper extends BaseJdbcMapper<BrandModelPO, Long> {
}
