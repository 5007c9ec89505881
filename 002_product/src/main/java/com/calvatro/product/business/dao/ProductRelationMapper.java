package com.calvatro.product.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.ProductRelationPO;

/**
 * 商品关联表(PRODUCT_RELATION)数据Dao
 *
 */
public interface ProductRelationMapper  extends BaseJdbcMapper<ProductRelationPO,Long> {

}
