/*
 * Describes one selection group of a combined product for pricing: the merchant and product, the
 * group name, the required pick count and repeat rule, and the items offered. Items appear in
 * three shapes. The first is mpCombinePriceDTOList, whose entries nest MpChargingGroupPriceDTO and
 * then MpChargingPriceDTO. The second is the flat combine* fields for a single sub item, and the
 * third is mpCombineDTOList. dataType, storeId, channelCode and mpIds supply the price lookup
 * context. The class only holds values.
 */
package com.calvatro.product.model.dto.price;

import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.dto.mp.MpCombineDTO;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * No serialVersionUID is declared, and the id is not inherited from BasePO, so Java serialization
 * computes it from this class's shape, and adding or removing members changes it.
 */
public class MpCombineGroupPriceDTO extends BasePO implements Serializable {

    /**
     * The setter keeps the caller's list reference, so a list shared between groups changes for
     * all of them at once.
     */
    private List<MpCombinePriceDTO> mpCombinePriceDTOList ;//组合商品商城查明细包含分组收费项目定价list;

    /**
     * This ApiModelProperty comes from com.calvatro.soa.annotation and takes desc, not the value
     * attribute used by the swagger annotation. Switching the import needs the attribute renamed.
     */
    @ApiModelProperty(desc = "商家ID")
    private Long merchantId;
    @ApiModelProperty(desc = "商品ID")
    private Long merchantProductId;
    @ApiModelProperty(desc = "分组名称")
    private String groupName;
    /**
     * Neither selectNum nor isRepeatSame is enforced in this class. A selectNum larger than the
     * item lists, or an isRepeatSame other than 0 or 1, is stored unchanged.
     */
    @ApiModelProperty(desc = "必选数量")
    private Integer selectNum;
    @ApiModelProperty(desc = "是否允许充足选择同一商品:0-不允许;1-允许")
    private Integer isRepeatSame;

    /**
     * The fields from combineId through combineChineseName carry one sub item flattened into the
     * group. They run parallel to subMpId, subNum, subAddPrice, orderNum and chineseName in
     * MpCombinePriceDTO, but this class never copies values between the two shapes.
     */
    private Long combineId;

    private Long combineSubMpId;

    private String combineSubMpMainPictureUrl;
    private Integer combineSubNum;

    /**
     * With BigDecimal, an add price of 5 and one of 5.00 are unequal under equals but equal under
     * compareTo.
     */
    private BigDecimal combineSubAddPrice;

    private Integer combineOrderNum;

    private String combineChineseName;

    /**
     * mpIds keeps the caller's list reference; null and empty are both possible, and this class
     * does not tell them apart.
     */
    private List<Long> mpIds;

    //价格相关参数
    private Integer dataType;

    private Long storeId;

    private String channelCode;

    /**
     * mpCombineDTOList is independent of mpCombinePriceDTOList; setting one leaves the other as it
     * was.
     */
    private List<MpCombineDTO> mpCombineDTOList;//组合商品、分组、商品列表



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

    public List<MpCombinePriceDTO> getMpCombinePriceDTOList() {
        return mpCombinePriceDTOList;
    }

    public void setMpCombinePriceDTOList(List<MpCombinePriceDTO> mpCombinePriceDTOList) {
        this.mpCombinePriceDTOList = mpCombinePriceDTOList;
    }
}
