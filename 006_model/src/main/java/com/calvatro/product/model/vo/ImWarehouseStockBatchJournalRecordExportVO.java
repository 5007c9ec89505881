/*
 * Row shape for exporting one batch-level entry of a warehouse stock journal. Each row records
 * which real-stock account and journal record the entry belongs to, along with the batch, the
 * product and its codes, and the bill behind the movement. It also holds the quantity moved, the
 * stock before and after, and the source and target warehouse and merchant details. The class
 * extends BaseVO, and its Swagger annotations label each property for generated API docs. It has
 * only getters and setters, so every value, including the before and after counts, is exported
 * exactly as the caller set it.
 */
package com.calvatro.product.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * The ApiModel name is a table-style identifier rather than the class name, and generated
 * documentation shows that name for this model.
 */
@ApiModel("im_warehouse_stock_batch_journal_recordVO")
public class ImWarehouseStockBatchJournalRecordExportVO extends BaseVO{

    @ApiModelProperty("实际仓库库存账户表ID")
    private Long imWarehouseRealStockId;

    @ApiModelProperty("实际仓库库存流水表ID")
    private Long imWarehouseStockJournalRecordId;

    @ApiModelProperty("批次属性")
    private String batchAttrs;

    @ApiModelProperty("批次号")
    private String batchNo;

    @ApiModelProperty("商家商品ID")
    private Long merchantProductId;

    @ApiModelProperty("商品编码")
    private String mpCode;

    @ApiModelProperty("商品名称")
    private String mpName;

    @ApiModelProperty("货号")
    private String artNo;

    @ApiModelProperty("SPU编码")
    private String spuCode;

    @ApiModelProperty("条码")
    private String barCode;

    @ApiModelProperty("单位名称")
    private String calculationUnitName;

    @ApiModelProperty("库存流水处理方向：1、冻结2、解冻、3、扣减、4、加库、5、减库")
    private Integer processType;

    @ApiModelProperty("事务类型编码")
    private String billType;

    @ApiModelProperty("单据编码")
    private String billCode;

    @ApiModelProperty("子单据编码")
    private String subBillCode;

    @ApiModelProperty("操作库存数量")
    private BigDecimal stockNum;

    @ApiModelProperty("库存来源仓库ID")
    private Long sourceWarehouseId;

    @ApiModelProperty("源仓库名称")
    private String sourceWarehouseName;

    @ApiModelProperty("源仓库编码")
    private String sourceWarehouseCode;

    @ApiModelProperty("幂等唯一标示")
    private String messageId;

    @ApiModelProperty("操作前库存")
    private BigDecimal beforeNum;

    @ApiModelProperty("仓库ID")
    private Long warehouseId;

    @ApiModelProperty("仓库名称")
    private String warehouseName;

    @ApiModelProperty("仓库编码")
    private String warehouseCode;

    @ApiModelProperty("商家ID")
    private Long merchantId;

    @ApiModelProperty("仓库名称")
    private String merchantName;

    @ApiModelProperty("产品id")
    private Long productId;

    @ApiModelProperty("操作后库存")
    private BigDecimal afterNum;

    @ApiModelProperty("批次属性展示字段")
    private String batchAttrsStr;



    /**
     * batchAttrsStr is a display string kept beside the raw batchAttrs. Setting one leaves the
     * other untouched, so an exporter that shows both columns must fill both.
     */
    public String getBatchAttrsStr() {
        return batchAttrsStr;
    }

    public void setBatchAttrsStr(String batchAttrsStr) {
        this.batchAttrsStr = batchAttrsStr;
    }


    /**
     * afterNum is not derived from other fields. With a beforeNum of 100, a stockNum of 20 and a
     * processType of 5, this still returns whatever was set, so a caller that wants 80 here must
     * set 80.
     */
    public BigDecimal getAfterNum() {
        return afterNum;
    }

    public void setAfterNum(BigDecimal afterNum) {
        this.afterNum = afterNum;
    }

    public void setImWarehouseRealStockId(Long imWarehouseRealStockId){
        this.imWarehouseRealStockId=imWarehouseRealStockId;
    }

    public Long getImWarehouseRealStockId(){
        return imWarehouseRealStockId;
    }

    public void setImWarehouseStockJournalRecordId(Long imWarehouseStockJournalRecordId){
        this.imWarehouseStockJournalRecordId=imWarehouseStockJournalRecordId;
    }

    public Long getImWarehouseStockJournalRecordId(){
        return imWarehouseStockJournalRecordId;
    }

