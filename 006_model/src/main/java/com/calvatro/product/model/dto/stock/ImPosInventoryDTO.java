/*
 * Combines inherited Pagination state with merchant, warehouse, company and product identifiers,
 * product display text, a total stock quantity and several list- and flag-valued fields. It nests
 * further instances of itself through childrenProducts to form a tree. There is no logic beyond
 * plain accessors and two constructors, and Jackson and Java serialization both act on the same
 * fields.
 */
package com.calvatro.product.model.dto.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.page.Pagination;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 【描述】: 库存dto
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImPosInventoryDTO extends Pagination implements Serializable,IEntity {
    /**
     * A fixed serialVersionUID stops Java serialization from computing a new one from the class
     * shape, so adding a field does not by itself make earlier serialized instances unreadable.
     * The list implementations stored in childrenProducts and parentIds must themselves be
     * serializable for writing to succeed.
     */
    private static final long serialVersionUID = -1534859068029519091L;

    @ApiModelProperty("商家id")
    private Long merchantId;

    @ApiModelProperty("仓库id")
    private Long warehouseId;

    private Long merchantProductId;

    @ApiModelProperty("商品名称")
    private String merchantProductName;

    @ApiModelProperty("商品编码")
    private String merchantProductCode;

    @ApiModelProperty("商品条码")
    private String merchantProductBarcode;

    @ApiModelProperty("总库存数量")
    private BigDecimal stockNum;

    @ApiModelProperty("主计量单位")
    private String measurementUnit;

    @ApiModelProperty("货号")
    private String artNo;

    @ApiModelProperty("spu编码")
    private String spuCode;

    @ApiModelProperty("商品属性")
    private String extInfoStr;

    @ApiModelProperty("商品图片")
    private String pictureUrl;

    /**
     * The listed codes are not enforced: any Integer, including null or the unlisted 1, can be
     * stored.
     */
    @ApiModelProperty("0-普通商品;2-系列子品;3-系列主品;4-组合商品")
    private Integer typeOfProduct;

    /**
     * parentId holds a single id while parentIds below is a list; the three-argument constructor
     * fills only the list, leaving parentId null.
     */
    @ApiModelProperty(value = "系列虚品的Id",notes = "最大长度：19")
    private java.lang.Long parentId;

    /**
     * The field is package-private and typed as this class, so each child can hold its own
     * childrenProducts. Code that walks the tree must handle a null list at any level, since no
     * field here is initialized.
     */
    @ApiModelProperty("系列品对应的子品集合")
    List<ImPosInventoryDTO> childrenProducts;

    @ApiModelProperty("公司ID")
    private Long companyId;

    /**
     * Holds one search string; nothing here splits it or decides which of the described columns it
     * is matched against.
     */
    @ApiModelProperty("组合查询(值可以为商品编码、商品名称、货号)")
    private String orQuery;

    @ApiModelProperty("系列虚品的Id集合")
    private List<Long> parentIds;

    /**
     * batchStrategyId also appears on ImInventoryPlanDetailDTO with the same Long type, so values
     * can be copied across without conversion.
     */
    @ApiModelProperty("批次策略ID")
    private java.lang.Long batchStrategyId;

    /**
     * 查询商品id集合中存在盘点状态的盘点单
     */
    @ApiModelProperty("是否存在盘点状态(待提交、盘点中)的盘点单")
    private java.lang.Integer inPlan;

    /**
     * This explicit no-argument constructor is needed because declaring the three-argument one
     * removes Java's implicit default, and Jackson instantiates the class through it when reading
     * JSON.
     */
    public ImPosInventoryDTO() {
    }

    /**
     * The parameters run warehouse id, then merchant id, the reverse of the field order; both are
     * Long, so swapped arguments compile silently. The list is stored by reference, and every
     * other field keeps its default, with the inherited state left as Pagination's no-argument
     * constructor sets it.
     */
    public ImPosInventoryDTO(Long warehouseId, Long merchantId, List<Long> parentIds) {
        this.warehouseId = warehouseId;
        this.merchantId = merchantId;
        this.parentIds = parentIds;
    }

    public List<Long> getParentIds() {
        return parentIds;
    }

    public void setParentIds(List<Long> parentIds) {
        this.parentIds = parentIds;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getMerchantProductName() {
        return merchantProductName;
    }

    public void setMerchantProductName(String merchantProductName) {
        this.merchantProductName = merchantProductName;
    }

    public String getMerchantProductCode() {
        return merchantProductCode;
    }

    public void setMerchantProductCode(String merchantProductCode) {
        this.merchantProductCode = merchantProductCode;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public void setMeasurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    public String getArtNo() {
        return artNo;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public String getExtInfoStr() {
        return extInfoStr;
    }

    public void setExtInfoStr(String extInfoStr) {
        this.extInfoStr = extInfoStr;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    /**
     * Returns the list itself rather than a copy, so changes made through the result alter this
     * node's children.
     */
    public List<ImPosInventoryDTO> getChildrenProducts() {
        return childrenProducts;
    }

    public void setChildrenProducts(List<ImPosInventoryDTO> childrenProducts) {
        this.childrenProducts = childrenProducts;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getMerchantProductBarcode() {
        return merchantProductBarcode;
    }

    public void setMerchantProductBarcode(String merchantProductBarcode) {
        this.merchantProductBarcode = merchantProductBarcode;
    }

    public java.lang.Long getParentId() {
        return parentId;
    }

    public void setParentId(java.lang.Long parentId) {
        this.parentId = parentId;
    }

    public String getOrQuery() {
        return orQuery;
    }

    public void setOrQuery(String orQuery) {
        this.orQuery = orQuery;
    }

    public java.lang.Long getBatchStrategyId() {
        return batchStrategyId;
    }

    public void setBatchStrategyId(java.lang.Long batchStrategyId) {
        this.batchStrategyId = batchStrategyId;
    }

    /**
     * The type is Integer rather than int, so an unset flag stays null and can be told apart from
     * any explicit value.
     */
    public java.lang.Integer getInPlan() {
        return inPlan;
    }

    public void setInPlan(java.lang.Integer inPlan) {
        this.inPlan = inPlan;
    }
}
