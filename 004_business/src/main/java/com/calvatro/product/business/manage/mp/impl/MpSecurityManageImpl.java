/*
 * Returns the security records of merchant products matched by merchant product ids, item ids and
 * a company id, passing the call straight to MerchantProdSecurityMapper.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.product.business.dao.mp.MerchantProdSecurityMapper;
import com.calvatro.product.business.manage.mp.MpSecurityManage;
import com.calvatro.product.model.vo.mp.base.MerchantProdSecurityVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MpSecurityManageImpl implements MpSecurityManage {
    @Autowired
    private MerchantProdSecurityMapper merchantProdSecurityMapper;
    @Override
    public List<MerchantProdSecurityVO> listMerchantProductSecuritiesByMpIds(List<Long> mpIds, List<Long> itemIds, Long companyId) {
        // The company id is passed as given, first in the mapper's argument order, with no
        // fallback from SystemContext.
        return merchantProdSecurityMapper.listMerchantProductSecuritiesByMpIds(companyId, itemIds, mpIds);
    }
}
