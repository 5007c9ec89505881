package com.calvatro.product.business.dao.mp.base;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.MpAttributePO;

/**
 * 商品属性关联表Mapper接口
 */
public interface MpAttributeMapper extends BaseJdbcMapper<MpAttributePO, Long> {

}
