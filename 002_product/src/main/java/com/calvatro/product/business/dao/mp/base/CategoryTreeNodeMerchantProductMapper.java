/*
 * Links category tree nodes to merchant products. It batch-inserts node-product links, clears a
 * node's linked products, counts links per category, and looks up which product or category ids
 * are already linked. Two classes share the name CategoryTreeNodeProductPO: the base mapper is
 * keyed on the po.mp.base one, while batchSaveRelationMp and listAggProductByMpIdAndCategoryId
 * take the imported vo.mp.base one.
 */
package com.calvatro.product.business.dao.mp.base;

import com.calvatro.product.model.dto.CategoryTreeNodeMerchantProductToStoreMappingDTO;
import com.calvatro.product.model.dto.mp.CategoryTreeNodeProductDTO;
import com.calvatro.product.model.vo.mp.CategoryTreeNodeProductVO;
import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeProductPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.mp.CategoryOutDTO;

public interface CategoryTreeNodeMerchantProductMapper extends BaseJdbcMapper<com.calvatro.product.model.po.mp.base.CategoryTreeNodeProductPO, Long> {

    List<CategoryTreeNodeProductVO> listQueryAggregationMerchantProduct(CategoryTreeNodeProductVO karyTreeNodeRelationPO);

    /**
     * 批量对专区商品进行统一分类的添加
     *
     */
    void batchSaveRelationMp(@Param("categoryTreeNodeProductList") List<CategoryTreeNodeProductPO> categoryTreeNodeProductList);

    /**
     * 根据专区id 删除其所有的被关联的商品
     *
     *
     */
    void batchDeleteAggregationProduct(CategoryTreeNodeProductDTO karyTreeNodeProductVO);

    /**
     * 根据分类id 查询专区商品的数量
     *
     *
     */
    Integer countAggreationMpByCategoryId(@Param("categoryId") Long categoryId, @Param("companyId") Long companyId);

    /**
     * 专区商品分页查询(用户端使用)
     *
     *
     */
    Integer countAggregationMpByPage(CategoryTreeNodeProductVO karyTreeNodeProductVO);

    /**
     * 根据商品id和分类id查询已关联的商品id
     */
    List<Long> listAggProductByMpIdsAndCategoryId(CategoryTreeNodeProductVO karyTreeNodeProductVO);

    /**
     * 查询已关联的分类商品
     */
    List<CategoryTreeNodeProductPO> listAggProductByMpIdAndCategoryId(List<CategoryTreeNodeProductPO> karyTreeNodeProductDTOList);

    /**
     * Takes the same VO type as the count and lookup methods, but returns only category ids.
     */
    List<Long> listExistingCategoryIds(CategoryTreeNodeProductVO karyTreeNodeProductDTO);

    List<Long> listAggMerchantProductIdById(CategoryTreeNodeProductDTO karyTreeNodeProductVO);


    /**
     * Returns a long row count, unlike the void batch writes in this mapper. The ids are bound as
     * idList.
     */
    long updateIsDeletedByProductId(@Param("idList") List<Long> idList);

    /**
     * The statement reads the id as categoryTreeNodeRelationId, not as treeNodeRelationId.
     */
    List<CategoryTreeNodeProductVO> queryAggregationMerchantProductList(@Param("categoryTreeNodeRelationId") Long treeNodeRelationId);

    /**
     * 根据分类号和商户号查询商品是否存在
     */
    List<CategoryTreeNodeMerchantProductToStoreMappingDTO> listProductByMercahntIdAndCategoryId(@Param("categoryIdLis")List<Long> wikiCategoryId,@Param("merchantId") Long merchantId,@Param("storeId") Long storeId);

    /**
     * Product ids reach the statement under the name list, and results map to CategoryOutDTO.
     */
    List<CategoryOutDTO> selectCategoryByProductId(@Param("list") List<Long> productIdList);
}
