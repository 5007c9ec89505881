/*
 * Add-on (加料) group bean that extends MpChargingGroupPO with four lists of MpChargingVO: items to
 * delete, items to save and items to update in one edit, plus the full list of items. The class
 * only holds these lists and leaves how they are applied to its callers.
 */
package com.calvatro.product.model.vo.mp;

import com.calvatro.product.model.po.mp.MpChargingGroupPO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 加料组model
 */
@ApiModel
public class MpChargingGroupVO extends MpChargingGroupPO{

    @ApiModelProperty("删除的加料集合")
    private List<MpChargingVO> delMpChargingList;

    @ApiModelProperty("保存的加料集合")
    private List<MpChargingVO> saveMpChargingList;

    /**
     * The name uses a lower-case c in Mpcharging, so its accessors are getUpdateMpchargingList and
     * setUpdateMpchargingList, and JSON binds it as updateMpchargingList.
     */
    @ApiModelProperty("修改的加料集合")
    private List<MpChargingVO> updateMpchargingList;

    @ApiModelProperty("整体加料集合")
    private List<MpChargingVO> mpChargings;

    public List<MpChargingVO> getMpChargings() {
        return mpChargings;
    }

    public void setMpChargings(List<MpChargingVO> mpChargings) {
        this.mpChargings = mpChargings;
    }

    public List<MpChargingVO> getDelMpChargingList() {
        return delMpChargingList;
    }

    public void setDelMpChargingList(List<MpChargingVO> delMpChargingList) {
        this.delMpChargingList = delMpChargingList;
    }

    public List<MpChargingVO> getSaveMpChargingList() {
        return saveMpChargingList;
    }

    public void setSaveMpChargingList(List<MpChargingVO> saveMpChargingList) {
        this.saveMpChargingList = saveMpChargingList;
    }

    public List<MpChargingVO> getUpdateMpchargingList() {
        return updateMpchargingList;
    }

    public void setUpdateMpchargingList(List<MpChargingVO> updateMpchargingList) {
        this.updateMpchargingList = updateMpchargingList;
    }
}
