/*
 * Extends the stored virtual-warehouse stock record with product details (code, name, category,
 * brand, barcode, unit, attributes), merchant filters and range bounds used when querying stock.
 * Apart from accessors, the only behaviour lies in defaults: isVirtualWarehouse starts at 1 while
 * every other added field starts null. The att getter and setter sit above the field they use,
 * which Java allows since fields are visible across the whole class body.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.po.stock.ImVirtualWarehouseStockPO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImVirtualWarehouseStockVO extends ImVirtualWarehouseStockPO {

    /**
     * A fixed serialVersionUID keeps Java-serialized forms readable across builds while the field
     * changes stay compatible.
     */
    private static final long serialVersionUID = 6309685730874541102L;

    @ApiModelProperty("商品编码")
    private String code;

    @ApiModelProperty("商品名称")
    private String chineseName;

    @ApiModelProperty("类目ID")
    private Long categoryId;

    @ApiModelProperty("类目全路径名")
    private String fullNamePath;

    @ApiModelProperty("货号")
    private String artNo;

    @ApiModelProperty("主条码")
    private String barCode;

    @ApiModelProperty("品牌ID")
    private Long brandId;

    @ApiModelProperty("品牌名称")
    private String brandName;

    /**
     * The start and end bounds are stored independently. Nothing here checks that start is at most
     * end, and an unset bound stays null, so how an open side is treated is up to whoever reads
     * them.
     */
    @ApiModelProperty("查询虚拟总库存下限")
    private BigDecimal virtualStockNumStart;

    @ApiModelProperty("查询虚拟总库存上限")
    private BigDecimal virtualStockNumEnd;

    @ApiModelProperty("主计量单位")
    private String mainUnit;

    /**
     * attList and the single att string are separate fields; filling one leaves the other as it
     * was.
     */
    @ApiModelProperty("属性列表")
    private List<String> attList;

    @ApiModelProperty("类目ID集合")
    private List<Long> categoryIds;

    @ApiModelProperty("实体库存ID")
    private Long realStockId;

    public String getAtt() {
        return att;
    }

    public void setAtt(String att) {
        this.att = att;
    }

    /**
     * Set to 1 at construction, so a request or deserialized payload without this property still
     * reports 1. Jackson overwrites it only when the property is present, and an explicit JSON
     * null sets it to null.
     */
    @ApiModelProperty("是否虚拟仓库 0：否 1：是")
    private Integer isVirtualWarehouse=1;

    /**
     * Same independent bound pair as the total-stock range, here for the available quantity; for
     * example, start 10 and end 50 are kept exactly as given.
     */
    @ApiModelProperty("查询虚拟可售库存下限")
    private BigDecimal virtualAvailableStockNumStart;

    @ApiModelProperty("查询虚拟可售库存上限")
    private BigDecimal virtualAvailableStockNumEnd;

    @ApiModelProperty("规格属性")
    private String att;

    @ApiModelProperty("商家名")
    private String merchantName;

    /**
     * merchantIdList and merchantNameList are related in name only. The class keeps no link
     * between their positions, or with the single merchantName.
     */
    @ApiModelProperty("商家ID集合")
    private List<Long> merchantIdList;

    @ApiModelProperty("商家名集合")
    private List<String> merchantNameList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getFullNamePath() {
        return fullNamePath;
    }

    public void setFullNamePath(String fullNamePath) {
        this.fullNamePath = fullNamePath;
    }

    public String getArtNo() {
        return artNo;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public BigDecimal getVirtualStockNumStart() {
        return virtualStockNumStart;
    }

    public void setVirtualStockNumStart(BigDecimal virtualStockNumStart) {
        this.virtualStockNumStart = virtualStockNumStart;
    }

    public BigDecimal getVirtualStockNumEnd() {
        return virtualStockNumEnd;
    }

    public void setVirtualStockNumEnd(BigDecimal virtualStockNumEnd) {
        this.virtualStockNumEnd = virtualStockNumEnd;
    }

    public String getMainUnit() {
        return mainUnit;
    }

    public void setMainUnit(String mainUnit) {
        this.mainUnit = mainUnit;
    }

    public List<String> getAttList() {
        return attList;
    }

    public void setAttList(List<String> attList) {
        this.attList = attList;
    }

    public List<Long> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public Long getRealStockId() {
        return realStockId;
    }

    public void setRealStockId(Long realStockId) {
        this.realStockId = realStockId;
    }

    public Integer getIsVirtualWarehouse() {
        return isVirtualWarehouse;
    }

    public void setIsVirtualWarehouse(Integer isVirtualWarehouse) {
        this.isVirtualWarehouse = isVirtualWarehouse;
    }

    public BigDecimal getVirtualAvailableStockNumStart() {
        return virtualAvailableStockNumStart;
    }

    public void setVirtualAvailableStockNumStart(BigDecimal virtualAvailableStockNumStart) {
        this.virtualAvailableStockNumStart = virtualAvailableStockNumStart;
    }

    public BigDecimal getVirtualAvailableStockNumEnd() {
        return virtualAvailableStockNumEnd;
    }

    public void setVirtualAvailableStockNumEnd(BigDecimal virtualAvailableStockNumEnd) {
        this.virtualAvailableStockNumEnd = virtualAvailableStockNumEnd;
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
}
