/*
 * Declares MyBatis access to calculation unit rows, with a count and a page query that share one
 * CalculationUnitDTO filter.
 */
package com.calvatro.product.business.dao.mp.base;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.mp.CalculationUnitDTO;
import com.calvatro.product.model.po.mp.base.CalculationUnitPO;

import java.util.List;

/**
 * 计量单位表Mapper接口
 */
public interface CalculationUnitMapper extends BaseJdbcMapper<CalculationUnitPO, Long> {

    int getCalculationUnitCount(CalculationUnitDTO param);

    List<CalculationUnitDTO> listCalculationUnitByPage(CalculationUnitDTO param);

}
