package com.calvatro.product.business.dao.mp.base;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.base.CategoryAttributePO;

/**
 * 分类属性表Mapper接口
 */
public interface CategoryAttributeMapper extends BaseJdbcMapper<CategoryAttributePO, Long> {

}
