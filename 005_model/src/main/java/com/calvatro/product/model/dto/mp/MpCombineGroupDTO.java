/*
 * Carries a combination group and, in the same object, the fields of one sub-product in it, so
 * group data and member data sit side by side. Group data covers the merchant and merchant
 * product, the group name, the number of picks required and whether one product may be picked more
 * than once. Member data covers the combine-prefixed fields, the medical type fields and the
 * platform barcode, SKU and category fields. Nested MpCombineDTO items sit in two separate lists.
 * The swagger ApiModelProperty is written fully qualified because the imported calvatro SOA
 * annotation already holds that simple name.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.common.BasePO;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class MpCombineGroupDTO extends BasePO implements Serializable {

    /**
     * combineId marks the combination and combineSubMpId marks one product inside it; both are
     * boxed and stay null until set.
     */
    private Long combineId;

    private Long combineSubMpId;

    /**
     * Picture address held as a plain String; no URL parsing or validation happens here.
     */
    private String combineSubMpMainPictureUrl;

    //套装内商品自带数量
    private Integer combineSubNum;

    /**
     * Add-on price of this sub-product; no code here copies it to or from
     * MpCombineDTO.subAddPrice.
     */
    private BigDecimal combineSubAddPrice;

    //加购排序字段
    private Integer combineOrderNum;

    /**
     * Plain stock figure, not checked against combineSubNum or any other field.
     */
    private Integer combineStockNum;
    private String combineChineseName;

    /**
     * The setter keeps the caller's list and the getter returns that same list, so edits made on
     * either side are shared.
     */
    private List<Long> mpIds;
    /**
     * 数据来源   1平台 2商家 3 门店
     */
    private Integer dataType;
    /**
     * 门店ID
     */
    private Long storeId;
    /**
     * B端渠道编码
     */
    private String channelCode;

    /**
     * These annotations come from the calvatro SOA package and take desc=, unlike the swagger
     * ApiModelProperty used by other DTOs in this package.
     */
    @ApiModelProperty(desc = "商家ID")
    private Long merchantId;
    @ApiModelProperty(desc = "商品ID")
    private Long merchantProductId;
    @ApiModelProperty(desc = "分组名称")
    private String groupName;
    /**
     * selectNum and isRepeatSame are only carried and never enforced here. With selectNum 2 and
     * isRepeatSame 0, a choice holding the same product twice still passes through this object
     * unchanged, so any check lies with the caller.
     */
    @ApiModelProperty(desc = "必选数量")
    private Integer selectNum;
    @ApiModelProperty(desc = "是否允许充足选择同一商品:0-不允许;1-允许")
    private Integer isRepeatSame;

    @ApiModelProperty(desc = "子品规格")
    private String medicalStandard;

    /**
     * Held exactly as given; no lookup or format check runs on it in this class.
     */
    private String combineSubLsErpCode;

    /**
     * medicalType and medicalOtcType are boxed codes whose values this file does not list, so null
     * only means unset.
     */
    private Integer medicalType;

    private Integer medicalOtcType;

    /**
     * mpCombineDTOList and products share an element type but are separate fields; setting one
     * leaves the other as it was.
     */
    private List<MpCombineDTO> mpCombineDTOList;

    /**
     * Holds the platform barcode; with platformDefaultCategoryId and platformSkuId it makes up the
     * three platform fields. thirdSkuShowType names which of them to show, but this class makes no
     * such choice itself.
     */
    private String platformBarcode;

    private Long platformDefaultCategoryId;

    private String platformSkuId;

    private List<MpCombineDTO> products;

    /**
    * 分摊类型
    */
    @io.swagger.annotations.ApiModelProperty(value = "分摊类型")
    private Integer shareType;

    /**
     *  显示类型  1：平台条形码、平台标品id、平台默认类目  2：平台条形码  3：平台标品id
     */
    @io.swagger.annotations.ApiModelProperty("显示类型  1：平台条形码、平台标品id、平台默认类目  2：平台条形码  3：平台标品id")
    private Integer thirdSkuShowType;

    public String getCombineSubLsErpCode() {
        return combineSubLsErpCode;
    }

    public void setCombineSubLsErpCode(String combineSubLsErpCode) {
        this.combineSubLsErpCode = combineSubLsErpCode;
    }

    public Integer getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
    }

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

    /**
     * Returns the boxed flag, so a test like getIsRepeatSame() == 1 throws NullPointerException
     * when the flag was never set.
     */
    public Integer getIsRepeatSame() {
        return isRepeatSame;
    }

    public void setIsRepeatSame(Integer isRepeatSame) {
        this.isRepeatSame = isRepeatSame;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getCombineId() {
        return combineId;
    }

    public void setCombineId(Long combineId) {
        this.combineId = combineId;
    }

    public Long getCombineSubMpId() {
        return combineSubMpId;
    }

    public void setCombineSubMpId(Long combineSubMpId) {
        this.combineSubMpId = combineSubMpId;
    }

    public Integer getCombineSubNum() {
        return combineSubNum;
    }

    public void setCombineSubNum(Integer combineSubNum) {
        this.combineSubNum = combineSubNum;
    }

    public BigDecimal getCombineSubAddPrice() {
        return combineSubAddPrice;
    }

    public void setCombineSubAddPrice(BigDecimal combineSubAddPrice) {
        this.combineSubAddPrice = combineSubAddPrice;
    }

    /**
     * Returned as stored; no code in this class sorts lists by it.
     */
    public Integer getCombineOrderNum() {
        return combineOrderNum;
    }

    public void setCombineOrderNum(Integer combineOrderNum) {
        this.combineOrderNum = combineOrderNum;
    }

    public String getCombineChineseName() {
        return combineChineseName;
    }

    public void setCombineChineseName(String combineChineseName) {
        this.combineChineseName = combineChineseName;
    }

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public List<MpCombineDTO> getMpCombineDTOList() {
        return mpCombineDTOList;
    }

    public void setMpCombineDTOList(List<MpCombineDTO> mpCombineDTOList) {
        this.mpCombineDTOList = mpCombineDTOList;
    }

    public String getCombineSubMpMainPictureUrl() {
        return combineSubMpMainPictureUrl;
    }

    public void setCombineSubMpMainPictureUrl(String combineSubMpMainPictureUrl) {
        this.combineSubMpMainPictureUrl = combineSubMpMainPictureUrl;
    }

    public Integer getCombineStockNum() {
        return combineStockNum;
    }

    public void setCombineStockNum(Integer combineStockNum) {
        this.combineStockNum = combineStockNum;
    }

    public Integer getMedicalOtcType() {
        return medicalOtcType;
    }

    public void setMedicalOtcType(Integer medicalOtcType) {
        this.medicalOtcType = medicalOtcType;
    }

    public String getPlatformBarcode() {
        return platformBarcode;
    }

    public void setPlatformBarcode(String platformBarcode) {
        this.platformBarcode = platformBarcode;
    }

    public Long getPlatformDefaultCategoryId() {
        return platformDefaultCategoryId;
    }

    public void setPlatformDefaultCategoryId(Long platformDefaultCategoryId) {
        this.platformDefaultCategoryId = platformDefaultCategoryId;
    }

    public String getPlatformSkuId() {
        return platformSkuId;
    }

    public void setPlatformSkuId(String platformSkuId) {
        this.platformSkuId = platformSkuId;
    }

    public List<MpCombineDTO> getProducts() {
        return products;
    }

    public void setProducts(List<MpCombineDTO> products) {
        this.products = products;
    }

    public Integer getShareType() {
        return shareType;
    }

    public void setShareType(Integer shareType) {
        this.shareType = shareType;
    }

    public Integer getThirdSkuShowType() {
        return thirdSkuShowType;
    }

    public void setThirdSkuShowType(Integer thirdSkuShowType) {
        this.thirdSkuShowType = thirdSkuShowType;
    }
}
