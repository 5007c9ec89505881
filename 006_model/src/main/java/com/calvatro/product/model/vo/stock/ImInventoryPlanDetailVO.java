/*
 * Represents one product line of an inventory plan, pairing the count quantities with a snapshot
 * of the product's descriptive fields such as name, codes, attribute, unit and picture.
 * ImInventoryPlanVO holds a list of these as its items, so a plan and its lines travel together.
 * All accessors store and return values unchanged, and no field is validated or derived.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel("盘点计划明细表VO")
public class ImInventoryPlanDetailVO extends BaseVO {

    @ApiModelProperty("盘点单号")
    private String inventoryCode;

    /**
     * Merchant-level product id, kept alongside the separate productId field. The class does not
     * link or check the two.
     */
    @ApiModelProperty("商家商品ID")
    private Long merchantProductId;

    /**
     * Batch strategy id for this line. As a boxed Long, it stays null until set.
     */
    @ApiModelProperty("批次策略ID")
    private Long batchStrategyId;

    /**
     * Book quantity, held as BigDecimal so fractional units are kept exactly. Nothing in this
     * class fills it in.
     */
    @ApiModelProperty("库存数量")
    private BigDecimal stockNum;

    @ApiModelProperty("盘点库存数量")
    private BigDecimal inventoryStockNum;

    /**
     * Not computed from stockNum and inventoryStockNum in this class. Whoever builds the object
     * sets it, so it can disagree with those two values if set independently.
     */
    @ApiModelProperty("差异库存数量")
    private BigDecimal differStockNum;

    @ApiModelProperty("商品id")
    private Long productId;

    @ApiModelProperty("商品中文名称")
    private String productCname;

    @ApiModelProperty("商品编码")
    private String productCode;

    @ApiModelProperty("商品spu编码")
    private String productSpuCode;

    @ApiModelProperty("商品条码")
    private String productBarCode;

    @ApiModelProperty("商品货号")
    private String productArtNo;

    /**
     * Stored and returned as raw text. Unlike batchAttrs in ImInventoryPlanBatchVO, no getter
     * parses it as JSON.
     */
    @ApiModelProperty("商品属性")
    private String productAttribute;

    @ApiModelProperty("商品计量单位")
    private String productUnit;

    @ApiModelProperty("备注")
    private String remark;
    
    /**
     * Picture address kept as a plain string. The class does not check its format.
     */
    @ApiModelProperty("备注")
    private String pictureUrl;
    
    
    public void setInventoryCode(String inventoryCode) {
        this.inventoryCode = inventoryCode;
    }

    public String getInventoryCode() {
        return inventoryCode;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public Long getBatchStrategyId() {
        return batchStrategyId;
    }

    public void setBatchStrategyId(Long batchStrategyId) {
        this.batchStrategyId = batchStrategyId;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setInventoryStockNum(BigDecimal inventoryStockNum) {
        this.inventoryStockNum = inventoryStockNum;
    }

    public BigDecimal getInventoryStockNum() {
        return inventoryStockNum;
    }

    public void setDifferStockNum(BigDecimal differStockNum) {
        this.differStockNum = differStockNum;
    }

    public BigDecimal getDifferStockNum() {
        return differStockNum;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductCname(String productCname) {
        this.productCname = productCname;
    }

    public String getProductCname() {
        return productCname;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductSpuCode(String productSpuCode) {
        this.productSpuCode = productSpuCode;
    }

    public String getProductSpuCode() {
        return productSpuCode;
    }

    public void setProductBarCode(String productBarCode) {
        this.productBarCode = productBarCode;
    }

    public String getProductBarCode() {
        return productBarCode;
    }

    public void setProductArtNo(String productArtNo) {
        this.productArtNo = productArtNo;
    }

    public String getProductArtNo() {
        return productArtNo;
    }

    public void setProductAttribute(String productAttribute) {
        this.productAttribute = productAttribute;
    }

    public String getProductAttribute() {
        return productAttribute;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
}
