/*
 * Saves links between category tree nodes, skipping pairs that are already stored, and pages the
 * aggregation nodes linked to a left node. The batch save asks the mapper for stored relations
 * that match the input. It then filters the input in memory on left and right node id and inserts
 * what remains in one batch call. The listing sets the company id on the query object before
 * running it, and counts the total in a separate query.
 */
package com.calvatro.product.business.manage.mp.base.impl;

import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.business.dao.mp.base.CategoryTreeNodeRelationMapper;
import com.calvatro.product.business.manage.mp.base.CategoryTreeNodeRelationManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeRelationPO;
import com.calvatro.project.support.session.SessionHelper;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CategoryTreeNodeRelationManageImpl implements CategoryTreeNodeRelationManage {

    @Autowired
    private CategoryTreeNodeRelationMapper categoryTreeNodeRelationMapper;

    @Override
    public void bacthSaveCategoryTreeNodeRelationWithTx(List<CategoryTreeNodeRelationPO> categoryTreeNodeRelationPOS) {
        // Stored relations are matched on the pair of left and right node ids. For example, if the
        // input is (1,2) and (1,3) and (1,2) is already stored, only (1,3) reaches the insert.
        List<CategoryTreeNodeRelationPO> existTreeNodeRelationPOS = categoryTreeNodeRelationMapper.queryExistingTreeNodeRelation(categoryTreeNodeRelationPOS);
        List<CategoryTreeNodeRelationPO> addList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(existTreeNodeRelationPOS)) {
            categoryTreeNodeRelationPOS.forEach(po -> {
                boolean isExist = false;
                for (CategoryTreeNodeRelationPO relationPO : existTreeNodeRelationPOS) {
                    if (po.getLeftTreeNodeId().equals(relationPO.getLeftTreeNodeId()) && po.getRightTreeNodeId().equals(relationPO.getRightTreeNodeId())) {
                        isExist = true;
                    }
                }
                // A relation is queued only when no stored row has both the same left and the same
                // right node id.
                if (!isExist)
                    addList.add(po);
            });
        } else {
            // When nothing is stored, every input relation is inserted as given, including
            // duplicates within the input.
            addList.addAll(categoryTreeNodeRelationPOS);
        }
        // The insert is skipped when the list is empty, so the mapper never gets an empty batch.
        if (CollectionUtils.isNotEmpty(addList)) {
            categoryTreeNodeRelationMapper.batchInsert(addList);
        }
    }

    @Override
    public PageResult<CategoryTreeNodeRelationPO> listQueryAggregationNode(CategoryTreeNodeRelationPO categoryTreeNodeRelation) {
        // The company id comes from the system context and overwrites whatever the caller set.
        categoryTreeNodeRelation.setCompanyId(SystemContext.getCompanyId());
        List<CategoryTreeNodeRelationPO> result = categoryTreeNodeRelationMapper.listQueryAggregationNode(categoryTreeNodeRelation);
        // The total counts by the left node id and the session's company id, apart from the query
        // that fetches the rows.
        Integer total = categoryTreeNodeRelationMapper.countAggreationCtgByCategoryId(categoryTreeNodeRelation.getLeftTreeNodeId(), SessionHelper.getCompanyId());
        return new PageResult<>(result, total);
    }

    @Override
    public void deleteAggreationNode(CategoryTreeNodeRelationPO categoryTreeNodeRelation) {
        categoryTreeNodeRelationMapper.deleteAggreationNode(categoryTreeNodeRelation);
    }
}
