package com.calvatro.product.business.manage.mp.base;

import com.calvatro.product.model.dto.category.CategoryTreeDTO;
import com.calvatro.product.model.po.mp.base.Category;

import java.util.List;

public interface CategoryReadService {
    CategoryTreeDTO backendCategoryTree();
    CategoryTreeDTO categoryTree(Long id);
    List<Category> backendCategoryList();
    /**
     * Selected over the no-argument overload by arity, so a null parentId still calls this one.
     */
    List<Category> backendCategoryList(Long parentId);
    Category getById(Long id);

    List<Category> rootCategoryList(Integer type);
}
