/*
 * Store-to-warehouse relations. Queries run by view filter, by one store within a company, or by
 * several store ids. An entity filter yields real warehouse ids as Long values rather than rows.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.vo.stock.ImStoreWarehouseRelationVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import com.calvatro.product.model.po.stock.ImStoreWarehouseRelationPO;

/**
 * 实体仓库关系信息表mapper
 *
 */
public interface ImStoreWarehouseRelationMapper {

    List<ImStoreWarehouseRelationVO> listByParam(ImStoreWarehouseRelationVO imStoreWarehouseRelationVO);

    ImStoreWarehouseRelationVO queryByStoreId(@Param("storeId") Long storeId,@Param("companyId") Long companyId);

    List<Long> listRealWarehouseIdByParam(ImStoreWarehouseRelationPO rwhPO);

    /**
     * Store ids bind as storeIds, together with companyId.
     */
    List<ImStoreWarehouseRelationVO> listStoreWarehouseRelationByStoreIds(@Param("storeIds") List<Long> storeIds, @Param("companyId") Long companyId);

    ImStoreWarehouseRelationVO getStoreWarehouseRelationByParam(ImStoreWarehouseRelationVO imStoreWarehouseRelationVO);
}
