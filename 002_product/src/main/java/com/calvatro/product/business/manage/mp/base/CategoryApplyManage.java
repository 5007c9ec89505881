/*
 * Declares category application handling: batch save, paged and unpaged listing, delete by id,
 * batch audit, lookup by id, and a status count. Each of the query, audit and count calls takes a
 * CategoryApplyVO.
 */
package com.calvatro.product.business.manage.mp.base;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.mp.base.CategoryApplyPO;
import com.calvatro.product.model.vo.mp.base.CategoryApplyVO;

import java.util.List;

/**
 * 分类申请
 *
 */

public interface CategoryApplyManage {

    /**
     * app新建根节点时，生效类目的保存
     * @param categoryApplyPOList
     */
    void batchSaveCategoryApplyWithTx(List<CategoryApplyPO> categoryApplyPOList);

    PageResult<CategoryApplyVO> listCategoryApplyByPage(CategoryApplyVO categoryApplyVO);

    List<CategoryApplyVO> listCategoryApply(CategoryApplyVO categoryApplyVO);

    void deleteCategoryApply(Long id);

    void batchAuditApplyWithTx(CategoryApplyVO categoryApplyVO);

    CategoryApplyVO getCategoryApplyInfoById(Long id);

    /**
     * Returns a primitive int, so the count can never come back as null.
     */
    int countCategoryApplyByStatus(CategoryApplyVO categoryApplyVO);
}
