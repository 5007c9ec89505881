/*
 * Reads category data through NewCategoryMapper and builds trees from it. A root is loaded by ID,
 * every non-deleted category with that root as firstCategoryId is fetched in one query, and
 * buildTree links them under the root in memory. The backend root ID comes from the
 * BACKEND_CATEGORY_ID config value. The other methods return flat lists of non-deleted categories
 * by root, by full ID path or by type.
 */
package com.calvatro.product.business.manage.mp.base.impl;

import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.dao.mp.base.category.NewCategoryMapper;
import com.calvatro.product.business.manage.mp.base.CategoryReadService;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.model.dto.category.CategoryTreeDTO;
import com.calvatro.product.model.po.mp.base.CategoryPO;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CategoryReadServiceImpl implements CategoryReadService {

    private final NewCategoryMapper categoryMapper;

    @Autowired
    public CategoryReadServiceImpl(NewCategoryMapper categoryMapper) {
        this.categoryMapper = categoryMapper;
    }

    /**
     * 商城 后台类目
     *
     * @return
     */
    @Override
    public CategoryTreeDTO backendCategoryTree() {
        //后台商城类目的父ID
        Long id = ConfigReadUtil.getLongValue("BACKEND_CATEGORY_ID");
        // Returns null rather than throwing when the configured root is missing or deleted.
        CategoryPO category = categoryMapper
                .get(new QueryParam().eq("id", id).eq("isDeleted", 0));
        if (Objects.nonNull(category)) {
            CategoryTreeDTO root = new CategoryTreeDTO();
            BeanUtils.copyProperties(category, root);
            //获取子类目列表
            List<CategoryPO> categoryList = categoryMapper
                    .list(new QueryParam()
                    .eq("firstCategoryId", category.getId()).eq("isDeleted", 0));
            // buildTree removes entries from categoryList as it attaches them, so the list is not
            // reused afterwards.
            buildTree(categoryList, root);
            return root;
        }
        return null;
    }

    @Override
    public CategoryTreeDTO categoryTree(Long firstCategoryId) {
        // Unlike backendCategoryTree, this throws business exception 150000 when the ID is null or
        // when no non-deleted level-1 category has it.
        if (Objects.isNull(firstCategoryId)) {
            throw new OdyBusinessException("150000", new Object[]{"根类目节点不能为空"});
        }
        CategoryPO category = categoryMapper
                .get(new QueryParam().eq("id", firstCategoryId)
                .eq("level", 1).eq("isDeleted", 0));
        if (Objects.isNull(category)) {
            throw new OdyBusinessException("150000", new Object[]{"根类目节点不存在"});
        }
        CategoryTreeDTO root = new CategoryTreeDTO();
        BeanUtils.copyProperties(category, root);
        //获取子类目列表
        List<CategoryPO> categoryList = categoryMapper
                .list(new QueryParam().eq("firstCategoryId", firstCategoryId)
                .eq("isDeleted", 0));
        buildTree(categoryList, root);
        return root;
    }

    /**
     * 商城 后台类目
     *
     * @return
     */
    @Override
    public List<CategoryPO> backendCategoryList() {
        //后台商城类目的父ID
        Long id = ConfigReadUtil.getLongValue("BACKEND_CATEGORY_ID");
        //获取子类目列表
        return categoryMapper
                .list(new QueryParam().eq("firstCategoryId", id)
                .eq("isDeleted", 0));
    }

    /**
     * 商城 后台类目
     *
     * @return
     */
    @Override
    public List<CategoryPO> backendCategoryList(Long id) {
        //后台商城类目的父ID
        Long firstCategoryId = ConfigReadUtil.getLongValue("BACKEND_CATEGORY_ID");
        // An unknown or deleted ID gives an empty list instead of an exception; otherwise the
        // mapper filters by the configured root and this category's full ID path.
        CategoryPO category = categoryMapper
                .get(new QueryParam().eq("id", id).eq("isDeleted", 0));
        if (Objects.isNull(category)) {
            return new ArrayList<>();
        }
        //获取子类目列表
        return categoryMapper.backendCategoryList(firstCategoryId, category.getFullIdPath());
    }

    @Override
    public CategoryPO getById(Long id) {
        return categoryMapper
                .get(new QueryParam().eq("id", id).eq("isDeleted", 0));
    }

    @Override
    public List<CategoryPO> rootCategoryList(Integer type) {
        // Top-level categories are those with parentId 0 and the requested type.
        return categoryMapper
                .list(new QueryParam().eq("isDeleted", 0)
                .eq("parentId", 0).eq("type", type));
    }


    /**
     * Attaches to root every item whose parentId equals root's ID, removing each from src, then
     * recurses depth-first into each new child, so every category is placed at most once and later
     * scans get shorter. For example, with root 1 and src [A(parent 1), B(parent A), C(parent 1)],
     * the first pass takes A and C and leaves [B]; recursing into A takes B, and C finds nothing.
     * Items whose parent is never reached stay in src and are left out of the tree.
     */
    private void buildTree(List<CategoryPO> src, CategoryTreeDTO root) {
        // A null or empty list ends the recursion.
        if (!CollectionUtils.isNotEmpty(src)) {
            return;
        }
        List<CategoryTreeDTO> child = new ArrayList<>();
        src.removeIf(item -> {
            if (item.getParentId().equals(root.getId())) {
                CategoryTreeDTO children = new CategoryTreeDTO();
                BeanUtils.copyProperties(item, children);
                child.add(children);
                return true;
            }
            return false;
        });
        // children is set only when at least one match exists, so leaves never receive an empty
        // list from here.
        if (!child.isEmpty()) {
            root.setChildren(child);
            child.forEach(item -> {
                buildTree(src, item);
            });
        }

    }
}
