/*
 * Extends MpWarehouseRelationPO, the stored product-warehouse relation, with fields for display,
 * search and export. Display fields such as warehouse name, product name, barcode, brand, category
 * path and stock sit beside the inherited columns. Query inputs such as fuzzyMpName, categoryIds,
 * ids and merchantIdList share the same object, so one class serves as both request filter and
 * result row. The text fields ending in Value and merchantNameList hold readable labels for
 * export. The class only stores these values and contains no logic.
 */
package com.calvatro.product.model.vo.mp;

import com.calvatro.product.model.po.mp.MpWarehouseRelationPO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

/**
 * With no value, Swagger names the model after the class.
 */
@ApiModel
public class MpWarehouseRelationVO extends MpWarehouseRelationPO {
    @ApiModelProperty(value = "仓库名称")
    private String warehouseName;

    @ApiModelProperty(value = "商品名称")
    private String chineseName;

    @ApiModelProperty("商品编码")
    private String mpCode;

    @ApiModelProperty("主计量单位")
    private String mainUnitName;

    @ApiModelProperty("商品条码")
    private String barCode;

    @ApiModelProperty("货号")
    private String artNo;

    @ApiModelProperty("类目全路径名")
    private String categoryName;

    @ApiModelProperty("品牌名称")
    private String brandName;

    @ApiModelProperty("规格属性")
    private String att;

    /**
     * BigDecimal, so stock may be fractional and keeps exact decimal digits.
     */
    @ApiModelProperty("实体总库存")
    private BigDecimal realStockNum;

    /**
     * A search input rather than a result column, kept apart from chineseName so the filter text
     * and the product name stay separate.
     */
    @ApiModelProperty("商品名称查询条件")
    private String fuzzyMpName;

    @ApiModelProperty("第三方商品编码")
    private String thirdMerchantProductCode;

    @ApiModelProperty("品牌ID")
    private Long brandId;

    @ApiModelProperty("类目ID")
    private Long categoryId;

    /**
     * Lets one query ask for several categories at once, beside the single categoryId; the two are
     * not kept in step here.
     */
    @ApiModelProperty("类目ID集合")
    private List<Long> categoryIds;

    /**
     * Only codes 1 and 21 are described; the class itself does not check the value.
     */
    @ApiModelProperty("商品类型：1-实体商品 21-积分商品")
    private Integer modelType;

    /**
     * BigDecimal keeps the price exact, so sums made from it avoid floating-point error.
     */
    @ApiModelProperty("售价")
    private BigDecimal salePrice;

    @ApiModelProperty("主图")
    private String mainPictureUrl;

    /**
     * Primary keys of the relation rows, used to pick several records at once; the getter returns
     * the list itself rather than a copy.
     */
    @ApiModelProperty("商品-仓库表主键集合")
    private List<Long> ids;

    @ApiModelProperty(value = "商家名称")
    private String merchantName;

    /**
     * Described as export-only, and it stands beside the singular merchantName without any link to
     * it.
     */
    @ApiModelProperty("商家ID集合导出使用")
    private List<Long> merchantIdList;

    @ApiModelProperty("商家名集合导出使用")
    private List<String> merchantNameList;

    /**
     * Readable label for modelType used in export; nothing in this class derives it from the code,
     * so it must be filled in separately.
     */
    @ApiModelProperty("商品类型中文导出使用")
    private String modelTypeValue;

    /**
     * A readable label for the availability flag, also left for callers to fill in.
     */
    @ApiModelProperty("启用状态中文导出使用")
    private String isAvailableValue;

    /**
     * Has nothing from this class written into it; it is set and read only through its accessors.
     */
    @ApiModelProperty(value = "引用ID")
    private Long refId;

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getMpCode() {
        return mpCode;
    }

    public void setMpCode(String mpCode) {
        this.mpCode = mpCode;
    }

    public String getMainUnitName() {
        return mainUnitName;
    }

    public void setMainUnitName(String mainUnitName) {
        this.mainUnitName = mainUnitName;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getAtt() {
        return att;
    }

    public void setAtt(String att) {
        this.att = att;
    }

    public BigDecimal getRealStockNum() {
        return realStockNum;
    }

    public void setRealStockNum(BigDecimal realStockNum) {
        this.realStockNum = realStockNum;
    }

    public String getArtNo() {
        return artNo;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public String getFuzzyMpName() {
        return fuzzyMpName;
    }

    public void setFuzzyMpName(String fuzzyMpName) {
        this.fuzzyMpName = fuzzyMpName;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public List<Long> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public Integer getModelType() {
        return modelType;
    }

    public void setModelType(Integer modelType) {
        this.modelType = modelType;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * Returns the live list, so adding ids to it changes this object's filter.
     */
    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public List<Long> getMerchantIdList() {
        return merchantIdList;
    }

    public void setMerchantIdList(List<Long> merchantIdList) {
        this.merchantIdList = merchantIdList;
    }

    public List<String> getMerchantNameList() {
        return merchantNameList;
    }

    public void setMerchantNameList(List<String> merchantNameList) {
        this.merchantNameList = merchantNameList;
    }

    public String getModelTypeValue() {
        return modelTypeValue;
    }

    public void setModelTypeValue(String modelTypeValue) {
        this.modelTypeValue = modelTypeValue;
    }

    public String getIsAvailableValue() {
        return isAvailableValue;
    }

    public void setIsAvailableValue(String isAvailableValue) {
        this.isAvailableValue = isAvailableValue;
    }

    public String getMainPictureUrl() {
        return mainPictureUrl;
    }

    public void setMainPictureUrl(String mainPictureUrl) {
        this.mainPictureUrl = mainPictureUrl;
    }
}
