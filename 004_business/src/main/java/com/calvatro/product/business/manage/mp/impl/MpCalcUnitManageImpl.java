/*
 * Passes merchant-product calculation-unit queries to MpCalcUnitMapper, one by store-product
 * parameters and one by merchant-product ids, and returns the mapper's list without checking or
 * changing it.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.product.business.dao.mp.MpCalcUnitMapper;
import com.calvatro.product.business.manage.mp.MpCalcUnitManage;
import com.calvatro.product.model.dto.mp.MpCalcUnitDTO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MpCalcUnitManageImpl implements MpCalcUnitManage{

    @Autowired
    private MpCalcUnitMapper mpCalcUnitMapper;

    @Override
    public List<MpCalcUnitDTO> listStoreMpCaculationUnitByParam(MpCalcUnitDTO mpCalcUnitDTO) {
        return mpCalcUnitMapper.listStoreMpCaculationUnitByParam(mpCalcUnitDTO);
    }

    @Override
    public List<MpCalcUnitDTO> listMpCaculationUnitByMpIds(MpCalcUnitDTO mpCalcUnitDTO) {
        return mpCalcUnitMapper.listMpCaculationUnitByMpIds(mpCalcUnitDTO);
    }
}
