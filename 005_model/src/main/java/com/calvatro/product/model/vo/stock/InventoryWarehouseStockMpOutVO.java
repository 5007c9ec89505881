/*
 * Response row for one product's stock in a warehouse. It holds merchant, warehouse and product
 * ids, the product code, name and unit, and the system stock as a BigDecimal. It is a plain
 * carrier with no checks, so fields stay null until set, and unknown JSON properties are ignored
 * when reading.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.math.BigDecimal;

/**
 * The required flags exist only on the project's own annotation, and nothing in this class checks
 * that the fields are set.
 */
@ApiModel(desc = "InventoryWarehouseStockMpOutVO")
@JsonIgnoreProperties(ignoreUnknown = true)
public class InventoryWarehouseStockMpOutVO {
    /**
     * 商家id
     */
    @ApiModelProperty(desc = "商家id", required = true)
    private Long merchantId;

    /**
     * 仓库id
     */
    @ApiModelProperty(desc = "仓库id", required = true)
    private Long warehouseId;

    /**
     * 商家商品id
     */
    @ApiModelProperty(desc = "商家商品id", required = true)
    private Long mpId;

    /**
     * 商品编码
     */
    @ApiModelProperty(desc = "商品编码", required = true)
    private String mpCode;

    /**
     * 商品名称
     */
    @ApiModelProperty(desc = "商品名称", required = true)
    private String chineseName;

    /**
     * 计量单位
     */
    @ApiModelProperty(desc = "计量单位", required = true)
    private String unitName;

    /**
     * These accessors come before the stockNum declaration below. Java resolves fields regardless
     * of their order in the class, so moving either one changes nothing.
     */
    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * 系统库存
     */
    @ApiModelProperty(desc = "系统库存", required = true)
    private BigDecimal stockNum;

    private static final long serialVersionUID = -7877493149054770534L;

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

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public String getMpCode() {
        return mpCode;
    }

    public void setMpCode(String mpCode) {
        this.mpCode = mpCode;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }
}
