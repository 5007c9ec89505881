/*
 * Declares one paged calculation-unit query whose CalculationUnitDTO argument serves as the query
 * filter.
 */
package com.calvatro.product.business.manage.mp.base;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.CalculationUnitDTO;

public interface CalculationUnitManage {
    public PageResult<CalculationUnitDTO> listCalculationUnitByPage(CalculationUnitDTO calculationUnitDTO);
}
