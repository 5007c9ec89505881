/*
 * Virtual warehouse stock detail. It extends the generic base mapper and batch saves entities
 * bound as imVirtualWarehouseStockDetailList. One entity is found by an entity filter, and one is
 * updated with an int result.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.stock.ImVirtualWarehouseStockDetailPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ImVirtualWarehouseStockDetailMapper extends BaseJdbcMapper<ImVirtualWarehouseStockDetailPO, Long> {

    void batchSaveImVirtualWarehouseStockDetail(@Param("imVirtualWarehouseStockDetailList") List<ImVirtualWarehouseStockDetailPO> imVirtualWarehouseStockDetailList);

    ImVirtualWarehouseStockDetailPO getImVirtualWarehouseStockDetailByParam(ImVirtualWarehouseStockDetailPO imVirtualWarehouseStockDetailPO);

    int updateImVirtualWarehouseStockDetail(ImVirtualWarehouseStockDetailPO imVirtualWarehouseStockDetailPO);

}
