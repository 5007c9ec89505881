/*
 * Mapper for category tree node product rows that adds nothing to what BaseJdbcMapper declares for
 * CategoryTreeNodeProductPO.
 */
package com.calvatro.product.business.dao.mp.base.category;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.base.CategoryTreeNodeProductPO;

public interface CategoryTreeNodeProductMapper extends BaseJdbcMapper<CategoryTreeNodeProductPO, Long> {
}
