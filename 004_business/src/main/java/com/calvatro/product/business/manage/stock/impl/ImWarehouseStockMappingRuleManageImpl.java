package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.business.dao.stock.ImWarehouseStockMappingRuleMapper;
import com.calvatro.product.business.manage.stock.ImWarehouseStockMappingRuleManage;
import com.calvatro.product.model.po.stock.ImStoreWarehousePO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ImWarehouseStockMappingRuleManageImpl implements ImWarehouseStockMappingRuleManage {

    @Autowired
    private ImWarehouseStockMappingRuleMapper imWarehouseStockMappingRuleMapper;

    @Override
    public List<ImStoreWarehousePO> listRealWarehouseByVirtualId(Long merchantId, Long virtualWarehouseId) {
        // The company comes from SystemContext, not a parameter, so results are limited to the
        // current context's company.
        return imWarehouseStockMappingRuleMapper.listRealWarehouseByVirtualId(merchantId, virtualWarehouseId, SystemContext.getCompanyId());
    }
}
