/*
 * Warehouse stock mapping rules. Entities are saved and updated, and views and entities are listed
 * by source, target or type filters. The stored source or target warehouse name on rules can be
 * renamed by warehouse id. Real warehouses linked to one virtual warehouse of a merchant can be
 * listed.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.po.stock.ImWarehouseStockMappingRulePO;
import com.calvatro.product.model.vo.stock.ImWarehouseStockMappingRuleVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import com.calvatro.product.model.po.stock.ImStoreWarehousePO;

public interface ImWarehouseStockMappingRuleMapper {

    void save(ImWarehouseStockMappingRulePO imWarehouseStockMappingRulePO);

    int update(ImWarehouseStockMappingRulePO po);

    /**
     * The Java parameter names differ from the bound names, so the SQL sees targetWarehouseId and
     * targetWarehouseName.
     */
    int updateTargetWarehouseName(@Param("targetWarehouseId") Long warehouseId ,@Param("targetWarehouseName") String warehouseName);

    /**
     * Likewise binds sourceWarehouseId and sourceWarehouseName for the SQL.
     */
    int updateSourceWarehouseName(@Param("sourceWarehouseId") Long warehouseId ,@Param("sourceWarehouseName") String warehouseName);

    List<ImWarehouseStockMappingRuleVO> list(ImWarehouseStockMappingRulePO vo);

    List<ImWarehouseStockMappingRulePO> listBySourceWarehouseIdAndType(ImWarehouseStockMappingRuleVO imWarehouseStockMappingRuleVO);

    List<ImWarehouseStockMappingRulePO> listBytargetWarehouseId(ImWarehouseStockMappingRulePO rulePo);

    List<ImStoreWarehousePO> listRealWarehouseByVirtualId(@Param("merchantId") Long merchantId, @Param("virtualWarehouseId") Long virtualWarehouseId, @Param("companyId") Long companyId);
}
