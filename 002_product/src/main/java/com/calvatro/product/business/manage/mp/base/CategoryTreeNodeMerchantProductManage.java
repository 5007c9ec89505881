/*
 * Declares product handling for category tree nodes: a paged query, two batch saves of
 * CategoryTreeNodeProductPO lists, and a batch delete by ids that returns a list of Long ids. It
 * also creates an Apache POI Workbook template.
 */
package com.calvatro.product.business.manage.mp.base;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.vo.mp.CategoryTreeNodeProductVO;
import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeProductPO;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * 聚合商品管理
 */
public interface CategoryTreeNodeMerchantProductManage {

    PageResult<CategoryTreeNodeProductVO> listQueryAggregationMerchantProduct(CategoryTreeNodeProductVO param);

    void batchSaveRelationMpWithTx(List<CategoryTreeNodeProductPO> categoryTreeNodeProductPOList);

    /**
     * Takes the same parameter type as batchSaveRelationMpWithTx, so only the method name tells
     * the two apart.
     */
    void batchSaveManyRelationMpWithTx(List<CategoryTreeNodeProductPO> categoryTreeNodeProductPOList);

    /**
     * 批量删除聚合节点中的商品
     */
    List<Long> batchDelAggregationProduct(List<Long> idsList);

    /**
     * 创建聚合商品Excel模板
     * @return Workbook
     */
    Workbook createExcelTemplate();
}
