/*
 * Per-product row of a stock-count plan, keyed by count code and merchant product. It stores book,
 * counted and difference quantities together with product display data: name, codes, barcode,
 * article number, attributes, unit, picture and remark. Unlike the batch row, it carries a batch
 * strategy id and no batch number, and it declares no id insert policy of its own. Every method is
 * a plain accessor, so the difference is not computed here and the product text fields are held as
 * given, with no lookup.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.project.support.base.model.BasePO;

import java.math.BigDecimal;

public class ImInventoryPlanDetailPO extends BasePO {
   //盘点单号
   private String inventoryCode;
   //商家商品ID
   private Long merchantProductId;
   //批次策略id
   private Long batchStrategyId;
   //总库存数量
   private BigDecimal stockNum;
   //盘点总库存数量
   private BigDecimal inventoryStockNum;
   //差异库存数量
   private BigDecimal differStockNum;
   //产品id
   private Long productId;
   //产品名称
   private String productCname;
   //商品编码
   private String productCode;
   //商品SPU编码
   private String productSpuCode;
   //商品条形码
   private String productBarCode;
   //商品货号
   private String productArtNo;
   //商品属性集合
   private String productAttribute;
   //商品团购单位
   private String productUnit;
   //备注
    private String remark;

   /**
    * Picture address held as an unchecked string; empty or null values pass through.
    */
   private String pictureUrl;
   public void setInventoryCode(String inventoryCode){
        this.inventoryCode=inventoryCode;
    }
    public String getInventoryCode(){
        return this.inventoryCode;
    }
   public void setMerchantProductId(Long merchantProductId){
        this.merchantProductId=merchantProductId;
    }
    public Long getMerchantProductId(){
        return this.merchantProductId;
    }

    /**
     * The field has no default, so this returns null until a strategy id is set.
     */
    public Long getBatchStrategyId() {
        return batchStrategyId;
    }

    public void setBatchStrategyId(Long batchStrategyId) {
        this.batchStrategyId = batchStrategyId;
    }

    /**
     * BigDecimal keeps quantities exact, but the scale comes from the caller. For example, 5 and
     * 5.00 are unequal under equals and equal under compareTo, so comparisons between quantities
     * should use compareTo.
     */
    public void setStockNum(BigDecimal stockNum){
        this.stockNum=stockNum;
    }
    public BigDecimal getStockNum(){
        return this.stockNum;
    }
   public void setInventoryStockNum(BigDecimal inventoryStockNum){
        this.inventoryStockNum=inventoryStockNum;
    }
    public BigDecimal getInventoryStockNum(){
        return this.inventoryStockNum;
    }
   /**
    * Not recalculated when the book or counted quantity changes, so updating either one leaves
    * this value unchanged until it is set again.
    */
   public void setDifferStockNum(BigDecimal differStockNum){
        this.differStockNum=differStockNum;
    }
    public BigDecimal getDifferStockNum(){
        return this.differStockNum;
    }
   public void setProductId(Long productId){
        this.productId=productId;
    }
    public Long getProductId(){
        return this.productId;
    }
   public void setProductCname(String productCname){
        this.productCname=productCname;
    }
    public String getProductCname(){
        return this.productCname;
    }
   public void setProductCode(String productCode){
        this.productCode=productCode;
    }
    public String getProductCode(){
        return this.productCode;
    }
   public void setProductSpuCode(String productSpuCode){
        this.productSpuCode=productSpuCode;
    }
    public String getProductSpuCode(){
        return this.productSpuCode;
    }
   public void setProductBarCode(String productBarCode){
        this.productBarCode=productBarCode;
    }
    public String getProductBarCode(){
        return this.productBarCode;
    }
   public void setProductArtNo(String productArtNo){
        this.productArtNo=productArtNo;
    }
    public String getProductArtNo(){
        return this.productArtNo;
    }
   /**
    * The whole attribute set is one string, and any parsing of it is left to the reader.
    */
   public void setProductAttribute(String productAttribute){
        this.productAttribute=productAttribute;
    }
    public String getProductAttribute(){
        return this.productAttribute;
    }
   public void setProductUnit(String productUnit){
        this.productUnit=productUnit;
    }
    public String getProductUnit(){
        return this.productUnit;
    }
   public void setRemark(String remark){
        this.remark=remark;
    }
    public String getRemark(){
        return this.remark;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
