/*
 * Holds one product line of a stock-count plan as a mutable bean: its plan code, merchant product
 * id, optional batch strategy, three stock quantities, descriptive product text and a nested list
 * of batch entries. No method computes anything; each getter returns its field and each setter
 * overwrites it, so every value is exactly what the caller last stored. The Bean Validation
 * annotations only take effect when a validator is run over an instance, and the Swagger
 * annotations only shape the generated API description.
 */
package com.calvatro.product.model.dto.stock;

import com.calvatro.db.annotation.Transient;
import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * The type argument of IBaseId is Long, matching the type of the id field that getId and setId
 * expose.
 */
@ApiModel("盘点计划明细表DTO")
public class ImInventoryPlanDetailDTO implements IEntity, IBaseId<Long> {

    /**
     * No constraint is declared on the id, so null passes validation.
     */
    @ApiModelProperty
    private java.lang.Long id;

    /**
     * This is the only field that both NotNull and Size must pass: Size treats null as valid, so
     * NotNull is what rejects a missing code, min 1 rejects an empty string, and max 50 rejects,
     * for example, a 51-character code.
     */
    @NotNull
    @Size(min = 1, max = 50, message = "盘点单号输入不正确")
    @ApiModelProperty(value = "盘点单号", notes = "最大长度：50")
    private java.lang.String inventoryCode;

    /**
     * NotNull rejects a missing id; there is no range check, so zero or negative values pass.
     */
    @NotNull
    @ApiModelProperty(value = "商家商品ID", notes = "最大长度：19")
    private java.lang.Long merchantProductId;

    /**
     * No constraint is declared, so a line may carry a null batch strategy id.
     */
    @ApiModelProperty("批次策略ID")
    private java.lang.Long batchStrategyId;

    /**
     * None of the three BigDecimal quantities has a validation annotation, and the length note
     * appears only in the API description. differStockNum is stored as given rather than derived
     * from stockNum and inventoryStockNum, so whoever fills the line must set all three.
     */
    @ApiModelProperty(value = "库存数量", notes = "最大长度：12")
    private java.math.BigDecimal stockNum;

    @ApiModelProperty(value = "盘点库存数量", notes = "最大长度：12")
    private java.math.BigDecimal inventoryStockNum;

    @ApiModelProperty(value = "差异库存数量", notes = "最大长度：12")
    private java.math.BigDecimal differStockNum;

    @ApiModelProperty(value = "商品id", notes = "最大长度：19")
    private java.lang.Long productId;

    /**
     * For this and the other text fields below, min 0 admits both null and the empty string; only
     * text longer than max fails, such as a 101-character name.
     */
    @Size(min = 0, max = 100, message = "商品中文名称输入不正确")
    @ApiModelProperty(value = "商品中文名称", notes = "最大长度：100")
    private java.lang.String productCname;

    @Size(min = 0, max = 50, message = "商品编码输入不正确")
    @ApiModelProperty(value = "商品编码", notes = "最大长度：50")
    private java.lang.String productCode;

    @Size(min = 0, max = 50, message = "商品spu编码输入不正确")
    @ApiModelProperty(value = "商品spu编码", notes = "最大长度：50")
    private java.lang.String productSpuCode;

    @Size(min = 0, max = 50, message = "商品条码输入不正确")
    @ApiModelProperty(value = "商品条码", notes = "最大长度：50")
    private java.lang.String productBarCode;

    @Size(min = 0, max = 50, message = "商品货号输入不正确")
    @ApiModelProperty(value = "商品货号", notes = "最大长度：50")
    private java.lang.String productArtNo;

    @Size(min = 0, max = 500, message = "商品属性输入不正确")
    @ApiModelProperty(value = "商品属性", notes = "最大长度：500")
    private java.lang.String productAttribute;

    @Size(min = 0, max = 10, message = "商品计量单位输入不正确")
    @ApiModelProperty(value = "商品计量单位", notes = "最大长度：10")
    private java.lang.String productUnit;

