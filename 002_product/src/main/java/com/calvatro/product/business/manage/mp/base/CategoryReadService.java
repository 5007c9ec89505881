/*
 * Declares category reads that return CategoryTreeDTO trees, CategoryPO lists (whole, by parent or
 * by root type), and single CategoryPO lookups by id.
 */
package com.calvatro.product.business.manage.mp.base;

import com.calvatro.product.model.dto.category.CategoryTreeDTO;
import com.calvatro.product.model.po.mp.base.CategoryPO;

import java.util.List;

public interface CategoryReadService {
    CategoryTreeDTO backendCategoryTree();
    CategoryTreeDTO categoryTree(Long id);
    List<CategoryPO> backendCategoryList();
    /**
     * Overloads backendCategoryList with a Long parent id filter.
     */
    List<CategoryPO> backendCategoryList(Long parentId);
    CategoryPO getById(Long id);

    List<CategoryPO> rootCategoryList(Integer type);
}
