/*
 * Carries the filters and paging values of one paged store product query: category, store, item
 * and channel lists, single ids, status and sale flags, name, bar code and third product code.
 * Every field is a nullable wrapper or reference with no default or check, so an unset filter
 * arrives as null and the receiving side decides what null means.
 */
package ody.soa.product.request.model;

import java.io.Serializable;
import java.util.List;
import ody.soa.product.backend.request.ResultSwitch;

public class StoreProductListByPageRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Long> categoryIds;
    private Integer status;
    private Integer dataType;
    private String chineseName;
    private List<Long> storeIds;
    /**
     * channelCodes and channelCode can both be set; the class does not reconcile the list with the
     * single value.
     */
    private List<String> channelCodes;
    private Long mpId;
    private Integer canSale;
    /**
     * itemsPerPage and currentPage are Integer with no default, so both stay null until set; this
     * class neither fills them in nor checks that they are positive.
     */
    private Integer itemsPerPage;
    private String channelCode;
    /**
     * The lists are stored by reference, so a caller that changes a list after setting it also
     * changes this request.
     */
    private List<Long> itemIds;
    private Long parentId;
    private Long frontCategoryId;
    /**
     * The ResultSwitch from the backend request package is held exactly as given, with no copy and
     * no default.
     */
    private ResultSwitch resultSwitch;
    /**
     * frontCanSale is a String while canSale is an Integer, so the two cannot be compared or
     * copied into each other by type.
     */
    private String frontCanSale;
    private String barCode;
    private Integer currentPage;
    private String thirdProductCode;

    public List<Long> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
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

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public List<Long> getItemIds() {
        return itemIds;
    }

    public void setItemIds(List<Long> itemIds) {
        this.itemIds = itemIds;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Long getFrontCategoryId() {
        return frontCategoryId;
    }

    public void setFrontCategoryId(Long frontCategoryId) {
        this.frontCategoryId = frontCategoryId;
    }

    public ResultSwitch getResultSwitch() {
        return resultSwitch;
    }

    public void setResultSwitch(ResultSwitch resultSwitch) {
        this.resultSwitch = resultSwitch;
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

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }
}
