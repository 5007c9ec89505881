/*
 * Describes a combination group on the input side, tied to a merchant and a merchant product, with
 * a group name, required selection count, repeat flag and product name. It extends ProjectBaseVO,
 * so any shared fields come from there. Nothing here checks values, and each field stays null
 * until it is set.
 */
package com.calvatro.product.model.vo.mp;

import com.calvatro.product.model.common.ProjectBaseVO;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

@ApiModel(desc = "MpCombineGroupVO")
public class MpCombineGroupVO extends ProjectBaseVO {

    @ApiModelProperty(desc = "商品名称")
    private String chineseName;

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

    /**
     * Declared after their accessors. Unlike the output class, this one carries owner ids rather
     * than a group id and child list.
     */
    @ApiModelProperty(desc = "商家ID")
    private Long merchantId;
    @ApiModelProperty(desc = "商品ID")
    private Long merchantProductId;
    @ApiModelProperty(desc = "分组名称")
    private String groupName;
    @ApiModelProperty(desc = "必选数量")
    private Integer selectNum;
    /**
     * Uses the same 0/1 coding for repeats as MpCombineGroupOutVO.
     */
    @ApiModelProperty(desc = "是否允许充足选择同一商品:0-不允许;1-允许")
    private Integer isRepeatSame;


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

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }
}
