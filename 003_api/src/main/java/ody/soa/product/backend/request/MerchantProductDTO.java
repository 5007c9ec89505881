/*
 * Carries one merchant product's data as 57 independent serializable fields: boxed Integer codes
 * and flags, Long ids, exact BigDecimal amounts, strings for names and URLs, and lists of ids or
 * codes. There is no logic beyond getters and setters; every field starts null, setters store what
 * they are given without validation or copying, and getters return the same reference. Fields with
 * a parent prefix sit beside unprefixed counterparts, and nothing here copies or reconciles values
 * between them, so a caller that needs both must set both.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class MerchantProductDTO implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java deserialization working when fields are added: a stream
     * that lacks a field leaves it null. Changing this value makes streams written with the old
     * value fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * typeOfProduct, canSale and the other Integer codes and flags accept any int and null; no
     * range is enforced, and int x = getCanSale() throws NullPointerException when the field is
     * unset.
     */
    private Integer typeOfProduct;
    private Integer canSale;
    private String sourceChannel;
    private Integer sourceType;
    private String chineseName;
    /**
     * ids and parentIds are plain lists stored by reference: adding to the list passed to setIds
     * after the call changes this object, and nothing removes duplicates or nulls.
     */
    private List<Long> ids;
    private List<Long> parentIds;
    /**
     * lowerHairLogId, lowerHairLogStatus and the parent-prefixed pair below them are four separate
     * fields; setting one status leaves the other untouched, so the two levels may disagree.
     */
    private Long lowerHairLogId;
    private Integer lowerHairLogStatus;
    private Long parentLowerHairLogId;
    private Integer parentLowerHairLogStatus;
    /**
     * Amounts use BigDecimal so values like 19.90 stay exact. Compare them with compareTo rather
     * than equals, because equals also compares scale: new BigDecimal("19.9").equals(new
     * BigDecimal("19.90")) is false while compareTo returns 0. The same holds for marketPrice,
     * conversionRate, integralNum, availableStockNum, purchasePriceWithTax and faceValue.
     */
    private BigDecimal salePriceWithTax;
    /**
     * This URL string and mainPictureUrl are stored as given; nothing checks their format or that
     * they are non-empty.
     */
    private String productDeatailUrl;
    private String mainPictureUrl;
    /**
     * userId and userName are separate fields; setting one does not look up or fill in the other.
     */
    private Long combineMpId;
    private Long userId;
    private String userName;
    private Integer coverFlag;
    private String barCode;
    private Long priceId;
    private String mainUnitName;
    private BigDecimal marketPrice;
    private Integer priceStatus;
    /**
     * categoryFullNamePath, brandName and categoryName are plain strings kept beside categoryIds;
     * nothing here checks that the names match the ids.
     */
    private String categoryFullNamePath;
    private String brandName;
    private List<Long> categoryIds;
    /**
     * mpIds is separate from ids above; the two lists are stored independently and may overlap or
     * differ in length.
     */
    private List<Long> mpIds;
    private Integer isStandard;
    /**
     * conversionRate is held exactly as given and zero is not rejected, so code dividing by it
     * must check first: BigDecimal.divide throws ArithmeticException on a zero divisor, and also
     * on a non-terminating result without a MathContext, as with 1 divided by 3.
     */
    private BigDecimal conversionRate;
    private BigDecimal integralNum;
    private Integer salePriceUnitType;
    private String categoryName;
    private Long parentMerchantProductId;
    /**
     * codeRepeatMpId, barCodeId, parentCodeRepeatMpId, merchantParentBarCodeId and
     * merchantParentPLatformMpId are independent Long ids; each may be null and none is derived
     * from another.
     */
    private Long codeRepeatMpId;
    private Long barCodeId;
    private Long parentCodeRepeatMpId;
    private Long merchantParentBarCodeId;
    private Long merchantParentPLatformMpId;
    /**
     * warehouseId and availableStockNum are stored separately; because availableStockNum is a
     * BigDecimal, fractional quantities such as 2.5 are kept, and negative values are not
     * rejected.
     */
    private Long warehouseId;
    private BigDecimal availableStockNum;
    /**
     * merchantIds, codeList, securityIds and saleAreaIds are each set and returned by reference;
     * an empty list and null are distinct states, and code reading them must handle both.
     */
    private List<Long> merchantIds;
    private List<String> codeList;
    private List<Long> securityIds;
    private List<Long> saleAreaIds;
    /**
     * canPurchase and the invoice and control flags that follow are independent Integer values, so
     * for example isForceInvoice may be set while isInvoice stays null.
     */
    private Integer canPurchase;
    private Integer isForceInvoice;
    private Integer isInvoice;
    private Integer isVatInvoice;
    private Integer canBatchCtrl;
    private Integer canSequenceCtrl;
    /**
     * purchasePriceWithTax is not linked to salePriceWithTax; neither is computed from the other
     * here.
     */
    private BigDecimal purchasePriceWithTax;
    private Long parentStoreMpId;
    /**
     * The three expiry fields are stored independently: expiryDateValue can be set to 12 while
     * expiryDateUnit stays null, and nothing requires all three to be set together.
     */
    private Integer expiryDateType;
    private Integer expiryDateValue;
    private Integer expiryDateUnit;
    /**
     * faceValue is another exact BigDecimal amount with no sign or scale check.
     */
    private BigDecimal faceValue;
    /**
     * relationProductId is a single Long id, separate from parentMerchantProductId and the other
     * id fields above, and may be null.
     */
    private Long relationProductId;

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public String getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public List<Long> getParentIds() {
        return parentIds;
    }

    public void setParentIds(List<Long> parentIds) {
        this.parentIds = parentIds;
    }

    public Long getLowerHairLogId() {
        return lowerHairLogId;
    }

    public void setLowerHairLogId(Long lowerHairLogId) {
        this.lowerHairLogId = lowerHairLogId;
    }

    public Integer getLowerHairLogStatus() {
        return lowerHairLogStatus;
    }

    public void setLowerHairLogStatus(Integer lowerHairLogStatus) {
        this.lowerHairLogStatus = lowerHairLogStatus;
    }

    public Long getParentLowerHairLogId() {
        return parentLowerHairLogId;
    }

    public void setParentLowerHairLogId(Long parentLowerHairLogId) {
        this.parentLowerHairLogId = parentLowerHairLogId;
    }

    public Integer getParentLowerHairLogStatus() {
        return parentLowerHairLogStatus;
    }

    public void setParentLowerHairLogStatus(Integer parentLowerHairLogStatus) {
        this.parentLowerHairLogStatus = parentLowerHairLogStatus;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public String getProductDeatailUrl() {
        return productDeatailUrl;
    }

    public void setProductDeatailUrl(String productDeatailUrl) {
        this.productDeatailUrl = productDeatailUrl;
    }

    public String getMainPictureUrl() {
        return mainPictureUrl;
    }

    public void setMainPictureUrl(String mainPictureUrl) {
        this.mainPictureUrl = mainPictureUrl;
    }

    public Long getCombineMpId() {
        return combineMpId;
    }

    public void setCombineMpId(Long combineMpId) {
        this.combineMpId = combineMpId;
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

    public String getMainUnitName() {
        return mainUnitName;
    }

    public void setMainUnitName(String mainUnitName) {
        this.mainUnitName = mainUnitName;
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

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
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

    public BigDecimal getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(BigDecimal integralNum) {
        this.integralNum = integralNum;
    }

    public Integer getSalePriceUnitType() {
        return salePriceUnitType;
    }

    public void setSalePriceUnitType(Integer salePriceUnitType) {
        this.salePriceUnitType = salePriceUnitType;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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

    public Long getParentCodeRepeatMpId() {
        return parentCodeRepeatMpId;
    }

    public void setParentCodeRepeatMpId(Long parentCodeRepeatMpId) {
        this.parentCodeRepeatMpId = parentCodeRepeatMpId;
    }

    public Long getMerchantParentBarCodeId() {
        return merchantParentBarCodeId;
    }

    public void setMerchantParentBarCodeId(Long merchantParentBarCodeId) {
        this.merchantParentBarCodeId = merchantParentBarCodeId;
    }

    public Long getMerchantParentPLatformMpId() {
        return merchantParentPLatformMpId;
    }

    public void setMerchantParentPLatformMpId(Long merchantParentPLatformMpId) {
        this.merchantParentPLatformMpId = merchantParentPLatformMpId;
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

    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }

    public Long getParentStoreMpId() {
        return parentStoreMpId;
    }

    public void setParentStoreMpId(Long parentStoreMpId) {
        this.parentStoreMpId = parentStoreMpId;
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
}
