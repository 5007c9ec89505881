/*
 * Declares charging-group queries: one lookup filtered by the fields of a VO, and two lists driven
 * by the ids held in an MpChargingGroupDTO.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.product.model.dto.mp.MpChargingGroupDTO;
import com.calvatro.product.model.vo.mp.MpChargingGroupVO;

import java.util.List;

public interface MpChargingGroupMapper {

    /**
     * 根据条件查询组信息
     */
    MpChargingGroupVO getMpChargingGroupByParam(MpChargingGroupVO mpChargingGroupVO);


    List<MpChargingGroupDTO> listMpChargingGroupInfoByMpIds(MpChargingGroupDTO mpChargingGroupDTO);


    List<MpChargingGroupDTO> listSmpChargingGroupInfoByMpIds(MpChargingGroupDTO mpChargingGroupDTO);

}
