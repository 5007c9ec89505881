/*
 * Read-only access to store-warehouse relations: a list by filter, and a lookup by store id scoped
 * to the current company.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImStoreWarehouseRelationMapper;
import com.calvatro.product.business.manage.stock.ImStoreWarehouseRelationManage;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseRelationVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ImStoreWarehouseRelationManageImpl implements ImStoreWarehouseRelationManage {

    private static final Logger LOG = LoggerFactory.getLogger(ImStoreWarehouseRelationManageImpl.class);

    @Autowired
    private ImStoreWarehouseRelationMapper imStoreWarehouseRelationMapper;

    @Override
    public List<ImStoreWarehouseRelationVO> listByParam(ImStoreWarehouseRelationVO imStoreWarehouseRelationVO){
        // A null filter raises 100062; this method adds no company id, so any scoping is left to
        // the filter.
        if(imStoreWarehouseRelationVO == null) {
            throw OdyExceptionFactory.businessException("100062");
        }
        return imStoreWarehouseRelationMapper.listByParam(imStoreWarehouseRelationVO);
    }

    @Override
    public ImStoreWarehouseRelationVO queryByStoreId(Long storeId) {
        // The store id is passed on unchecked, while the company comes from SystemContext.
        return imStoreWarehouseRelationMapper.queryByStoreId(storeId, SystemContext.getCompanyId());
    }
}
