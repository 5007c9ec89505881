/*
 * Records and queries which aggregation category nodes sit under a category tree node. Insert,
 * lookup, existence check and delete all carry their data in CategoryTreeNodeRelationPO. This
 * mapper extends no base mapper, so only the operations declared here exist.
 */
package com.calvatro.product.business.dao.mp.base;

import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeRelationPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CategoryTreeNodeRelationMapper {

    /**
     * 向树节点中插入多个树分类-聚合分类的映射关系
     *
     *
     */
    void batchInsert(List<CategoryTreeNodeRelationPO> categoryTreeNodeRelationList);

    /**
     * 查询聚合分类
     *
     * @param categoryTreeNodeRelation 分类树节点关系
     * @return
     */
    List<CategoryTreeNodeRelationPO> listQueryAggregationNode(CategoryTreeNodeRelationPO categoryTreeNodeRelation);

    /**
     * 查询已存在的树节点关联关系
     */
    List<CategoryTreeNodeRelationPO> queryExistingTreeNodeRelation(List<CategoryTreeNodeRelationPO> karyTreeNodeRelationPOListList);

    /**
     * 根据版本id、右侧的树节点id、分类节点id(N个)逻辑删除关联关系
     */
    void deleteAggreationNode(CategoryTreeNodeRelationPO karyTreeNodeRelationPO);

    /**
     * 查询聚合分类的数量
     *
     *
     */
    Integer countAggreationCtgByCategoryId(@Param("categoryId") Long categoryId, @Param("companyId") Long companyId);

    List<Long> checkExistingRelations(CategoryTreeNodeRelationPO categoryTreeNodeProduct);

    /**
     * The left-side node ids are bound under the name list.
     */
    List<CategoryTreeNodeRelationPO> listCategoryTreeNodeRelationByLeftCategoryNodeIds(@Param("list") List<Long> leftNodeIdList);

    List<CategoryTreeNodeRelationPO> batchQueryAggregationNode(List<Long> categoryTreeNodeId);
}
