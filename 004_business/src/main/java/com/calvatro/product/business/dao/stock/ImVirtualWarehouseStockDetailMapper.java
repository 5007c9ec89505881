/*
 * Keeps virtual warehouse stock detail rows. It batch-inserts them, fetches one row matched by a
 * PO of criteria, and updates a row from a PO.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.po.stock.ImVirtualWarehouseStockDetailPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ImVirtualWarehouseStockDetailMapper{

    void batchSaveImVirtualWarehouseStockDetail(@Param("imVirtualWarehouseStockDetailList") List<ImVirtualWarehouseStockDetailPO> imVirtualWarehouseStockDetailPOList);

    ImVirtualWarehouseStockDetailPO getImVirtualWarehouseStockDetailByParam(ImVirtualWarehouseStockDetailPO imVirtualWarehouseStockDetailPO);

    /**
     * MyBatis returns the affected-row count, so callers can detect that no row matched.
     */
    int updateImVirtualWarehouseStockDetail(ImVirtualWarehouseStockDetailPO imVirtualWarehouseStockDetailPO);
}
