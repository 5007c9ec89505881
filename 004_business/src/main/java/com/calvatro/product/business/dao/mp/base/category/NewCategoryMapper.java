/*
 * Category mapper whose one extra query lists CategoryPO rows for a firstCategoryId and a
 * fullIdPath, both bound by @Param name.
 */
package com.calvatro.product.business.dao.mp.base.category;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface NewCategoryMapper extends BaseJdbcMapper<CategoryPO, Long> {

    List<CategoryPO> backendCategoryList(@Param("firstCategoryId") Long firstCategoryId, @Param("fullIdPath") String fullIdPath);
}
