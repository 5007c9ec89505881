/*
 * Holds one named charging group for a merchant's product together with a selection count,
 * documented through the soa ApiModel annotations with desc rather than the Swagger ones;
 * MpChargingPO rows refer to a group through their chargingGroupId.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.product.model.common.BasePO;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

@ApiModel(desc = "MpChargingGroupPO")
public class MpChargingGroupPO extends BasePO {

    @ApiModelProperty(desc = "商家ID")
    private Long merchantId;

    @ApiModelProperty(desc = "商品ID")
    private Long merchantProductId;

    @ApiModelProperty(desc = "分组名称")
    private String groupName;

    /**
     * Boxed Integer, null until set; nothing here ties it to how many MpChargingPO rows share the
     * group.
     */
    @ApiModelProperty(desc = "选择数量")
    private Integer selectNum;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Integer getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(Integer selectNum) {
        this.selectNum = selectNum;
    }
}
