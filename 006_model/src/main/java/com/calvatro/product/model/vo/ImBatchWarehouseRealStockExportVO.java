/*
 * Describes one row of batch-level warehouse stock for export. Each row holds three stock
 * quantities, a batch number, batch attributes and a due time, along with ids, codes and names for
 * the product, warehouse and merchant. It extends BaseVO and only stores values. Names and codes
 * sit next to the ids they belong to, but nothing here checks that they match.
 */
package com.calvatro.product.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

@ApiModel(value = "im_batch_warehouse_real_stockVO")
public class ImBatchWarehouseRealStockExportVO extends BaseVO {

    /**
     * Links the row to a stock record by id. The quantities below are stored on this object, not
     * looked up through this id.
     */
    @ApiModelProperty(value = "对应的库存数据id")
    private Long warehouseRealStockId;

    /**
     * The total, frozen and available quantities are each set on their own. This class does not
     * compute available stock from the other two, so any relation between them must be kept by
     * whoever fills the row.
     */
    @ApiModelProperty(value = "总库存数量")
    private BigDecimal realStockNum;

    /**
     * BigDecimal equality includes scale, so 5.0 and 5.00 are unequal under equals but equal under
     * compareTo. Use compareTo when comparing these quantities.
     */
    @ApiModelProperty(value = "冻结库存数量")
    private BigDecimal freezeStockNum;

    @ApiModelProperty(value = "可用库存数量")
    private BigDecimal availableStockNum;

    /**
     * No JsonFormat is set on this field, unlike the request dates, so how this Date is written
     * depends on the serializer's default settings.
     */
    @ApiModelProperty(value = "到期日")
    private Date dueTime;

    /**
     * batchAttrs holds the raw attribute string and batchAttrsStr holds the display form. This
     * class does not derive one from the other.
     */
    @ApiModelProperty(value = "批次属性")
    private String batchAttrs;

    @ApiModelProperty(value = "批次号")
    private String batchNo;

    @ApiModelProperty(value = "商品名称")
    private String mpName;

    @ApiModelProperty(value = "仓库名称")
    private String warehouseName;

    @ApiModelProperty(value = "商家名称")
    private String merchantName;

    @ApiModelProperty(value = "条码")
    private String barCode;

    @ApiModelProperty(value = "spu编码")
    private String spuCode;

    @ApiModelProperty(value = "货号")
    private String artNo;

    /**
     * Only the unit's name is carried, not its id, so this field alone cannot join the row back to
     * a unit record.
     */
    @ApiModelProperty(value = "单位名称")
    private String calculationUnitName;

    /**
     * merchantProductId, warehouseId and merchantId are boxed Longs, so a row can be built with
     * names and codes filled in but with null ids.
     */
    @ApiModelProperty(value = "商家商品ID")
    private Long merchantProductId;

    @ApiModelProperty(value = "仓库ID")
    private Long warehouseId;

    @ApiModelProperty(value = "商家ID")
    private Long merchantId;

    @ApiModelProperty(value = "商品编码")
    private String mpCode;

    @ApiModelProperty(value = "仓库编码")
    private String warehouseCode;

    @ApiModelProperty(value = "批次属性展示字段")
    private String batchAttrsStr;

    /**
     * This is the display text for batchAttrs and is set separately, so changing batchAttrs does
     * not refresh it.
     */
    public String getBatchAttrsStr() {
        return batchAttrsStr;
    }

    public void setBatchAttrsStr(String batchAttrsStr) {
        this.batchAttrsStr = batchAttrsStr;
    }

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

    public void setWarehouseRealStockId(Long warehouseRealStockId) {
        this.warehouseRealStockId = warehouseRealStockId;
    }

    public Long getWarehouseRealStockId() {
        return this.warehouseRealStockId;
    }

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
