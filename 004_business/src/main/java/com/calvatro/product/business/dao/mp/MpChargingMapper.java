package com.calvatro.product.business.dao.mp;

import com.calvatro.product.model.dto.price.MpChargingPriceDTO;

import java.util.List;

public interface MpChargingMapper {

    /**
     * The DTO is both the filter argument and the result row type.
     */
    List<MpChargingPriceDTO> listMpChargingPriceByMerchantProductId(MpChargingPriceDTO mpChargingPriceDTO);

    List<MpChargingPriceDTO> listItemChargingPriceByMerchantProductId(MpChargingPriceDTO mpChargingPriceDTO);

}
