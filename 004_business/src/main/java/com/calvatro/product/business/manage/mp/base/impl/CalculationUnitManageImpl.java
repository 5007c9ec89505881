/*
 * Implements calculation-unit paging: it rejects a null filter with a business exception, counts
 * matches through CalculationUnitMapper and loads rows only when the count is positive.
 */
package com.calvatro.product.business.manage.mp.base.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.base.CalculationUnitMapper;
import com.calvatro.product.business.manage.mp.base.CalculationUnitManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.CalculationUnitDTO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CalculationUnitManageImpl implements CalculationUnitManage {

    @Autowired
    private CalculationUnitMapper calculationUnitMapper;

    @Override
    public PageResult<CalculationUnitDTO> listCalculationUnitByPage(CalculationUnitDTO calculationUnitDTO) {
        // A null DTO fails at once with error code 105005, before any mapper call.
        if (calculationUnitDTO == null) {
            throw OdyExceptionFactory.businessException("105005");
        }
        // The result starts empty and is filled by setters, so with a zero count the list keeps
        // whatever PageResult's no-argument constructor sets.
        PageResult<CalculationUnitDTO> result = new PageResult();
        int count = calculationUnitMapper.getCalculationUnitCount(calculationUnitDTO);
        if (count > 0){
            List<CalculationUnitDTO> calculationUnitList = calculationUnitMapper.listCalculationUnitByPage(calculationUnitDTO);
            result.setListObj(calculationUnitList);
        }
        // Total is set on both paths; for example, count 0 gives total 0 and no list query.
        result.setTotal(count);
        return result;
    }
}
