/*
 * Warehouse coverage areas. Views are batch saved under batchSaveList and rows are deleted by
 * entity or by id with company. Views are updated, and entities are listed for one warehouse or
 * for a merchant's virtual warehouses.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.po.stock.ImStoreWarehouseCoveragePO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseCoverageVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 仓库覆盖范围Mapper
 *
 */
public interface ImStoreWarehouseCoverageMapper {

    /**
     * 批量新增仓库覆盖范围
     * @param imStoreWarehouseCoveragePOList
     */
    void  batchSave(@Param("batchSaveList") List<ImStoreWarehouseCoverageVO> imStoreWarehouseCoveragePOList);

    int delete(ImStoreWarehouseCoveragePO imStoreWarehouseCoveragePO);

    /**
     * Overloads delete so that id and company id are bound by name instead of coming from an
     * entity.
     */
    int delete(@Param("id") Long id, @Param("companyId") Long companyId);

    int update(ImStoreWarehouseCoverageVO areaStoreVO);

    List<ImStoreWarehouseCoveragePO> listByWarehouseId(@Param("warehouseId") Long warehouseId, @Param("companyId") Long companyId);

    /**
     * 查询商家下虚拟仓库的覆盖范围
     * @param merchantId 商家ID
     * @param companyId
     * @return
     */
    List<ImStoreWarehouseCoveragePO> listVirtualByMerchantId(@Param("merchantId") Long merchantId, @Param("companyId") Long companyId);
}
