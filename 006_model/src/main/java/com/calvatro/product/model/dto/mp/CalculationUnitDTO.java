package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.po.mp.base.CalculationUnitPO;

import java.io.Serializable;

/**
 * @Class Name CalculationUnitDTO
 */
public class CalculationUnitDTO extends CalculationUnitPO implements Serializable {
}
