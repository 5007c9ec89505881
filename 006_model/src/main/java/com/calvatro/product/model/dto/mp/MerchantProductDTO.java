/*
 * Carries one merchant product together with request data, on top of the fields inherited from
 * MerchantProductBaseDTO: the acting user, price, unit, stock and invoice settings, batch id
 * lists, and several hidden id and log fields. The class has no logic. Each accessor reads or
 * writes one field directly, with no validation, defaulting or copying. Every field declared here
 * is a reference type and starts as null, and a list given to a setter is the same object its
 * getter later returns. The Swagger annotations only shape the generated API documentation; a
 * field marked hidden is left out of the docs but is still an ordinary property.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.po.mp.MerchantProductBaseDTO;
import com.calvatro.product.model.po.mp.base.CalculationUnitPO;
import com.calvatro.product.model.vo.mp.base.MpAttributeEditVO;
import com.calvatro.product.model.vo.mp.base.MpTaxRateVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 商品模型
 */
@Api
public class MerchantProductDTO extends MerchantProductBaseDTO implements Serializable {

    /**
     * The user fields travel in the same object as the product data, so one instance serves as
     * both payload and request context. Nothing here ties userId to userName; each can be set
     * without the other.
     */
    @ApiModelProperty(value = "操作用户ID")
    private Long userId;

    @ApiModelProperty(value = "操作用户名")
    private String userName;

    /**
     * The class accepts any Integer here, including null, and gives no value a meaning. The code
     * that reads the flag decides how an absent value is treated.
     */
    @ApiModelProperty(value = "快速分发 - 是否覆盖")
    private Integer coverFlag;

    @ApiModelProperty(value = "商品条码")
    private String barCode;

    /**
     * The price fields are independent. Setting priceId does not fill or check salePriceWithTax,
     * marketPrice or priceStatus.
     */
    @ApiModelProperty(value = "价格主键ID")
    private Long priceId;

    @ApiModelProperty(value = "主计量单位名称")
    private String mainUnitName;

    /**
     * BigDecimal keeps the scale it was built with, so equals and compareTo can disagree. For
     * example, new BigDecimal("9.90").equals(new BigDecimal("9.9")) is false, while compareTo
     * returns 0. Compare amounts with compareTo.
     */
    @ApiModelProperty(value = "售价")
    private BigDecimal salePriceWithTax;

    @ApiModelProperty(value = "市场价")
    private BigDecimal marketPrice;

    @ApiModelProperty(value = "价格审核状态")
    private Integer priceStatus;

    @ApiModelProperty(value = "类目全路径名")
    private String categoryFullNamePath;

    @ApiModelProperty(value = "品牌名")
    private String brandName;

    /**
     * categoryIds and mpIds are stored by reference. A null list and an empty list remain
     * different states, and this class does not turn one into the other.
     */
    @ApiModelProperty(value = "类目ID集合")
    private List<Long> categoryIds;

    @ApiModelProperty(value = "商品ID集合")
    private List<Long> mpIds;

    @ApiModelProperty(hidden = true)
    private List<FastCreateStoreMpDTO> fastCreateStoreMpDTOS;

    /**
     * Because this is an Integer, null is a third state beside 0 and 1. A test such as isStandard
     * == 1 unboxes the value and throws NullPointerException when it is null, whereas
     * Integer.valueOf(1).equals(isStandard) returns false instead.
     */
    @ApiModelProperty(value = "是否主计量单位0否1是")
    private Integer isStandard;

    @ApiModelProperty(value = "转换率")
    private BigDecimal conversionRate;

    @ApiModelProperty(value = "积分")
    private BigDecimal integralNum;

    /**
     * The class does not enforce the two codes named in the annotation. Any Integer, or null, is
     * stored as given.
     */
    @ApiModelProperty(value = "零售价单位类型:1-500g;2-1000g")
    private Integer salePriceUnitType;

    @ApiModelProperty(value = "类目名称")
    private String categoryName;

    /**
     * Using the class's own type allows nested product lists. Nothing stops an instance from
     * appearing in its own list, so any code that walks the nesting recursively must guard against
     * a cycle.
     */
    @ApiModelProperty(hidden = true)
    private List<MerchantProductDTO> merchantProductDTOList;

    /**
     * Each parent-prefixed id below is independent of its unprefixed counterpart. No accessor
     * derives one from the other or checks that they agree.
     */
    @ApiModelProperty(hidden = true)
    private Long lowerHairLogId;

    @ApiModelProperty(hidden = true)
    private Long parentLowerHairLogId;

    @ApiModelProperty(hidden = true)
    private Long parentMerchantProductId;

    @ApiModelProperty(hidden = true)
    private Long codeRepeatMpId;

