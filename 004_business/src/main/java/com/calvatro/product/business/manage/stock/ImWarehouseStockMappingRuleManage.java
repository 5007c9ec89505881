package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.po.stock.ImStoreWarehousePO;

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


}
