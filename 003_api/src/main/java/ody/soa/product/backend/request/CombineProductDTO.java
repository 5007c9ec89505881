/*
 * Carries one combine product's data as a Serializable bean and is passed in lists to
 * CombineProductWriteService.createCombineProduct. Every field is private and reached through a
 * plain getter and setter pair with no validation or defaults, so any wrapper-typed field reads
 * null if never set. Nested data arrives in two lists of child DTOs and one media DTO, all stored
 * by reference. checkThirdSkuInfo alone is a primitive boolean, so it reads false unless set.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class CombineProductDTO implements Serializable {

    /**
     * Fixed serial version keeps serialized instances compatible; changing it makes data written
     * with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Strings here are stored exactly as given; this class does no trimming, empty check or format
     * check.
     */
    private String code;
    /**
     * Integer codes here and below have no defaults, so an unset value reads as null, not 0.
     */
    private Integer warehouseType;
    /**
     * One of three category ids, along with platformDefaultCategoryId and storeCategoryId; this
     * class enforces no relation between them.
     */
    private Long categoryId;
    private String chineseName;
    /**
     * Boolean wrapper, so it has three states: true, false, or null when unset.
     */
    private Boolean crossWarehouseWhiteFlag;
    /**
     * The setter stores the caller's list itself, so later changes to that list show through the
     * getter.
     */
    private List<MerchantProdDescribeDTO> merchantProdDescribeDTOList;
    private Integer reuseMediaFlag;
    private Integer shareType;
    private Integer canSale;
    private Integer operateType;
    /**
     * ProductCombineDTO entries held by reference, like the describe list, and null until set.
     */
    private List<ProductCombineDTO> productCombineDTOList;
    private Long combineProductId;
    private ProductMediaDTO productMediaDTO;
    private Long merchantId;
    private String subtitleUrl;
    private Integer resultReminderType;
    private Long platformDefaultCategoryId;
    private Long refId;
    private Integer type;
    private String categoryCode;
    private String odtsMappingCode;
    private String subtitle;
    private String platformBarcode;
    private String platformSkuId;
    private Long storeCategoryId;
    private Integer combineType;
    /**
     * sourceChannel and channelCode are kept independently; setting one never updates the other.
     */
    private String sourceChannel;
    private String channelCode;
    private Long storeId;
    /**
     * BigDecimal keeps exact decimals; compare prices with compareTo, since equals also checks
     * scale, e.g. 9.90 and 9.9 match by compareTo but not by equals.
     */
    private BigDecimal salePriceWithTax;
    /**
     * Wrapper-typed, so its getter is getIsRepeatSame rather than isRepeatSame and the bean
     * property name is isRepeatSame.
     */
    private Integer isRepeatSame;
    /**
     * The only primitive field: it defaults to false and can never be null, unlike the Boolean
     * crossWarehouseWhiteFlag.
     */
    private boolean checkThirdSkuInfo;
    private Integer sourceType;
    private Integer createSource;
    private String thirdProductCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    /**
     * Returns the wrapper as stored; unboxing the result into a boolean throws
     * NullPointerException when the field was never set.
     */
    public Boolean getCrossWarehouseWhiteFlag() {
        return crossWarehouseWhiteFlag;
    }

    public void setCrossWarehouseWhiteFlag(Boolean crossWarehouseWhiteFlag) {
        this.crossWarehouseWhiteFlag = crossWarehouseWhiteFlag;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that modifies it changes this DTO's
     * contents.
     */
    public List<MerchantProdDescribeDTO> getMerchantProdDescribeDTOList() {
        return merchantProdDescribeDTOList;
    }

    /**
     * Stores the given reference with no copy or null check; passing null clears the list.
     */
    public void setMerchantProdDescribeDTOList(List<MerchantProdDescribeDTO> merchantProdDescribeDTOList) {
        this.merchantProdDescribeDTOList = merchantProdDescribeDTOList;
    }

    public Integer getReuseMediaFlag() {
        return reuseMediaFlag;
    }

    public void setReuseMediaFlag(Integer reuseMediaFlag) {
        this.reuseMediaFlag = reuseMediaFlag;
    }

    public Integer getShareType() {
        return shareType;
    }

    public void setShareType(Integer shareType) {
        this.shareType = shareType;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public Integer getOperateType() {
        return operateType;
    }

    public void setOperateType(Integer operateType) {
        this.operateType = operateType;
    }

    public List<ProductCombineDTO> getProductCombineDTOList() {
        return productCombineDTOList;
    }

    public void setProductCombineDTOList(List<ProductCombineDTO> productCombineDTOList) {
        this.productCombineDTOList = productCombineDTOList;
    }

    public Long getCombineProductId() {
        return combineProductId;
    }

    public void setCombineProductId(Long combineProductId) {
        this.combineProductId = combineProductId;
    }

    public ProductMediaDTO getProductMediaDTO() {
        return productMediaDTO;
    }

    public void setProductMediaDTO(ProductMediaDTO productMediaDTO) {
        this.productMediaDTO = productMediaDTO;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getSubtitleUrl() {
        return subtitleUrl;
    }

    public void setSubtitleUrl(String subtitleUrl) {
        this.subtitleUrl = subtitleUrl;
    }

    public Integer getResultReminderType() {
        return resultReminderType;
    }

    public void setResultReminderType(Integer resultReminderType) {
        this.resultReminderType = resultReminderType;
    }

    public Long getPlatformDefaultCategoryId() {
        return platformDefaultCategoryId;
    }

    public void setPlatformDefaultCategoryId(Long platformDefaultCategoryId) {
        this.platformDefaultCategoryId = platformDefaultCategoryId;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getOdtsMappingCode() {
        return odtsMappingCode;
    }

    public void setOdtsMappingCode(String odtsMappingCode) {
        this.odtsMappingCode = odtsMappingCode;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getPlatformBarcode() {
        return platformBarcode;
    }

    public void setPlatformBarcode(String platformBarcode) {
        this.platformBarcode = platformBarcode;
    }

    public String getPlatformSkuId() {
        return platformSkuId;
    }

    public void setPlatformSkuId(String platformSkuId) {
        this.platformSkuId = platformSkuId;
    }

    public Long getStoreCategoryId() {
        return storeCategoryId;
    }

    public void setStoreCategoryId(Long storeCategoryId) {
        this.storeCategoryId = storeCategoryId;
    }

    public Integer getCombineType() {
        return combineType;
    }

    public void setCombineType(Integer combineType) {
        this.combineType = combineType;
    }

    public String getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    /**
     * BigDecimal is immutable, so sharing the returned instance cannot change this DTO's price.
     */
    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public Integer getIsRepeatSame() {
        return isRepeatSame;
    }

    public void setIsRepeatSame(Integer isRepeatSame) {
        this.isRepeatSame = isRepeatSame;
    }

    /**
     * The is prefix follows the JavaBeans rule for primitive boolean properties, so bean tools see
     * a property named checkThirdSkuInfo.
     */
    public boolean isCheckThirdSkuInfo() {
        return checkThirdSkuInfo;
    }

    public void setCheckThirdSkuInfo(boolean checkThirdSkuInfo) {
        this.checkThirdSkuInfo = checkThirdSkuInfo;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public Integer getCreateSource() {
        return createSource;
    }

    public void setCreateSource(Integer createSource) {
        this.createSource = createSource;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }
}
