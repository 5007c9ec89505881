/*
 * Declares single-row insert, select, update and delete statements for ProductMqRetryPO by its
 * Long id, on top of the inherited BaseJdbcMapper operations.
 */
package com.calvatro.product.business.dao.product;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.ProductMqRetryPO;

public interface ProductMqRetryMapper extends BaseJdbcMapper<ProductMqRetryPO, Long> {

    int deleteByPrimaryKey(Long id);

    int insert(ProductMqRetryPO record);

    int insertSelective(ProductMqRetryPO record);

    /**
     * As a MyBatis single-result select, this returns null when no row matches.
     */
    ProductMqRetryPO selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(ProductMqRetryPO record);

    int updateByPrimaryKey(ProductMqRetryPO record);

}
