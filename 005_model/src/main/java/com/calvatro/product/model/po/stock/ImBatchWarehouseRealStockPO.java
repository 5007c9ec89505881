/*
 * Holds one batch row of warehouse stock: the real, frozen and available quantities, the batch
 * number, attributes and due time, plus ids, names and codes for the product, warehouse and
 * merchant. Every accessor only reads or writes its own field, with no checks, defaults or derived
 * values, so the three quantities agree only if whoever fills the object sets them that way.
 * Unlike the other stock POs here, it extends the BasePO from the project support package.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.project.support.base.model.BasePO;

import java.math.BigDecimal;
import java.util.Date;

public class ImBatchWarehouseRealStockPO extends BasePO {
    /**仓库实物库存ID*/
    private Long warehouseRealStockId;
    /**实物库存*/
    private BigDecimal realStockNum;
    /**冻结库存*/
    private BigDecimal freezeStockNum;
    /**可用库存*/
    private BigDecimal availableStockNum;
    /**保质期*/
    private Date dueTime;
    /**批次 具体批次值*/
    private String batchAttrs;
    /**批次编号*/
    private String batchNo;
    /**
     * The names and codes below are kept next to the ids, and nothing in the class checks that a
     * name matches its id or code.
     */
    private String mpName;
    private String warehouseName;
    private String merchantName;
    private String barCode;
    /**商家商品信息*/
    private String spuCode;
    private String artNo;
    private String calculationUnitName;
    /**商家商品ID*/
    private Long merchantProductId;
    private Long warehouseId;
    private Long merchantId;
    private String mpCode;
    private String warehouseCode;

    public void setWarehouseRealStockId(Long warehouseRealStockId){
        this.warehouseRealStockId = warehouseRealStockId;
    }

    public Long getWarehouseRealStockId(){
        return this.warehouseRealStockId;
    }

    /**
     * Takes the value as given, null included, and leaves availableStockNum untouched, so changing
     * real stock needs a matching setAvailableStockNum call to keep the figures consistent.
     */
    public void setRealStockNum(BigDecimal realStockNum){
        this.realStockNum = realStockNum;
    }

    public BigDecimal getRealStockNum(){
        return this.realStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum){
        this.freezeStockNum = freezeStockNum;
    }

    public BigDecimal getFreezeStockNum(){
        return this.freezeStockNum;
    }

    public void setAvailableStockNum(BigDecimal availableStockNum){
        this.availableStockNum = availableStockNum;
    }

    public BigDecimal getAvailableStockNum(){
        return this.availableStockNum;
    }

    /**
     * Keeps the caller's Date object rather than a copy, so later changes to that Date also change
     * this record; getDueTime hands out the same object.
     */
    public void setDueTime(Date dueTime){
        this.dueTime = dueTime;
    }

    public Date getDueTime(){
        return this.dueTime;
    }

    public void setBatchAttrs(String batchAttrs){
        this.batchAttrs = batchAttrs;
    }

    public String getBatchAttrs(){
        return this.batchAttrs;
    }

    public void setBatchNo(String batchNo){
        this.batchNo = batchNo;
    }

    public String getBatchNo(){
        return this.batchNo;
    }

    public void setMpName(String mpName){
        this.mpName = mpName;
    }

    public String getMpName(){
        return this.mpName;
    }

    public void setWarehouseName(String warehouseName){
        this.warehouseName = warehouseName;
    }

    public String getWarehouseName(){
        return this.warehouseName;
    }

    public void setMerchantName(String merchantName){
        this.merchantName = merchantName;
    }

    public String getMerchantName(){
        return this.merchantName;
    }

    public void setBarCode(String barCode){
        this.barCode = barCode;
    }

    public String getBarCode(){
        return this.barCode;
    }

    public void setSpuCode(String spuCode){
        this.spuCode = spuCode;
    }

    public String getSpuCode(){
        return this.spuCode;
    }
    public void setArtNo(String artNo){
        this.artNo = artNo;
    }

    public String getArtNo(){
        return this.artNo;
    }
    public void setCalculationUnitName(String calculationUnitName){
        this.calculationUnitName = calculationUnitName;
    }

    public String getCalculationUnitName(){
        return this.calculationUnitName;
    }
    public void setMerchantProductId(Long merchantProductId){
        this.merchantProductId = merchantProductId;
    }

    public Long getMerchantProductId(){
        return this.merchantProductId;
    }

    public void setWarehouseId(Long warehouseId){
        this.warehouseId = warehouseId;
    }

    public Long getWarehouseId(){
        return this.warehouseId;
    }

    public void setMerchantId(Long merchantId){
        this.merchantId = merchantId;
    }

    public Long getMerchantId(){
        return this.merchantId;
    }


    public String getMpCode() {
        return mpCode;
    }

    public void setMpCode(String mpCode) {
        this.mpCode = mpCode;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }
}