    @ApiModelProperty(hidden = true)
    private Long barCodeId;

    @ApiModelProperty(hidden = true)
    private Long parentCodeRepeatMpId;

    @ApiModelProperty(hidden = true)
    private Long merchantParentBarCodeId;

    /**
     * The accessors copy this spelling, so a bean-based tool names the property
     * merchantParentPLatformMpId. Renaming it means changing the field, the getter, the setter and
     * every caller together.
     */
    @ApiModelProperty(hidden = true)
    private Long merchantParentPLatformMpId;

    @ApiModelProperty(value = "仓库ID")
    private Long warehouseId;

    @ApiModelProperty(value = "可用库存")
    private BigDecimal availableStockNum;

    @ApiModelProperty(value = "商家ID集合")
    private List<Long> merchantIds;
    
    @ApiModelProperty(value = "商品编码列表")
    private List<String> codeList;

    /**
     * This list and the single lowerHairLogId and lowerHairLogStatus fields are kept separately.
     * Nothing requires the id to refer to an entry of the list.
     */
    @ApiModelProperty(hidden = true)
    private List<MpPlatformDispatchLogDTO> lowerHairLogList;

    /**
     * unitDTO and unitG are two unrelated references of different types. Setting one never changes
     * the other.
     */
    @ApiModelProperty(hidden = true)
    private CalculationUnitDTO unitDTO;

    @ApiModelProperty(hidden = true)
    private CalculationUnitPO unitG;

    @ApiModelProperty(hidden = true)
    private List<Long> securityIds;

    @ApiModelProperty(hidden = true)
    private List<Long> saleAreaIds;

    /**
     * The annotation speaks of a default, but this class assigns none. A value that was never set
     * is null, so any default has to be applied by the code that reads it.
     */
    @ApiModelProperty(value = "是否允许采购 1，允许 0 不允许，默认是")
    private Integer canPurchase;

    /**
     * The three invoice flags are stored independently. No rule here keeps isForceInvoice
     * consistent with isInvoice or isVatInvoice.
     */
    @ApiModelProperty(value = "是否强制发票")
    private Integer isForceInvoice;

    @ApiModelProperty(value = "是否支持发票")
    private Integer isInvoice;

    @ApiModelProperty(value = "是否可开增值税发票")
    private Integer isVatInvoice;

    /**
     * canBatchCtrl and canSequenceCtrl follow the 1/0 convention in their annotations, but any
     * Integer, or null, is accepted.
     */
    @ApiModelProperty(value = "是否启用批次管理 1、是 0，否")
    private Integer canBatchCtrl;

    @ApiModelProperty(value = "是否启用序列号管理 1、是 0，否")
    private Integer canSequenceCtrl;

    @ApiModelProperty(value = "含税采购价")
    private BigDecimal purchasePriceWithTax;

    @ApiModelProperty(hidden = true)
    private List<MerchantProductAttNameDTO> merchantProductAttNameDTOList;

    @ApiModelProperty(hidden = true)
    private Long parentStoreMpId;

    /**
     * Only the reference to the tax-rate object is stored. Changes made through that object later
     * are visible through this instance.
     */
    @ApiModelProperty(value = "税码信息")
    private MpTaxRateVO mpTaxRateVO;

    @ApiModelProperty(value = "商品销售属性组")
    private List<MpAttributeEditVO> saleAttributeEditVOS;

    /**
     * expiryDateType, expiryDateValue and expiryDateUnit are read as a group by their users. The
     * class lets each one be set or left null on its own.
     */
    @ApiModelProperty(value = "购买后有效期类型")
    private Integer expiryDateType;

    @ApiModelProperty(value = "购买后有效期值")
    private Integer expiryDateValue;

    @ApiModelProperty(value = "购买后有效期单位")
    private Integer expiryDateUnit;

    @ApiModelProperty(value = "面值")
    private BigDecimal faceValue;

    @ApiModelProperty(value = "提货卡绑定商品id")
    private Long relationProductId;
    /**
     * These five fields have no Swagger annotation. They still appear in the generated docs as
     * normal properties, but with no description.
     */
    private Long combineMpId;
    private List<Long> ids;
    private Integer lowerHairLogStatus;
    private String mainPictureUrl;
    /**
     * The property name follows this spelling, so bean mappers and serializers expose it as
     * productDeatailUrl. A rename changes the name that callers and mappers see.
     */
    private String productDeatailUrl;

    public Long getParentStoreMpId() {
        return parentStoreMpId;
    }

