/*
 * Extends the charging group record MpChargingGroupPO with the priced charging items of that
 * group. One object therefore carries a group and its MpChargingPriceDTO rows, and
 * MpCombinePriceDTO holds lists of these objects.
 */
package com.calvatro.product.model.dto.price;

import com.calvatro.product.model.po.mp.MpChargingGroupPO;

import java.io.Serializable;
import java.util.List;

public class MpChargingGroupPriceDTO extends MpChargingGroupPO implements Serializable {

    /**
     * 收费项目商品定价DTO集合
     */
    private List<MpChargingPriceDTO> mpChargingPriceDTOList;

    public List<MpChargingPriceDTO> getMpChargingPriceDTOList() {
        return mpChargingPriceDTOList;
    }

    public void setMpChargingPriceDTOList(List<MpChargingPriceDTO> mpChargingPriceDTOList) {
        this.mpChargingPriceDTOList = mpChargingPriceDTOList;
    }

}
