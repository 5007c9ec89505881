/*
 * Request for validating a store product's add-on and combination choices. It names the store
 * product and its product type, and it lists the chosen add-on groups and combination groups, each
 * group listing the ids picked in it. Only the soa annotations are present, so this type carries
 * no Swagger labels.
 */
package com.calvatro.product.model.vo.mp;

import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel(desc = "MpCharging2CombineValidateInVO")
public class MpCharging2CombineValidateInVO implements Serializable {

    /**
     * 店铺商品Id
     */
    @ApiModelProperty(desc = "店铺商品Id")
    private Long storeMpId;

    /**
     * 0-普通商品，4-组合商品
     */
    @ApiModelProperty(desc = "0:普通商品;4:组合商品")
    private Integer typeOfProduct;

    /**
     * Each element carries a group id and the list of add-on ids chosen in that group.
     */
    @ApiModelProperty(desc = "加料分组列表")
    private List<MpChargingGroupValidateInVO> mpChargingGroups;

    /**
     * Both lists default to null rather than empty when not set, so readers must check for null
     * before iterating.
     */
    @ApiModelProperty(desc = "组合商品分组列表")
    private List<MpCombineGroupValidateInVO> mpCombineGroups;

    public Long getStoreMpId() {
        return storeMpId;
    }

    public void setStoreMpId(Long storeMpId) {
        this.storeMpId = storeMpId;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public List<MpChargingGroupValidateInVO> getMpChargingGroups() {
        return mpChargingGroups;
    }

    public void setMpChargingGroups(List<MpChargingGroupValidateInVO> mpChargingGroups) {
        this.mpChargingGroups = mpChargingGroups;
    }

    public List<MpCombineGroupValidateInVO> getMpCombineGroups() {
        return mpCombineGroups;
    }

    public void setMpCombineGroups(List<MpCombineGroupValidateInVO> mpCombineGroups) {
        this.mpCombineGroups = mpCombineGroups;
    }
}
