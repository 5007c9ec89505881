package com.calvatro.product.business.dao.mp.base.category;

import com.calvatro.product.model.po.mp.base.CategoryPO;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface NewCategoryMapper {

    List<CategoryPO> backendCategoryList(@Param("firstCategoryId") Long firstCategoryId, @Param("fullIdPath") String fullIdPath);
}
