/*
 * Data holder for a store-level combine group, with field descriptions in swagger annotations. It
 * keeps the merchant, group name, selection count and repeat flag of MpCombineGroupPO and adds a
 * store key, a product key, a mapping key, a share type, a media reuse flag and a deletion flag.
 * Every member is a plain getter or setter, so nothing here checks ranges or fills defaults, and
 * every value is a nullable wrapper.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.product.model.common.ProjectBasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("组合店铺商品分组表")
public class ProductCombineGroupPO extends ProjectBasePO {
    @ApiModelProperty("商家ID")
    private Long merchantId;

    @ApiModelProperty("店铺ID")
    private Long storeId;

    @ApiModelProperty("商品ID")
    private Long productId;

    @ApiModelProperty("分组名称")
    private String groupName;

    @ApiModelProperty("必选数量")
    private Integer selectNum;

    /**
     * The 0/1 codes in the annotation are not enforced: any Integer, or null, is stored. To test
     * the flag, call equals against 1 instead of unboxing, which throws on null.
     */
    @ApiModelProperty("是否允许充足选择同一商品:0-不允许;1-允许")
    private Integer isRepeatSame;

    /**
     * These three fields carry no swagger annotation, unlike the fields above, so the generated
     * model docs give them no description.
     */
    private Long groupIdMapping;

    private Integer shareType;

    private Integer reuseMediaFlag;

    /**
     * 是否删除 0否 1是
     */
    private Integer isDeleted;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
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


    public Long getGroupIdMapping() {
        return groupIdMapping;
    }

    public void setGroupIdMapping(Long groupIdMapping) {
        this.groupIdMapping = groupIdMapping;
    }

    public Integer getShareType() {
        return shareType;
    }

    public void setShareType(Integer shareType) {
        this.shareType = shareType;
    }

    public Integer getReuseMediaFlag() {
        return reuseMediaFlag;
    }

    public void setReuseMediaFlag(Integer reuseMediaFlag) {
        this.reuseMediaFlag = reuseMediaFlag;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
