/*
 * Declares lookups for product charging groups and charging prices. These cover a single group
 * matched by example, and group details with their charging entries keyed by product id for
 * merchant or store products. There are also two price lists looked up by merchant product id.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.dto.price.MpChargingPriceDTO;
import com.calvatro.product.model.vo.mp.MpChargingGroupOutVO;
import com.calvatro.product.model.vo.mp.MpChargingGroupVO;

import java.util.List;
import java.util.Map;

public interface MpChargingManage   {
    /**
     * 获取计价分组
     */
    MpChargingGroupVO getMpChargingGroupByParam(MpChargingGroupVO mpChargingGroupVO);

    /**
     * 根据mpId及类型获取计价分组详情
     *
     * @param dataType 所属类型 商家商品/店铺商品
     */
    Map<Long, List<MpChargingGroupOutVO>> listChargingInfoByMpIds(List<Long> mpIds, Integer dataType);

    List<MpChargingPriceDTO> listMpChargingPriceByMerchantProductId(MpChargingPriceDTO mpChargingPriceDTO);

    List<MpChargingPriceDTO> listItemChargingPriceByMerchantProductId(MpChargingPriceDTO mpChargingPriceDTO);
}
