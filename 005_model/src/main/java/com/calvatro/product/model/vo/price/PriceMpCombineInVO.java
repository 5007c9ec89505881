/*
 * Input for one sub product of a combination: its id and the charging groups that apply to it.
 */
package com.calvatro.product.model.vo.price;

import java.io.Serializable;
import java.util.List;

public class PriceMpCombineInVO implements Serializable {

    private Long subMpId ;

    /**
     * The field name starts with a capital letter, but the accessors are
     * getMpChargingGroupInVOList and setMpChargingGroupInVOList, so the bean property is
     * mpChargingGroupInVOList. toString still prints the capitalized name.
     */
    private List<PriceMpChargingGroupInVO> MpChargingGroupInVOList;


    public Long getSubMpId() {
        return subMpId;
    }

    public void setSubMpId(Long subMpId) {
        this.subMpId = subMpId;
    }

    public List<PriceMpChargingGroupInVO> getMpChargingGroupInVOList() {
        return MpChargingGroupInVOList;
    }

    public void setMpChargingGroupInVOList(List<PriceMpChargingGroupInVO> mpChargingGroupInVOList) {
        MpChargingGroupInVOList = mpChargingGroupInVOList;
    }

    @Override
    public String toString() {
        return "PriceMpCombineInVO{" +
                "subMpId=" + subMpId +
                ", MpChargingGroupInVOList=" + MpChargingGroupInVOList +
                '}';
    }
}
