/*
 * Plain data holder for one combine group row: a merchant, a merchant product, a group name, a
 * required selection count and a repeat flag, each behind a getter and setter with no logic
 * between them. It has the same fields as the matching part of ProductCombineGroupPO, but the
 * product key here is named merchantProductId where that class uses productId, so a copy that
 * matches property names skips it.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.product.model.common.ProjectBasePO;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

@ApiModel(desc = "MpCombineGroupPO")
public class MpCombineGroupPO extends ProjectBasePO {
    @ApiModelProperty(desc = "商家ID")
    private Long merchantId;

    @ApiModelProperty(desc = "商品ID")
    private Long merchantProductId;

    @ApiModelProperty(desc = "分组名称")
    private String groupName;

    /**
     * There is no range check, so a null, zero or negative count is stored as given, and unboxing
     * an unset value in arithmetic throws NullPointerException.
     */
    @ApiModelProperty(desc = "必选数量")
    private Integer selectNum;

    @ApiModelProperty(desc = "是否允许充足选择同一商品:0-不允许;1-允许")
    private Integer isRepeatSame;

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

    public Integer getIsRepeatSame() {
        return isRepeatSame;
    }

    public void setIsRepeatSame(Integer isRepeatSame) {
        this.isRepeatSame = isRepeatSame;
    }

}