    /**
     * Like every setter here, this overwrites the field without checks, and passing null clears
     * it.
     */
    public void setParentStoreMpId(Long parentStoreMpId) {
        this.parentStoreMpId = parentStoreMpId;
    }

    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }

    public Integer getCanPurchase() {
        return canPurchase;
    }

    public void setCanPurchase(Integer canPurchase) {
        this.canPurchase = canPurchase;
    }

    public Integer getIsForceInvoice() {
        return isForceInvoice;
    }

    public void setIsForceInvoice(Integer isForceInvoice) {
        this.isForceInvoice = isForceInvoice;
    }

    public Integer getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(Integer isInvoice) {
        this.isInvoice = isInvoice;
    }

    public Integer getIsVatInvoice() {
        return isVatInvoice;
    }

    public void setIsVatInvoice(Integer isVatInvoice) {
        this.isVatInvoice = isVatInvoice;
    }

    public Integer getCanBatchCtrl() {
        return canBatchCtrl;
    }

    public void setCanBatchCtrl(Integer canBatchCtrl) {
        this.canBatchCtrl = canBatchCtrl;
    }

    public Integer getCanSequenceCtrl() {
        return canSequenceCtrl;
    }

    public void setCanSequenceCtrl(Integer canSequenceCtrl) {
        this.canSequenceCtrl = canSequenceCtrl;
    }

    public Long getMerchantParentPLatformMpId() {
        return merchantParentPLatformMpId;
    }

    public void setMerchantParentPLatformMpId(Long merchantParentPLatformMpId) {
        this.merchantParentPLatformMpId = merchantParentPLatformMpId;
    }

    public Integer getSalePriceUnitType() {
        return salePriceUnitType;
    }

    public void setSalePriceUnitType(Integer salePriceUnitType) {
        this.salePriceUnitType = salePriceUnitType;
    }

    public Integer getIsStandard() {
        return isStandard;
    }

    public void setIsStandard(Integer isStandard) {
        this.isStandard = isStandard;
    }

    public BigDecimal getConversionRate() {
        return conversionRate;
    }

    public void setConversionRate(BigDecimal conversionRate) {
        this.conversionRate = conversionRate;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getCoverFlag() {
        return coverFlag;
    }

    public void setCoverFlag(Integer coverFlag) {
        this.coverFlag = coverFlag;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public Long getPriceId() {
        return priceId;
    }

    public void setPriceId(Long priceId) {
        this.priceId = priceId;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public Integer getPriceStatus() {
        return priceStatus;
    }

    public void setPriceStatus(Integer priceStatus) {
        this.priceStatus = priceStatus;
    }

    public String getMainUnitName() {
        return mainUnitName;
    }

    public void setMainUnitName(String mainUnitName) {
        this.mainUnitName = mainUnitName;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public String getCategoryFullNamePath() {
        return categoryFullNamePath;
    }

    public void setCategoryFullNamePath(String categoryFullNamePath) {
        this.categoryFullNamePath = categoryFullNamePath;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public List<Long> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }

    /**
     * The stored list itself is returned. Adding to it or removing from it changes this object's
     * state.
     */
    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public List<FastCreateStoreMpDTO> getFastCreateStoreMpDTOS() {
        return fastCreateStoreMpDTOS;
    }

    public void setFastCreateStoreMpDTOS(List<FastCreateStoreMpDTO> fastCreateStoreMpDTOS) {
        this.fastCreateStoreMpDTOS = fastCreateStoreMpDTOS;
    }

    public BigDecimal getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(BigDecimal integralNum) {
        this.integralNum = integralNum;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * The nested list is returned as stored, so edits to the nested DTOs are visible through this
     * parent.
     */
    public List<MerchantProductDTO> getMerchantProductDTOList() {
        return merchantProductDTOList;
    }

    public void setMerchantProductDTOList(List<MerchantProductDTO> merchantProductDTOList) {
        this.merchantProductDTOList = merchantProductDTOList;
    }

    public Long getLowerHairLogId() {
        return lowerHairLogId;
    }

    public void setLowerHairLogId(Long lowerHairLogId) {
        this.lowerHairLogId = lowerHairLogId;
    }

    public Long getParentLowerHairLogId() {
        return parentLowerHairLogId;
    }

    public void setParentLowerHairLogId(Long parentLowerHairLogId) {
        this.parentLowerHairLogId = parentLowerHairLogId;
    }

    public Long getParentMerchantProductId() {
        return parentMerchantProductId;
    }

    public void setParentMerchantProductId(Long parentMerchantProductId) {
        this.parentMerchantProductId = parentMerchantProductId;
    }

    public Long getCodeRepeatMpId() {
        return codeRepeatMpId;
    }

    public void setCodeRepeatMpId(Long codeRepeatMpId) {
        this.codeRepeatMpId = codeRepeatMpId;
    }

    public Long getBarCodeId() {
        return barCodeId;
    }

    public void setBarCodeId(Long barCodeId) {
        this.barCodeId = barCodeId;
    }

    public Long getMerchantParentBarCodeId() {
        return merchantParentBarCodeId;
    }

    public void setMerchantParentBarCodeId(Long merchantParentBarCodeId) {
        this.merchantParentBarCodeId = merchantParentBarCodeId;
    }

    public Long getParentCodeRepeatMpId() {
        return parentCodeRepeatMpId;
    }

    public void setParentCodeRepeatMpId(Long parentCodeRepeatMpId) {
        this.parentCodeRepeatMpId = parentCodeRepeatMpId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public BigDecimal getAvailableStockNum() {
        return availableStockNum;
    }

    public void setAvailableStockNum(BigDecimal availableStockNum) {
        this.availableStockNum = availableStockNum;
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }

    public List<MpPlatformDispatchLogDTO> getLowerHairLogList() {
        return lowerHairLogList;
    }

    public void setLowerHairLogList(List<MpPlatformDispatchLogDTO> lowerHairLogList) {
        this.lowerHairLogList = lowerHairLogList;
    }

    public CalculationUnitDTO getUnitDTO() {
        return unitDTO;
    }

    public void setUnitDTO(CalculationUnitDTO unitDTO) {
        this.unitDTO = unitDTO;
    }

    public CalculationUnitPO getUnitG() {
        return unitG;
    }

    public void setUnitG(CalculationUnitPO unitG) {
        this.unitG = unitG;
    }

    public List<Long> getSecurityIds() {
        return securityIds;
    }

    public void setSecurityIds(List<Long> securityIds) {
        this.securityIds = securityIds;
    }

    public List<Long> getSaleAreaIds() {
        return saleAreaIds;
    }

    public void setSaleAreaIds(List<Long> saleAreaIds) {
        this.saleAreaIds = saleAreaIds;
    }

    public List<MerchantProductAttNameDTO> getMerchantProductAttNameDTOList() {
        return merchantProductAttNameDTOList;
    }

    public void setMerchantProductAttNameDTOList(List<MerchantProductAttNameDTO> merchantProductAttNameDTOList) {
        this.merchantProductAttNameDTOList = merchantProductAttNameDTOList;
    }

    public MpTaxRateVO getMpTaxRateVO() {
        return mpTaxRateVO;
    }

    public void setMpTaxRateVO(MpTaxRateVO mpTaxRateVO) {
        this.mpTaxRateVO = mpTaxRateVO;
    }

    public List<MpAttributeEditVO> getSaleAttributeEditVOS() {
        return saleAttributeEditVOS;
    }

    public void setSaleAttributeEditVOS(List<MpAttributeEditVO> saleAttributeEditVOS) {
        this.saleAttributeEditVOS = saleAttributeEditVOS;
    }

    public Integer getExpiryDateType() {
        return expiryDateType;
    }

    public void setExpiryDateType(Integer expiryDateType) {
        this.expiryDateType = expiryDateType;
    }

    public Integer getExpiryDateValue() {
        return expiryDateValue;
    }

    public void setExpiryDateValue(Integer expiryDateValue) {
        this.expiryDateValue = expiryDateValue;
    }

    public Integer getExpiryDateUnit() {
        return expiryDateUnit;
    }

    public void setExpiryDateUnit(Integer expiryDateUnit) {
        this.expiryDateUnit = expiryDateUnit;
    }

    public BigDecimal getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(BigDecimal faceValue) {
        this.faceValue = faceValue;
    }

    public Long getRelationProductId() {
        return relationProductId;
    }

    public void setRelationProductId(Long relationProductId) {
        this.relationProductId = relationProductId;
    }

    public Long getCombineMpId() {
        return combineMpId;
    }

    public void setCombineMpId(Long combineMpId) {
        this.combineMpId = combineMpId;
    }

    /**
     * ids is separate from mpIds, categoryIds and merchantIds. Nothing here fills one list from
     * another.
     */
    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public Integer getLowerHairLogStatus() {
        return lowerHairLogStatus;
    }

    public void setLowerHairLogStatus(Integer lowerHairLogStatus) {
        this.lowerHairLogStatus = lowerHairLogStatus;
    }

    public String getMainPictureUrl() {
        return mainPictureUrl;
    }

    public void setMainPictureUrl(String mainPictureUrl) {
        this.mainPictureUrl = mainPictureUrl;
    }

    public String getProductDeatailUrl() {
        return productDeatailUrl;
    }

    public void setProductDeatailUrl(String productDeatailUrl) {
        this.productDeatailUrl = productDeatailUrl;
    }
}
