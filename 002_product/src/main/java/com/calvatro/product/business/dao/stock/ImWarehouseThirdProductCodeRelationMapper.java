/*
 * Declares MyBatis statements over warehouse-to-third-product-code relations, added to the
 * Long-keyed CRUD of BaseJdbcMapper. Each method runs the mapped statement whose id matches its
 * name. Each @Param name is the key that statement uses to reach the argument.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.stock.ImWarehouseThirdProductCodeRelationPO;
import com.calvatro.product.model.vo.stock.ThirdProductCodeRelationAddVO;
import com.calvatro.product.model.vo.stock.ThirdProductCodeRelationBatchAddVO;
import com.calvatro.product.model.vo.stock.ThirdProductCodeRelationListResultVO;
import com.calvatro.product.model.vo.stock.ThirdProductCodeRelationListVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ImWarehouseThirdProductCodeRelationMapper extends BaseJdbcMapper<ImWarehouseThirdProductCodeRelationPO, Long> {

    List<ThirdProductCodeRelationListResultVO> listProductCodeRelation(@Param("relationListVO") ThirdProductCodeRelationListVO relationListVO);

    /**
     * Takes the nested batch items as storeList and returns Long ids only, not full rows.
     */
    List<Long> listStoreProductByStoreIdAndThirdProductCode(@Param("storeList") List<ThirdProductCodeRelationBatchAddVO.ThirdProductCodeRelationItem> storeList);

    List<Long> queryStoreProductDesignatedWarehouse(@Param("productIdList") List<Long> productIdList);

    List<Long> queryStoreProductExclusive(@Param("productIdList") List<Long> productIdList);

    /**
     * Returns full relation rows rather than ids, matched against the add requests bound as
     * relationAddVOList.
     */
    List<ImWarehouseThirdProductCodeRelationPO> checkProductCodeRelation(@Param("relationAddVOList") List<ThirdProductCodeRelationAddVO> relationAddVOList);

    /**
     * Takes the same argument and returns the same row type as checkProductCodeRelation, but runs
     * its own mapped statement.
     */
    List<ImWarehouseThirdProductCodeRelationPO> checkProductCodeRelationZg(@Param("relationAddVOList") List<ThirdProductCodeRelationAddVO> relationAddVOList);
}
