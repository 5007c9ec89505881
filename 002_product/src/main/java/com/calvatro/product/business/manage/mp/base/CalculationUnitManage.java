/*
 * Declares calculation unit queries and one save-or-update, mixing PO, VO and DTO types across
 * paged lookups, full listings and lookups by code or name.
 */
package com.calvatro.product.business.manage.mp.base;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.mp.base.CalculationUnitPO;
import com.calvatro.product.model.vo.mp.base.CalculationUnitVO;
import com.calvatro.product.model.vo.mp.base.QueryCalculationVO;

import java.util.List;
import com.calvatro.product.model.dto.mp.CalculationUnitDTO;

public interface CalculationUnitManage {

    /**
     * Overloaded with the version that takes CalculationUnitDTO. The argument type picks which
     * method runs and which element type the returned PageResult carries.
     */
    PageResult<CalculationUnitPO> listCalculationUnitByPage(QueryCalculationVO queryCalculationVO);

    /**
     * 新增或者修改计量接口
     * @param calculationUnitVO
     */
    void saveOrUpdateCalculationUnit(CalculationUnitVO calculationUnitVO);

    List<CalculationUnitPO> listAllCalculationUnit();

    CalculationUnitVO getCalculationUnitByCode(String code);

    /**
     * Takes CalculationUnitVO and returns pages of PO, while the two listCalculationUnitByPage
     * versions take QueryCalculationVO or a DTO.
     */
    PageResult<CalculationUnitPO> queryCalculationUnitByPage(CalculationUnitVO calculationUnitVO);

    CalculationUnitDTO getUnitByName(String calculationUnitName);

    PageResult<CalculationUnitDTO> listCalculationUnitByPage(CalculationUnitDTO calculationUnitDTO);
}
