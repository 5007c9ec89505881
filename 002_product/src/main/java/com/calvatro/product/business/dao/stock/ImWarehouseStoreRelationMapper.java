/*
 * Mapper for warehouse and store relation rows, answering the ImWarehouseVO list for a store id,
 * with or without a company id.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.stock.ImWarehouseStoreRelationPO;
import com.calvatro.product.model.vo.stock.ImWarehouseVO;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface ImWarehouseStoreRelationMapper extends BaseJdbcMapper<ImWarehouseStoreRelationPO, Long> {

    /**
     * This overload shares the method name with the one below, and only this one also binds
     * companyId.
     */
    List<ImWarehouseVO> getWareHouseInfoByStoreId(@Param("storeId") Long storeId, @Param("companyId") Long companyId);

    List<ImWarehouseVO> getWareHouseInfoByStoreId(@Param("storeId") Long storeId);
}
