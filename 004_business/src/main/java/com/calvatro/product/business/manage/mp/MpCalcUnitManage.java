/*
 * Declares pricing-unit data for merchant and store products: several list queries keyed by a DTO
 * or by ids, one paged product query, and a save-or-update.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.dto.mp.MpCalcUnitDTO;

import java.util.List;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.vo.mp.MpCalcUnitVO;

public interface MpCalcUnitManage {
    /**
     * 获取门店商品计价描述
     * @param merchantProductVO
     * @return
     */
    List<MpCalcUnitDTO> listStoreMpCaculationUnitByParam(MpCalcUnitDTO merchantProductVO);

    /**
     * 获取商家商品计价描述
     * @param merchantProductVO
     * @return
     */
    List<MpCalcUnitDTO> listMpCaculationUnitByMpIds(MpCalcUnitDTO merchantProductVO);

    List<MpCalcUnitDTO> listMpCalcUnit(MpCalcUnitDTO mpCalcUnitDTO);

    List<MpCalcUnitDTO> listMpCalcUnitByMpIds(MpCalcUnitDTO mpCalcUnitDTO);

    List<MpCalcUnitVO> listUnits(List<Long> mpIds);

    /**
     * The same VO type is both the query argument and the element type of the returned PageResult.
     */
    PageResult<MpCalcUnitVO> listProduct(MpCalcUnitVO mpCalcUnit);

    void saveOrUpdateWithTx(MpCalcUnitDTO mpCalcUnitDTO);
}
