/*
 * Declares a single batch save of calculation units whose outcome comes back as a map keyed by
 * string.
 */
package com.calvatro.product.business.openapi;

import com.calvatro.product.model.dto.mp.CalculationUnitDTO;

import java.util.List;
import java.util.Map;

public interface CalculationService {

    Map<String, Object> batchSaveCalculation(List<CalculationUnitDTO> calculationUnitDTOS);

}
