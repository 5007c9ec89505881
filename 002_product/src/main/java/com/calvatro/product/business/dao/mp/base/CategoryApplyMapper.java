package com.calvatro.product.business.dao.mp.base;

import com.calvatro.product.model.po.mp.base.CategoryApplyPO;
import com.calvatro.product.model.vo.mp.base.CategoryApplyVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * This mapper does not extend BaseJdbcMapper, so only the statements declared here exist. The
 * count and list page queries are given the same CategoryApplyVO.
 */
public interface CategoryApplyMapper {
    /**
     * 批量保存申请分类
     * @param categoryApplyList
     */
    void batchSaveCategoryApply(@Param(value = "categoryApplyList") List<CategoryApplyPO> categoryApplyList);

    /**
     * 分页查询门店分类申请数量
     * @param categoryApply
     * @return
     */
    Integer countCategoryApplyByPage(CategoryApplyVO categoryApply);

    /**
     * 分页查询门店分类申请列表
     * @param categoryApply
     * @return
     */
    List<CategoryApplyVO> listCategoryApplyByPage(CategoryApplyVO categoryApply);

    /**
     * 删除待审核的申请分类信息
     * @param categoryApplyPO
     * @return
     */
    int deleteCategoryApply(CategoryApplyPO categoryApplyPO);

    /**
     * 批量审核分类申请
     * @param categoryApplyVO
     */
    void updateCategoryApplyBatch(CategoryApplyVO categoryApplyVO);
    /**
     * 查询分类申请信息
     * @param categoryApplyId
     * @param companyId
     * @return
     */
    CategoryApplyVO getCategoryApplyInfoById(@Param(value = "id") Long categoryApplyId, @Param(value = "companyId") Long companyId);
}
