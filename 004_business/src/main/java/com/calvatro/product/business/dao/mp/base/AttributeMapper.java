package com.calvatro.product.business.dao.mp.base;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.AttributePO;

/**
 * 属性定义表Mapper接口
 */
public interface AttributeMapper extends BaseJdbcMapper<AttributePO, Long> {

}
