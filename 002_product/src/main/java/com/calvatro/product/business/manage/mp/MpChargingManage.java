/*
 * Declares operations to save or update a batch of merchant-product charging groups, and to list
 * the charging groups for one merchant product.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.dto.mp.MpChargingGroupDTO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.MpChargingGroupVO;

import java.util.List;

public interface MpChargingManage {

    void saveOrUpdateMpChargingGroupWithTx(List<MpChargingGroupVO> chargingGroupVOS);

    List<MpChargingGroupDTO> listMpChargingGroupById(MerchantProductVO merchantProductVO);
}
