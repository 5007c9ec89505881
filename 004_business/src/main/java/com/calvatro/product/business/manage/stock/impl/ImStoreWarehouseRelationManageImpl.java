/*
 * Implements store-to-real-warehouse relation lookups over ImStoreWarehouseRelationMapper and
 * scopes two of the three by the current company from SystemContext. The id lookup passes its PO
 * through unchanged, so any company filter there depends on what the caller set.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImStoreWarehouseRelationMapper;
import com.calvatro.product.business.manage.stock.ImStoreWarehouseRelationManage;
import com.calvatro.product.model.po.stock.ImStoreWarehouseRelationPO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseRelationVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 *  门店与实际仓库关联服务实现类
 * </p>
 *
 */
@Service
public class ImStoreWarehouseRelationManageImpl  implements ImStoreWarehouseRelationManage {
    private static final Logger LOG = LoggerFactory.getLogger(ImStoreWarehouseRelationManageImpl.class);

    @Autowired
    private ImStoreWarehouseRelationMapper imStoreWarehouseRelationMapper;

    @Override
    public List<Long> listRealWarehouseIdByParam(ImStoreWarehouseRelationPO rwhPO) {
        return imStoreWarehouseRelationMapper.listRealWarehouseIdByParam(rwhPO);
    }

    /*
     * 根据门店和实物仓关联ID查询
     **/
    @Override
    public ImStoreWarehouseRelationVO getStoreWarehouseRelationByParam(ImStoreWarehouseRelationVO imStoreWarehouseRelationVO) {
        // Modifies the caller's VO: its company id is replaced by the current one before the
        // query.
        imStoreWarehouseRelationVO.setCompanyId(SystemContext.getCompanyId());
        return imStoreWarehouseRelationMapper.getStoreWarehouseRelationByParam(imStoreWarehouseRelationVO);
    }


    /*
     * 根据门店ID查询门店关联仓
     **/
    @Override
    public List<ImStoreWarehouseRelationVO> listStoreWarehouseRelationByStoreIds(List<Long> storeIds) {
        // A null or empty store id list raises business exception 105000 instead of reaching the
        // mapper with nothing to match. The company id is passed as a separate argument rather
        // than set on an object.
        if(storeIds == null || storeIds.isEmpty()){
            throw OdyExceptionFactory.businessException("105000");
        }
        return imStoreWarehouseRelationMapper.listStoreWarehouseRelationByStoreIds(storeIds,SystemContext.getCompanyId());
    }
}
