/*
 * Carries one batch-level stock row for API responses: a link to its stock record, three stock
 * quantities, batch details, and the names and codes of the product, warehouse and merchant. Every
 * field is a plain private value with a matching getter and setter. There are no checks, defaults
 * or derived values, so whatever a caller sets is returned unchanged. The Swagger annotations only
 * supply the model name and field descriptions shown in generated API docs.
 */
package com.calvatro.product.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The ApiModel text is the name the generated API docs give this model; nothing in the class reads
 * it.
 */
@ApiModel("im_batch_warehouse_real_stockVO")
public class ImBatchWarehouseRealStockVO extends BaseVO {
    /**
     * Id of the stock record this batch row belongs to; the class never loads or validates it.
     */
    @ApiModelProperty("对应的库存数据id")
    private Long warehouseRealStockId;

    /**
     * The total, frozen and available quantities are stored independently. The class does not
     * compute available from the other two or keep them consistent, so callers must fill all
     * three.
     */
    @ApiModelProperty("总库存数量")
    private BigDecimal realStockNum;

    @ApiModelProperty("冻结库存数量")
    private BigDecimal freezeStockNum;

    @ApiModelProperty("可用库存数量")
    private BigDecimal availableStockNum;

    /**
     * Kept as a mutable java.util.Date that the setter stores and the getter returns as the same
     * object, so a change made through either reference shows up here.
     */
    @ApiModelProperty("到期日")
    private Date dueTime;

    /**
     * Raw batch attributes. batchAttrsStr below is a separate display string that is not built
     * from this value here, so callers must set both.
     */
    @ApiModelProperty("批次属性")
    private String batchAttrs;

    @ApiModelProperty("批次号")
    private String batchNo;

    @ApiModelProperty("商品名称")
    private String mpName;

    @ApiModelProperty("仓库名称")
    private String warehouseName;

    @ApiModelProperty("商家名称")
    private String merchantName;

    @ApiModelProperty("条码")
    private String barCode;

    @ApiModelProperty("spu编码")
    private String spuCode;

    @ApiModelProperty("货号")
    private String artNo;

    @ApiModelProperty("单位名称")
    private String calculationUnitName;

    /**
     * The ids merchantProductId, warehouseId and merchantId sit beside the matching name and code
     * strings, and nothing ties an id to its name, so a caller filling one must fill the other.
     */
    @ApiModelProperty("商家商品ID")
    private Long merchantProductId;

    @ApiModelProperty("仓库ID")
    private Long warehouseId;

    @ApiModelProperty("商家ID")
    private Long merchantId;

    @ApiModelProperty("商品编码")
    private String mpCode;

    @ApiModelProperty("仓库编码")
    private String warehouseCode;

    @ApiModelProperty("批次属性展示字段")
    private String batchAttrsStr;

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


    public void setWarehouseRealStockId(Long warehouseRealStockId){
        this.warehouseRealStockId = warehouseRealStockId;
    }

    public Long getWarehouseRealStockId() {
        return warehouseRealStockId;
    }

    /**
     * BigDecimal keeps its scale, so 5 and 5.00 are unequal under equals but equal under
     * compareTo; keep that in mind when comparing these quantities.
     */
    public void setRealStockNum(BigDecimal realStockNum){
        this.realStockNum = realStockNum;
    }

    public BigDecimal getRealStockNum() {
        return realStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum){
        this.freezeStockNum = freezeStockNum;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setAvailableStockNum(BigDecimal availableStockNum){
        this.availableStockNum = availableStockNum;
    }

    public BigDecimal getAvailableStockNum() {
        return availableStockNum;
    }

    public void setDueTime(Date dueTime){
        this.dueTime = dueTime;
    }

    public Date getDueTime() {
        return dueTime;
    }

    public void setBatchAttrs(String batchAttrs){
        this.batchAttrs = batchAttrs;
    }

    public String getBatchAttrs() {
        return batchAttrs;
    }

    public void setBatchNo(String batchNo){
        this.batchNo = batchNo;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setMpName(String mpName){
        this.mpName = mpName;
    }

    public String getMpName() {
        return mpName;
    }

    public void setWarehouseName(String warehouseName){
        this.warehouseName = warehouseName;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setMerchantName(String merchantName){
        this.merchantName = merchantName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setBarCode(String barCode){
        this.barCode = barCode;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setSpuCode(String spuCode){
        this.spuCode = spuCode;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public void setArtNo(String artNo){
        this.artNo = artNo;
    }

    public String getArtNo() {
        return artNo;
    }

    public void setCalculationUnitName(String calculationUnitName){
        this.calculationUnitName = calculationUnitName;
    }

    public String getCalculationUnitName() {
        return calculationUnitName;
    }

    public void setMerchantProductId(Long merchantProductId){
        this.merchantProductId = merchantProductId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setWarehouseId(Long warehouseId){
        this.warehouseId = warehouseId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setMerchantId(Long merchantId){
        this.merchantId = merchantId;
    }

    public Long getMerchantId() {
        return merchantId;
    }
}
