/*
 * Holds the same optional criteria for listing store merchant products as the simple variant,
 * field for field. Single values often sit beside list forms (mpId and mpIds, storeId and
 * storeIds, parentId and parentIds), next to paging, an update-time window, language and a
 * ResultSwitch. No field has a default and nothing is validated, so an unset criterion reads as
 * null. copyTo is the only behavior; it moves the values into another bean through Spring's
 * BeanUtils, matching getters here to target setters by JavaBean property name.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import ody.soa.product.backend.request.ResultSwitch;
import org.springframework.beans.BeanUtils;

public class MerchantProductListStoreMerchantProductWithCacheRequest implements Serializable {

    /**
     * A fixed value of 1L lets a field be added without breaking deserialization of older streams;
     * the added field simply reads as null.
     */
    private static final long serialVersionUID = 1L;

    private String barCode;
    /**
     * A single String, unlike mpIds, storeIds and the other plural criteria, which are Lists.
     */
    private String barCodes;
    private Integer barcodeQueryFlag;
    /**
     * Separate from brandId further down; the class keeps the single and list forms apart and
     * never fills one from the other.
     */
    private List<Long> brandIds;
    private String brandName;
    private Integer canSale;
    private List<Long> categoryIds;
    private String channelCode;
    private List<String> channelCodes;
    private String chineseName;
    private String code;
    private List<String> codes;
    private Long companyId;
    /**
     * Works together with itemsPerPage for paging; neither is defaulted here, so both are null
     * until set.
     */
    private Integer currentPage;
    private Integer dataType;
    /**
     * Paired with startUpdateTime as an update-time window; the order of the two bounds is not
     * checked here.
     */
    private Date endUpdateTime;
    /**
     * Typed as a String, while canSale is an Integer; BeanUtils skips a property whose target
     * setter type is not assignable from the getter type here, so the value would not reach such a
     * target.
     */
    private String frontCanSale;
    private Long frontCategoryId;
    private List<Long> itemIds;
    private Integer itemsPerPage;
    private String language;
    private String mainUnitName;
    private Long merchantId;
    private List<Long> merchantIds;
    private Long mpId;
    /**
     * Every List here travels with the request when it is serialized, so a list implementation
     * that cannot be serialized makes the whole request fail.
     */
    private List<Long> mpIds;
    private Long parentId;
    private List<Long> parentIds;
    private List<Long> platformMpIds;
    private Long productId;
    private List<Long> productIds;
    /**
     * After copyTo the target holds this very ResultSwitch object, not a copy of it.
     */
    private ResultSwitch resultSwitch;
    private Integer saleType;
    private Date startUpdateTime;
    private Integer status;
    /**
     * Single store id; storeIds is kept separately, and the class does not combine them.
     */
    private Long storeId;
    private List<Long> storeIds;
    private String thirdProductCode;
    private Integer type;
    /**
     * A list of Strings, in contrast to typeOfProducts, which is a list of Integers; the two
     * fields are unrelated in this class.
     */
    private List<String> typeList;
    private Integer typeOfProduct;
    private List<Integer> typeOfProducts;
    private Integer useType;
    private Integer warehouseType;
    private Long brandId;
    private Integer prescriptionType;

    /**
     * BeanUtils derives property names from these accessors, so renaming one breaks the match in
     * copyTo and that value silently stops being copied.
     */
    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getBarCodes() {
        return barCodes;
    }

    public void setBarCodes(String barCodes) {
        this.barCodes = barCodes;
    }

    public Integer getBarcodeQueryFlag() {
        return barcodeQueryFlag;
    }

    public void setBarcodeQueryFlag(Integer barcodeQueryFlag) {
        this.barcodeQueryFlag = barcodeQueryFlag;
    }

    public List<Long> getBrandIds() {
        return brandIds;
    }

    public void setBrandIds(List<Long> brandIds) {
        this.brandIds = brandIds;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public List<Long> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public List<String> getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(List<String> channelCodes) {
        this.channelCodes = channelCodes;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<String> getCodes() {
        return codes;
    }

    public void setCodes(List<String> codes) {
        this.codes = codes;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    /**
     * Hands back the stored Date, not a copy; a caller calling setTime on it shifts this request's
     * window.
     */
    public Date getEndUpdateTime() {
        return endUpdateTime;
    }

    /**
     * Stores the given Date reference, so changes the caller later makes to that object appear
     * here.
     */
    public void setEndUpdateTime(Date endUpdateTime) {
        this.endUpdateTime = endUpdateTime;
    }

    public String getFrontCanSale() {
        return frontCanSale;
    }

    public void setFrontCanSale(String frontCanSale) {
        this.frontCanSale = frontCanSale;
    }

    public Long getFrontCategoryId() {
        return frontCategoryId;
    }

    public void setFrontCategoryId(Long frontCategoryId) {
        this.frontCategoryId = frontCategoryId;
    }

    public List<Long> getItemIds() {
        return itemIds;
    }

    public void setItemIds(List<Long> itemIds) {
        this.itemIds = itemIds;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getMainUnitName() {
        return mainUnitName;
    }

    public void setMainUnitName(String mainUnitName) {
        this.mainUnitName = mainUnitName;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    /**
     * Gives out the live list; adding or removing ids through it changes this request directly.
     */
    public List<Long> getMpIds() {
        return mpIds;
    }

    /**
     * Keeps the list reference as passed in; with an immutable list, later edits through getMpIds
     * throw.
     */
    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public List<Long> getParentIds() {
        return parentIds;
    }

    public void setParentIds(List<Long> parentIds) {
        this.parentIds = parentIds;
    }

    public List<Long> getPlatformMpIds() {
        return platformMpIds;
    }

    public void setPlatformMpIds(List<Long> platformMpIds) {
        this.platformMpIds = platformMpIds;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public List<Long> getProductIds() {
        return productIds;
    }

    public void setProductIds(List<Long> productIds) {
        this.productIds = productIds;
    }

    public ResultSwitch getResultSwitch() {
        return resultSwitch;
    }

    public void setResultSwitch(ResultSwitch resultSwitch) {
        this.resultSwitch = resultSwitch;
    }

    public Integer getSaleType() {
        return saleType;
    }

    public void setSaleType(Integer saleType) {
        this.saleType = saleType;
    }

    /**
     * Start of the update-time window, returned and stored by reference just like endUpdateTime.
     */
    public Date getStartUpdateTime() {
        return startUpdateTime;
    }

    public void setStartUpdateTime(Date startUpdateTime) {
        this.startUpdateTime = startUpdateTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public List<String> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<String> typeList) {
        this.typeList = typeList;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public List<Integer> getTypeOfProducts() {
        return typeOfProducts;
    }

    public void setTypeOfProducts(List<Integer> typeOfProducts) {
        this.typeOfProducts = typeOfProducts;
    }

    public Integer getUseType() {
        return useType;
    }

    public void setUseType(Integer useType) {
        this.useType = useType;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public Integer getPrescriptionType() {
        return prescriptionType;
    }

    public void setPrescriptionType(Integer prescriptionType) {
        this.prescriptionType = prescriptionType;
    }

    /**
     * Copies the same-named properties of this object into the target and returns the target.
     */
    public <T> T copyTo(T target) {
        // A null target leads to no copy and a null return.
        if (target != null) {
            // For each property, BeanUtils calls the target's setter of the same name with this
            // getter's value when the types are assignable. Nulls are copied as well and overwrite
            // the target's values, and the lists and ResultSwitch end up shared with the target.
            BeanUtils.copyProperties(this, target);
        }
        return target;
    }
}
