/*
 * Carries one granted category record with a wide set of fields: tree data such as paths, parent
 * id and level, merchant and store ids, price bounds, flags, a version number, paging values and
 * two lists of authorised ids. It is a plain serializable bean with no logic, so no field is
 * validated, defaulted or derived from another. Every field is a wrapper, String or List, so
 * anything not set stays null. The declared field order does not match the accessor order, with
 * the id accessors placed last. Java Bean tools find properties by accessor name, so this does not
 * affect them.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class CategoryListGrantCategoryByParamResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Declared apart from the other fields; its accessors come last in the class.
     */
    private Long id;

    /**
     * BigDecimal keeps a fractional value such as 0.1 exact, unlike a double.
     */
    private BigDecimal bucklePoint;
    private String categoryCode;
    private String code;
    private String description;
    private String fullIdPath;
    private String fullNamePath;
    /**
     * A separate String from fullNamePath; nothing here keeps the two in step, and the same holds
     * for nameLan2 and name.
     */
    private String fullNamePathLan2;
    private Integer isHighlight;
    private Integer isLeaves;
    private Integer isVisible;
    private Integer level;
    private Integer listSort;
    private Long merchantId;
    private String name;
    private String nameLan2;
    private Long parentId;
    private String pictureUrl;
    /**
     * Held as a String, not a number, so callers must parse it before using it in arithmetic.
     */
    private String taxRate;
    private String thirdCode;
    private Integer type;
    private Long firstCategoryId;
    private Long refId;
    private Long storeId;
    private Integer enableAddAtt;
    /**
     * BigDecimal like lowPrice; the class sets no order between the two bounds.
     */
    private BigDecimal highPrice;
    private BigDecimal lowPrice;
    private Integer isAvailable;
    /**
     * Typed Long while isAvailable is an Integer; keep each type when mapping values in or out.
     */
    private Long isDeleted;
    private Integer versionNo;
    /**
     * Paging values stored on the record; this class does no paging with them.
     */
    private Integer currentPage;
    private Integer itemsPerPage;
    /**
     * A nullable List with no initializer; callers should check for null before iterating it or
     * authWarehouseIds.
     */
    private List<Long> authMerchantIds;
    private List<Long> authWarehouseIds;

    public BigDecimal getBucklePoint() {
        return bucklePoint;
    }

    public void setBucklePoint(BigDecimal bucklePoint) {
        this.bucklePoint = bucklePoint;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFullIdPath() {
        return fullIdPath;
    }

    public void setFullIdPath(String fullIdPath) {
        this.fullIdPath = fullIdPath;
    }

    public String getFullNamePath() {
        return fullNamePath;
    }

    public void setFullNamePath(String fullNamePath) {
        this.fullNamePath = fullNamePath;
    }

    public String getFullNamePathLan2() {
        return fullNamePathLan2;
    }

    public void setFullNamePathLan2(String fullNamePathLan2) {
        this.fullNamePathLan2 = fullNamePathLan2;
    }

    public Integer getIsHighlight() {
        return isHighlight;
    }

    public void setIsHighlight(Integer isHighlight) {
        this.isHighlight = isHighlight;
    }

    public Integer getIsLeaves() {
        return isLeaves;
    }

    public void setIsLeaves(Integer isLeaves) {
        this.isLeaves = isLeaves;
    }

    public Integer getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Integer isVisible) {
        this.isVisible = isVisible;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getListSort() {
        return listSort;
    }

    public void setListSort(Integer listSort) {
        this.listSort = listSort;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameLan2() {
        return nameLan2;
    }

    public void setNameLan2(String nameLan2) {
        this.nameLan2 = nameLan2;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getThirdCode() {
        return thirdCode;
    }

    public void setThirdCode(String thirdCode) {
        this.thirdCode = thirdCode;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getFirstCategoryId() {
        return firstCategoryId;
    }

    public void setFirstCategoryId(Long firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Integer getEnableAddAtt() {
        return enableAddAtt;
    }

    public void setEnableAddAtt(Integer enableAddAtt) {
        this.enableAddAtt = enableAddAtt;
    }

    public BigDecimal getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(BigDecimal highPrice) {
        this.highPrice = highPrice;
    }

    public BigDecimal getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(BigDecimal lowPrice) {
        this.lowPrice = lowPrice;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Long getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Long isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public List<Long> getAuthMerchantIds() {
        return authMerchantIds;
    }

    public void setAuthMerchantIds(List<Long> authMerchantIds) {
        this.authMerchantIds = authMerchantIds;
    }

    public List<Long> getAuthWarehouseIds() {
        return authWarehouseIds;
    }

    public void setAuthWarehouseIds(List<Long> authWarehouseIds) {
        this.authWarehouseIds = authWarehouseIds;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
