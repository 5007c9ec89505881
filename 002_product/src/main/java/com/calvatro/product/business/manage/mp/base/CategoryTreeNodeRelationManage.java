/*
 * Declares node relation handling in which CategoryTreeNodeRelationPO serves as the saved item,
 * the page filter, the page element and the delete argument.
 */
package com.calvatro.product.business.manage.mp.base;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeRelationPO;

import java.util.List;

public interface CategoryTreeNodeRelationManage {

    /**
     * 添加聚合节点
     * @param categoryTreeNodeRelationPOList
     */
    void bacthSaveCategoryTreeNodeRelationWithTx(List<CategoryTreeNodeRelationPO> categoryTreeNodeRelationPOList);

    PageResult<CategoryTreeNodeRelationPO> listQueryAggregationNode(CategoryTreeNodeRelationPO queryParams);

    /**
     * 删除聚合节点
     */
    void deleteAggreationNode(CategoryTreeNodeRelationPO categoryTreeNodeRelationPO);
}
