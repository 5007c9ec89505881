/*
 * Holds the filter and paging parameters for a paged merchant product query as a plain
 * serializable bean, with one getter and setter per field and no logic. Filters come in
 * single-value and list forms side by side, such as mpId and mpIds, merchantId and merchantIds,
 * code and codes, parentId and parentIds, channelCode and channelCodes, typeOfProduct and
 * typeOfProducts, and productId and productIds. Nothing in the class relates a pair, checks a
 * range or fills a default, and every field starts null.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import ody.soa.product.backend.request.ResultSwitch;

public class MerchantProductListMerchantProductByPageRequest implements Serializable {

    /**
     * The fixed serialVersionUID keeps Java deserialization compatible across builds while the
     * fields stay compatible; writeObject also needs ResultSwitch and the runtime list types to be
     * serializable to succeed.
     */
    private static final long serialVersionUID = 1L;

    /**
     * code and codes are separate fields, so setting one leaves the other untouched.
     */
    private String code;
    private Integer status;
    /**
     * typeOfProducts holds Integer codes of the same type as the single typeOfProduct field.
     */
    private List<Integer> typeOfProducts;
    private Integer warehouseType;
    private Integer useType;
    private String chineseName;
    /**
     * typeList holds Strings while type is a single Integer, so values cannot move between them
     * without conversion.
     */
    private List<String> typeList;
    private List<Long> platformMpIds;
    private List<Long> productIds;
    /**
     * endUpdateTime and startUpdateTime are mutable java.util.Date objects. The setters keep the
     * caller's instance, so changing that Date afterwards changes this query. No check makes the
     * start come before the end.
     */
    private Date endUpdateTime;
    /**
     * canSale is an Integer code, while frontCanSale is a String; they are distinct fields.
     */
    private Integer canSale;
    /**
     * itemsPerPage and currentPage are boxed, so an unset page is null rather than 0, and no lower
     * bound such as currentPage >= 1 is enforced here.
     */
    private Integer itemsPerPage;
    private List<Long> itemIds;
    private List<Long> merchantIds;
    private Long parentId;
    private Integer saleType;
    private Long merchantId;
    private Integer currentPage;
    private Integer type;
    private List<Long> categoryIds;
    private Date startUpdateTime;
    /**
     * barcodeQueryFlag is an Integer flag kept beside barCode, and this class does not tie the two
     * together.
     */
    private Integer barcodeQueryFlag;
    private Integer dataType;
    private Integer typeOfProduct;
    private List<Long> parentIds;
    private String mainUnitName;
    private Long productId;
    /**
     * storeIds has no singular storeId counterpart in this class.
     */
    private List<Long> storeIds;
    private List<String> channelCodes;
    private Long mpId;
    private String channelCode;
    private List<String> codes;
    /**
     * resultSwitch is held by reference like the lists, and its type comes from the backend
     * request package.
     */
    private ResultSwitch resultSwitch;
    /**
     * Like each list here, mpIds is stored as given, so null, empty and duplicate ids all pass
     * through unchanged.
     */
    private List<Long> mpIds;
    private String frontCanSale;
    private String barCode;
    private List<Long> brandIds;
    /**
     * thirdProductCode is a free-form String with no format check.
     */
    private String thirdProductCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<Integer> getTypeOfProducts() {
        return typeOfProducts;
    }

    public void setTypeOfProducts(List<Integer> typeOfProducts) {
        this.typeOfProducts = typeOfProducts;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public Integer getUseType() {
        return useType;
    }

    public void setUseType(Integer useType) {
        this.useType = useType;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public List<String> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<String> typeList) {
        this.typeList = typeList;
    }

    public List<Long> getPlatformMpIds() {
        return platformMpIds;
    }

    public void setPlatformMpIds(List<Long> platformMpIds) {
        this.platformMpIds = platformMpIds;
    }

    public List<Long> getProductIds() {
        return productIds;
    }

    public void setProductIds(List<Long> productIds) {
        this.productIds = productIds;
    }

    public Date getEndUpdateTime() {
        return endUpdateTime;
    }

    public void setEndUpdateTime(Date endUpdateTime) {
        this.endUpdateTime = endUpdateTime;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public List<Long> getItemIds() {
        return itemIds;
    }

    public void setItemIds(List<Long> itemIds) {
        this.itemIds = itemIds;
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Integer getSaleType() {
        return saleType;
    }

    public void setSaleType(Integer saleType) {
        this.saleType = saleType;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public List<Long> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public Date getStartUpdateTime() {
        return startUpdateTime;
    }

    public void setStartUpdateTime(Date startUpdateTime) {
        this.startUpdateTime = startUpdateTime;
    }

    public Integer getBarcodeQueryFlag() {
        return barcodeQueryFlag;
    }

    public void setBarcodeQueryFlag(Integer barcodeQueryFlag) {
        this.barcodeQueryFlag = barcodeQueryFlag;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public List<Long> getParentIds() {
        return parentIds;
    }

    public void setParentIds(List<Long> parentIds) {
        this.parentIds = parentIds;
    }

    public String getMainUnitName() {
        return mainUnitName;
    }

    public void setMainUnitName(String mainUnitName) {
        this.mainUnitName = mainUnitName;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
    }

    public List<String> getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(List<String> channelCodes) {
        this.channelCodes = channelCodes;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public List<String> getCodes() {
        return codes;
    }

    public void setCodes(List<String> codes) {
        this.codes = codes;
    }

    public ResultSwitch getResultSwitch() {
        return resultSwitch;
    }

    public void setResultSwitch(ResultSwitch resultSwitch) {
        this.resultSwitch = resultSwitch;
    }

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public String getFrontCanSale() {
        return frontCanSale;
    }

    public void setFrontCanSale(String frontCanSale) {
        this.frontCanSale = frontCanSale;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public List<Long> getBrandIds() {
        return brandIds;
    }

    public void setBrandIds(List<Long> brandIds) {
        this.brandIds = brandIds;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }
}