    public void setBatchAttrs(String batchAttrs){
        this.batchAttrs=batchAttrs;
    }

    public String getBatchAttrs(){
        return batchAttrs;
    }

    public void setBatchNo(String batchNo){
        this.batchNo=batchNo;
    }

    public String getBatchNo(){
        return batchNo;
    }

    public void setMerchantProductId(Long merchantProductId){
        this.merchantProductId=merchantProductId;
    }

    public Long getMerchantProductId(){
        return merchantProductId;
    }

    public void setMpCode(String mpCode){
        this.mpCode=mpCode;
    }

    public String getMpCode(){
        return mpCode;
    }

    public void setMpName(String mpName){
        this.mpName=mpName;
    }

    public String getMpName(){
        return mpName;
    }

    public void setArtNo(String artNo){
        this.artNo=artNo;
    }

    public String getArtNo(){
        return artNo;
    }

    public void setSpuCode(String spuCode){
        this.spuCode=spuCode;
    }

    public String getSpuCode(){
        return spuCode;
    }

    public void setBarCode(String barCode){
        this.barCode=barCode;
    }

    public String getBarCode(){
        return barCode;
    }

    public void setCalculationUnitName(String calculationUnitName){
        this.calculationUnitName=calculationUnitName;
    }

    public String getCalculationUnitName(){
        return calculationUnitName;
    }

    /**
     * processType is meant to hold one of the codes listed on the field, 1 to 5 for freeze,
     * unfreeze, deduct, add and reduce, but the setter accepts any Integer, including null or a
     * value outside that range.
     */
    public void setProcessType(Integer processType){
        this.processType=processType;
    }

    public Integer getProcessType(){
        return processType;
    }

    public void setBillType(String billType){
        this.billType=billType;
    }

    public String getBillType(){
        return billType;
    }

    public void setBillCode(String billCode){
        this.billCode=billCode;
    }

    public String getBillCode(){
        return billCode;
    }

    public void setSubBillCode(String subBillCode){
        this.subBillCode=subBillCode;
    }

    public String getSubBillCode(){
        return subBillCode;
    }

    /**
     * Nothing here fixes the sign of stockNum; the direction of the movement is labelled
     * separately by processType.
     */
    public void setStockNum(BigDecimal stockNum){
        this.stockNum=stockNum;
    }

    public BigDecimal getStockNum(){
        return stockNum;
    }

    /**
     * The source warehouse id, name and code are three independent fields, and setting the id does
     * not look up or change the name or code.
     */
    public void setSourceWarehouseId(Long sourceWarehouseId){
        this.sourceWarehouseId=sourceWarehouseId;
    }

    public Long getSourceWarehouseId(){
        return sourceWarehouseId;
    }

    public void setSourceWarehouseName(String sourceWarehouseName){
        this.sourceWarehouseName=sourceWarehouseName;
    }

    public String getSourceWarehouseName(){
        return sourceWarehouseName;
    }

    public void setSourceWarehouseCode(String sourceWarehouseCode){
        this.sourceWarehouseCode=sourceWarehouseCode;
    }

    public String getSourceWarehouseCode(){
        return sourceWarehouseCode;
    }

    /**
     * messageId is labelled as the idempotency key, but this class only carries it and does not
     * check it for uniqueness.
     */
    public void setMessageId(String messageId){
        this.messageId=messageId;
    }

    public String getMessageId(){
        return messageId;
    }

    public void setBeforeNum(BigDecimal beforeNum){
        this.beforeNum=beforeNum;
    }

    public BigDecimal getBeforeNum(){
        return beforeNum;
    }

    public void setWarehouseId(Long warehouseId){
        this.warehouseId=warehouseId;
    }

    public Long getWarehouseId(){
        return warehouseId;
    }

    public void setWarehouseName(String warehouseName){
        this.warehouseName=warehouseName;
    }

    public String getWarehouseName(){
        return warehouseName;
    }

    public void setWarehouseCode(String warehouseCode){
        this.warehouseCode=warehouseCode;
    }

    public String getWarehouseCode(){
        return warehouseCode;
    }

    /**
     * The merchant id and merchantName sit side by side with no link enforced between them, so
     * each needs its own setter call.
     */
    public void setMerchantId(Long merchantId){
        this.merchantId=merchantId;
    }

    public Long getMerchantId(){
        return merchantId;
    }

    public void setMerchantName(String merchantName){
        this.merchantName=merchantName;
    }

    public String getMerchantName(){
        return merchantName;
    }

    public void setProductId(Long productId){
        this.productId=productId;
    }

    public Long getProductId(){
        return productId;
    }

}
