/*
 * Declares the stock mapping rules that link a virtual warehouse to real warehouses. It covers the
 * real warehouses under a virtual id and company, single and batch save-or-update, rule lists by
 * example or by source or target warehouse and type, and renaming a warehouse across rules.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.po.stock.ImStoreWarehousePO;
import com.calvatro.product.model.po.stock.ImWarehouseStockMappingRulePO;
import com.calvatro.product.model.vo.stock.ImWarehouseStockMappingRuleVO;

import java.util.List;

/**
 * 库存规则接口
 *
 */
public interface ImWarehouseStockMappingRuleManage {

    /**
     * 根据虚拟仓id查询仓库集合
     *
     * @param virtualWarehouseId
     * @param companyId
     * @return
     */
    List<ImStoreWarehousePO> listRealWarehouseByVirtualId(Long virtualWarehouseId, Long companyId);

    /**
     * The single save-or-update takes a PO, while the batch form below takes a list of VOs.
     */
    void saveOrUpdateWithTx(ImWarehouseStockMappingRulePO imWarehouseStockMappingRule);

    void batchSaveOrUpdateWithTx(List<ImWarehouseStockMappingRuleVO> imWarehouseStockMappingRuleList);

    List<ImWarehouseStockMappingRuleVO> listByParam(ImWarehouseStockMappingRulePO imWarehouseStockMappingRule);

    List<ImWarehouseStockMappingRulePO> listWsmRuleBySourceWarehouseIdAndType(Long sourceWarehouseId, Integer type);

    List<ImWarehouseStockMappingRulePO> listWsmRuleByTargetWarehouseIdAndType(Long targetWarehouseId, Integer type);

    void updateRuleWarehouseName(Long id, String warehouseName, Integer isVirtualWarehouse);
}
