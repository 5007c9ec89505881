/*
 * Passes the store product mapping lookup straight to the mapper with no checks or changes. A null
 * result or an exception from the mapper reaches the caller unchanged.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.product.business.dao.mp.MpOutMappingMapper;
import com.calvatro.product.business.manage.mp.MpOutMappingManage;
import com.calvatro.product.model.po.mp.MpOutMappingPO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MpOutMappingManageImpl implements MpOutMappingManage {

    @Autowired
    private MpOutMappingMapper mpOutMappingMapper;

    @Override
    public MpOutMappingPO getStoreMpByParam(MpOutMappingPO mpOutMappingIn) {
        return mpOutMappingMapper.getStoreMpByParam(mpOutMappingIn);
    }
}
