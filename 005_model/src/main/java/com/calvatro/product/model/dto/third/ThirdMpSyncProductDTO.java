/*
 * Full product snapshot for a ThirdMpSync record, extending ThirdMpSyncBaseDTO. It adds
 * identifiers (merchant product, SKU, shop, platform SKU and barcode, store mp id) and descriptive
 * data (SKU name, specification, manufacturer, origin, approval number, unit name, images). It
 * also adds amounts (price, cost price, stock), category entries, and four isSync flags. Of all
 * the fields only categoryList starts non-null, and the rest stay null until a setter runs. Data
 * enters and leaves through plain accessor pairs, with no derivation between fields.
 */
package com.calvatro.product.model.dto.third;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class ThirdMpSyncProductDTO extends ThirdMpSyncBaseDTO {
    private static final long serialVersionUID = 1L;

    private String approvalNumber;
    private String backstageCategoryId;
    private String barCode;
    private String calculationUnitName;
    /**
     * Starts as an empty ArrayList, so getCategoryList().add works on a new instance without a
     * null check. setCategoryList replaces the list wholesale and can set it to null, after which
     * that same call throws NullPointerException.
     */
    private List<ThirdMpSyncProductCategoryDTO> categoryList = new ArrayList<>();
    /**
     * channelCode, merchantShopId, merchantSkuId, storeMpId, thirdMpSyncId, updateTime and
     * updateUsername match ThirdMpSyncCanSaleDTO by name and type. Copying between the two is
     * therefore direct assignment for these fields.
     */
    private String channelCode;
    private String code;
    private BigDecimal costPrice;
    /**
     * Unlike categoryList, imageList starts as null, so callers must check for null before
     * iterating it or adding to it.
     */
    private List<String> imageList;
    /**
     * isSoldOut is a String, while the isSync fields below are Integers. Moving a value between
     * the two kinds needs an explicit conversion.
     */
    private String isSoldOut;
    /**
     * isSyncMdt, isSyncPrice, isSyncProduct and isSyncStock are independent Integers. Nothing here
     * ties them to each other or to the amounts: isSyncPrice may be set while price stays null,
     * for example.
     */
    private Integer isSyncMdt;
    private Integer isSyncPrice;
    private Integer isSyncProduct;
    private Integer isSyncStock;
    /**
     * A Long reference to a media record. This class does not load or check the target.
     */
    private Long mediaId;
    private String medicalManufacturer;
    /**
     * medicalProductType and typeOfProduct are Integer codes with no enum bound to them here, so
     * any number, or null, is accepted.
     */
    private Integer medicalProductType;
    private Long merchantProductId;
    private String merchantShopId;
    private String merchantSkuId;
    private String merchantSkuName;
    private String placeOriginName;
    private String platformBarcode;
    private String platformSkuId;
    /**
     * price, costPrice and stock are BigDecimal, so fractional quantities and amounts pass through
     * unrounded. Compare them with compareTo: new BigDecimal("10") and new BigDecimal("10.0") are
     * not equal under equals, but compareTo returns 0.
     */
    private BigDecimal price;
    private String specification;
    private BigDecimal stock;
    private String storeMpId;
    private String thirdMerchantProductCode;
    private Long thirdMpSyncId;
    private Integer typeOfProduct;
    /**
     * The Timestamp is mutable, and the getter returns the stored instance, so altering it changes
     * this bean.
     */
    private Timestamp updateTime;
    private String updateUsername;

    public String getApprovalNumber() {
        return approvalNumber;
    }

    public void setApprovalNumber(String approvalNumber) {
        this.approvalNumber = approvalNumber;
    }

    public String getBackstageCategoryId() {
        return backstageCategoryId;
    }

    public void setBackstageCategoryId(String backstageCategoryId) {
        this.backstageCategoryId = backstageCategoryId;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getCalculationUnitName() {
        return calculationUnitName;
    }

    public void setCalculationUnitName(String calculationUnitName) {
        this.calculationUnitName = calculationUnitName;
    }

    /**
     * Returns the live list, not a copy, so anything the caller adds or removes shows up in this
     * object.
     */
    public List<ThirdMpSyncProductCategoryDTO> getCategoryList() {
        return categoryList;
    }

    /**
     * Stores the given reference as is. Passing null removes the empty-list default that the field
     * initializer provides.
     */
    public void setCategoryList(List<ThirdMpSyncProductCategoryDTO> categoryList) {
        this.categoryList = categoryList;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getIsSoldOut() {
        return isSoldOut;
    }

    public void setIsSoldOut(String isSoldOut) {
        this.isSoldOut = isSoldOut;
    }

    public Integer getIsSyncMdt() {
        return isSyncMdt;
    }

    public void setIsSyncMdt(Integer isSyncMdt) {
        this.isSyncMdt = isSyncMdt;
    }

    public Integer getIsSyncPrice() {
        return isSyncPrice;
    }

    public void setIsSyncPrice(Integer isSyncPrice) {
        this.isSyncPrice = isSyncPrice;
    }

    public Integer getIsSyncProduct() {
        return isSyncProduct;
    }

    public void setIsSyncProduct(Integer isSyncProduct) {
        this.isSyncProduct = isSyncProduct;
    }

    public Integer getIsSyncStock() {
        return isSyncStock;
    }

    public void setIsSyncStock(Integer isSyncStock) {
        this.isSyncStock = isSyncStock;
    }

    public Long getMediaId() {
        return mediaId;
    }

    public void setMediaId(Long mediaId) {
        this.mediaId = mediaId;
    }

    public String getMedicalManufacturer() {
        return medicalManufacturer;
    }

    public void setMedicalManufacturer(String medicalManufacturer) {
        this.medicalManufacturer = medicalManufacturer;
    }

    public Integer getMedicalProductType() {
        return medicalProductType;
    }

    public void setMedicalProductType(Integer medicalProductType) {
        this.medicalProductType = medicalProductType;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getMerchantShopId() {
        return merchantShopId;
    }

    public void setMerchantShopId(String merchantShopId) {
        this.merchantShopId = merchantShopId;
    }

    public String getMerchantSkuId() {
        return merchantSkuId;
    }

    public void setMerchantSkuId(String merchantSkuId) {
        this.merchantSkuId = merchantSkuId;
    }

    public String getMerchantSkuName() {
        return merchantSkuName;
    }

    public void setMerchantSkuName(String merchantSkuName) {
        this.merchantSkuName = merchantSkuName;
    }

    public String getPlaceOriginName() {
        return placeOriginName;
    }

    public void setPlaceOriginName(String placeOriginName) {
        this.placeOriginName = placeOriginName;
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

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    public String getStoreMpId() {
        return storeMpId;
    }

    public void setStoreMpId(String storeMpId) {
        this.storeMpId = storeMpId;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public Long getThirdMpSyncId() {
        return thirdMpSyncId;
    }

    public void setThirdMpSyncId(Long thirdMpSyncId) {
        this.thirdMpSyncId = thirdMpSyncId;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Timestamp getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Timestamp updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUsername() {
        return updateUsername;
    }

    public void setUpdateUsername(String updateUsername) {
        this.updateUsername = updateUsername;
    }
}
