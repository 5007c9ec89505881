/*
 * Maintains records of warehouse coverage for stores. It can batch-insert VOs, delete by id within
 * a company, update from a VO, and list entries either by warehouse or as virtual entries by
 * merchant, each scoped by companyId.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.po.stock.ImStoreWarehouseCoveragePO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseCoverageVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ImStoreWarehouseCoverageMapper{

    void batchSave(@Param("batchSaveList") List<ImStoreWarehouseCoverageVO> batchSaveList);

    /**
     * Both id and companyId are passed to the statement, so the company id has to be supplied even
     * though the id is known.
     */
    int delete(@Param("id") Long id,@Param("companyId") Long companyId);

    int update(ImStoreWarehouseCoverageVO updateVO);

    List<ImStoreWarehouseCoveragePO> listByWarehouseId(@Param("warehouseId") Long warehouseId, @Param("companyId") Long companyId);

    List<ImStoreWarehouseCoveragePO> listVirtualByMerchantId(@Param("merchantId") Long merchantId, @Param("companyId") Long companyId);
}
