/*
 * Carries one batch-level stock record for a warehouse as a plain mutable bean: each private field
 * has a getter and setter that store or return the value unchanged, with no derived values or
 * logic linking fields. The Bean Validation annotations take effect only when a validator runs
 * over an instance. The Swagger annotations only describe the fields in generated API
 * documentation and enforce nothing. The id accessors override methods of the implemented
 * interfaces, so code typed against those interfaces reads and writes the same id field.
 */
package com.calvatro.product.model.dto;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * <p>
 *  实时批次仓库库存信息表 DTO对象
 * </p>
 */

@ApiModel(value = "im_batch_warehouse_real_stockDTO")
public class ImBatchWarehouseRealStockDTO implements IEntity, IBaseId<Long> {

    @ApiModelProperty("")
    private Long id;

    /**
     * Validation fails when this link is null, and because it is a Long an unset value stays null
     * rather than defaulting to zero.
     */
    @NotNull
    @ApiModelProperty(value = "对应的库存数据id",notes = "最大长度：19")
    private Long warehouseRealStockId;

    /**
     * Each of the three quantities is stored on its own, and nothing in this class derives the
     * available amount from the total and frozen ones, so whoever fills the object must set each
     * one.
     */
    @ApiModelProperty(value = "总库存数量",notes = "最大长度：12")
    private BigDecimal realStockNum;

    @ApiModelProperty(value = "冻结库存数量",notes = "最大长度：12")
    private BigDecimal freezeStockNum;

    @ApiModelProperty(value = "可用库存数量",notes = "最大长度：12")
    private BigDecimal availableStockNum;

    /**
     * The setter keeps the caller's Date object itself rather than a copy, so changing that Date
     * afterwards changes what getDueTime returns.
     */
    @ApiModelProperty(value = "到期日",notes = "最大长度：26")
    private Date dueTime;

    @Size(min = 0,max = 1073741824, message = "批次属性输入不正确")
    @ApiModelProperty(value = "批次属性",notes = "最大长度：1073741824")
    private String batchAttrs;

    @NotNull
    @Size(min = 1,max = 20, message = "批次号输入不正确")
    @ApiModelProperty(value = "批次号",notes = "最大长度：20")
    private String batchNo;

    @Size(min = 0,max = 50, message = "商品名称输入不正确")
    @ApiModelProperty(value = "商品名称",notes = "最大长度：100")
    private String mpName;

    @Size(min = 0,max = 50, message = "仓库名称输入不正确")
    @ApiModelProperty(value = "仓库名称",notes = "最大长度：100")
    private String warehouseName;

    @Size(min = 0,max = 50, message = "商家名称输入不正确")
    @ApiModelProperty(value = "商家名称",notes = "最大长度：100")
    private String merchantName;

    @Size(min = 0,max = 50, message = "条码输入不正确")
    @ApiModelProperty(value = "条码",notes = "最大长度：50")
    private String barCode;

    @Size(min = 0,max = 50, message = "spu编码输入不正确")
    @ApiModelProperty(value = "spu编码",notes = "最大长度：50")
    private String spuCode;

    @Size(min = 0,max = 50, message = "货号输入不正确")
    @ApiModelProperty(value = "货号",notes = "最大长度：50")
    private String artNo;

    @Size(min = 0,max = 50, message = "单位名称输入不正确")
    @ApiModelProperty(value = "单位名称",notes = "最大长度：100")
    private String calculationUnitName;

    /**
     * The three ids below carry no constraints, so any Long, or null, passes validation.
     */
    @ApiModelProperty(value = "商家商品ID",notes = "最大长度：19")
    private Long merchantProductId;

    @ApiModelProperty(value = "仓库ID",notes = "最大长度：19")
    private Long warehouseId;

    @ApiModelProperty(value = "商家ID",notes = "最大长度：19")
    private Long merchantId;

    private int row;

    @ApiModelProperty(value = "商品编码")
    private String mpCode;

    @ApiModelProperty(value = "仓库编码")
    private String warehouseCode;

    /**
     * Returns the stored value directly; like every getter in this class it yields null until the
     * matching setter has been called.
     */
    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getMpCode() {
        return mpCode;
    }

    public void setMpCode(String mpCode) {
        this.mpCode = mpCode;
    }

    /**
     * Overrides an interface accessor; id has no validation annotation, so a record can pass
     * validation before an id is assigned.
     */
    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getId() {
        return this.id;
    }

    public void setWarehouseRealStockId(Long warehouseRealStockId) {
        this.warehouseRealStockId = warehouseRealStockId;
    }

    public Long getWarehouseRealStockId() {
        return this.warehouseRealStockId;
    }

    /**
     * No sign or scale check is made, so negative or fractional quantities are stored exactly as
     * given.
     */
    public void setRealStockNum(BigDecimal realStockNum) {
        this.realStockNum = realStockNum;
    }

    public BigDecimal getRealStockNum() {
        return this.realStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public BigDecimal getFreezeStockNum() {
        return this.freezeStockNum;
    }

    public void setAvailableStockNum(BigDecimal availableStockNum) {
        this.availableStockNum = availableStockNum;
    }

    public BigDecimal getAvailableStockNum() {
        return this.availableStockNum;
    }

    public void setDueTime(Date dueTime) {
        this.dueTime = dueTime;
    }

    public Date getDueTime() {
        return this.dueTime;
    }

    public void setBatchAttrs(String batchAttrs) {
        this.batchAttrs = batchAttrs;
    }

    public String getBatchAttrs() {
        return this.batchAttrs;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getBatchNo() {
        return this.batchNo;
    }

    public void setMpName(String mpName) {
        this.mpName = mpName;
    }

    public String getMpName() {
        return this.mpName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseName() {
        return this.warehouseName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantName() {
        return this.merchantName;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getBarCode() {
        return this.barCode;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public String getSpuCode() {
        return this.spuCode;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public String getArtNo() {
        return this.artNo;
    }

    public void setCalculationUnitName(String calculationUnitName) {
        this.calculationUnitName = calculationUnitName;
    }

    public String getCalculationUnitName() {
        return this.calculationUnitName;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getMerchantProductId() {
        return this.merchantProductId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Long getWarehouseId() {
        return this.warehouseId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantId() {
        return this.merchantId;
    }
}
