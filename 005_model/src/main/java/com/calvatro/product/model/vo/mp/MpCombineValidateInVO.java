/*
 * Describes one chosen child item in a validation request: the sub-product id, how many are chosen
 * and the add-on groups picked for it. It is the element type of
 * MpCombineGroupValidateInVO.mpCombines, and its add-on groups are MpChargingGroupValidateInVO
 * objects.
 */
package com.calvatro.product.model.vo.mp;

import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel(desc = "MpCombineGroupValidateInVO")
public class MpCombineValidateInVO implements Serializable {

    @ApiModelProperty(desc = "子商品ID")
    private Long subMpId;
    @ApiModelProperty(desc = "子商品数量")
    private Integer subNum;
    @ApiModelProperty(desc = "子商品的加料分组列表")
    private List<MpChargingGroupValidateInVO> mpChargingGroups;

    public Long getSubMpId() {
        return subMpId;
    }

    public void setSubMpId(Long subMpId) {
        this.subMpId = subMpId;
    }

    /**
     * Boxed Integer; arithmetic on it after unboxing throws NullPointerException when it was never
     * set.
     */
    public Integer getSubNum() {
        return subNum;
    }

    public void setSubNum(Integer subNum) {
        this.subNum = subNum;
    }

    public List<MpChargingGroupValidateInVO> getMpChargingGroups() {
        return mpChargingGroups;
    }

    /**
     * Stores the caller's list reference, not a copy.
     */
    public void setMpChargingGroups(List<MpChargingGroupValidateInVO> mpChargingGroups) {
        this.mpChargingGroups = mpChargingGroups;
    }
}
