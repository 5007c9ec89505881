package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.dto.mp.MpCalcUnitDTO;

import java.util.List;

/**
 * Both methods take an MpCalcUnitDTO, even though the parameter is named merchantProductVO. One
 * serves store products, the other merchant products.
 */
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
}
