/*
 * Exposes the base ProductLimitPO mapper as a Spring repository and MyBatis mapper, adding no
 * queries.
 */
package com.calvatro.product.business.dao.mp.limit;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.ProductLimitPO;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Repository;

@Repository
@Mapper
public interface ProductLimitMapper extends BaseJdbcMapper<ProductLimitPO, Long> {

}