    @Size(min = 0, max = 200, message = "备注输入不正确")
    @ApiModelProperty(value = "备注", notes = "最大长度：200")
    private java.lang.String remark;

    /**
     * Only the length, up to 255, is checked; nothing here checks that the text is a well-formed
     * URL.
     */
    @Size(min = 0, max = 255, message = "商品图片url不正确")
    @ApiModelProperty(value = "商品图片url", notes = "最大长度：255")
    private java.lang.String pictureUrl;

    /**
     * Unlike every other field here, this one carries the Transient marker from the project's db
     * annotations. It also has package-private access, so code in the same package can read or
     * replace it without the accessors.
     */
    @Transient
    List<ImInventoryPlanBatchDTO> mpBatchVOS;

    public void setId(java.lang.Long id) {
        this.id = id;
    }

    public java.lang.Long getId() {
        return this.id;
    }

    public void setInventoryCode(java.lang.String inventoryCode) {
        this.inventoryCode = inventoryCode;
    }

    public java.lang.String getInventoryCode() {
        return this.inventoryCode;
    }

    public void setMerchantProductId(java.lang.Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public java.lang.Long getMerchantProductId() {
        return this.merchantProductId;
    }

    public java.lang.Long getBatchStrategyId() {
        return batchStrategyId;
    }

    public void setBatchStrategyId(java.lang.Long batchStrategyId) {
        this.batchStrategyId = batchStrategyId;
    }

    public void setStockNum(java.math.BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public java.math.BigDecimal getStockNum() {
        return this.stockNum;
    }

    public void setInventoryStockNum(java.math.BigDecimal inventoryStockNum) {
        this.inventoryStockNum = inventoryStockNum;
    }

    public java.math.BigDecimal getInventoryStockNum() {
        return this.inventoryStockNum;
    }

    public void setDifferStockNum(java.math.BigDecimal differStockNum) {
        this.differStockNum = differStockNum;
    }

    public java.math.BigDecimal getDifferStockNum() {
        return this.differStockNum;
    }

    public void setProductId(java.lang.Long productId) {
        this.productId = productId;
    }

    public java.lang.Long getProductId() {
        return this.productId;
    }

    public void setProductCname(java.lang.String productCname) {
        this.productCname = productCname;
    }

    public java.lang.String getProductCname() {
        return this.productCname;
    }

    public void setProductCode(java.lang.String productCode) {
        this.productCode = productCode;
    }

    public java.lang.String getProductCode() {
        return this.productCode;
    }

    public void setProductSpuCode(java.lang.String productSpuCode) {
        this.productSpuCode = productSpuCode;
    }

    public java.lang.String getProductSpuCode() {
        return this.productSpuCode;
    }

    public void setProductBarCode(java.lang.String productBarCode) {
        this.productBarCode = productBarCode;
    }

    public java.lang.String getProductBarCode() {
        return this.productBarCode;
    }

    public void setProductArtNo(java.lang.String productArtNo) {
        this.productArtNo = productArtNo;
    }

    public java.lang.String getProductArtNo() {
        return this.productArtNo;
    }

    public void setProductAttribute(java.lang.String productAttribute) {
        this.productAttribute = productAttribute;
    }

    public java.lang.String getProductAttribute() {
        return this.productAttribute;
    }

    public void setProductUnit(java.lang.String productUnit) {
        this.productUnit = productUnit;
    }

    public java.lang.String getProductUnit() {
        return this.productUnit;
    }

    public void setRemark(java.lang.String remark) {
        this.remark = remark;
    }

    public java.lang.String getRemark() {
        return this.remark;
    }

    public java.lang.String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(java.lang.String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this DTO's batches; the result is null unless a list has been set.
     */
    public List<ImInventoryPlanBatchDTO> getMpBatchVOS() {
        return mpBatchVOS;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through this DTO.
     */
    public void setMpBatchVOS(List<ImInventoryPlanBatchDTO> mpBatchVOS) {
        this.mpBatchVOS = mpBatchVOS;
    }
}
