/*
 * Declares MyBatis access to category tree node product rows, adds a category lookup by product
 * ids and a batch delete driven by one DTO.
 */
package com.calvatro.product.business.dao.mp.base;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.mp.CategoryOutDTO;
import com.calvatro.product.model.dto.mp.CategoryTreeNodeProductDTO;
import com.calvatro.product.model.po.mp.base.CategoryTreeNodeProductPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 聚合运营产品Mapper接口
 */
public interface CategoryTreeNodeMerchantProductMapper extends BaseJdbcMapper<CategoryTreeNodeProductPO, Long> {
    /**
     * The product id list is bound under the name list, and the rows come back as CategoryOutDTO
     * rather than the mapper's PO type.
     */
    List<CategoryOutDTO> selectCategoryByProductId(@Param("list") List<Long> productIdList);

    /**
     * 批量删除聚合运营节点下的通用品
     *
     * @param ojbb 节点id列表、产品id列表
     * @return void
     */
    void batchDeleteAggregationProduct(CategoryTreeNodeProductDTO ojbb);
}
