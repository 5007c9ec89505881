/*
 * Per-batch row of a stock-count plan: batch number and attributes, the owning count code, the
 * merchant product, and the book, counted and difference quantities. The BeforePolicy annotation
 * names SeqIdInsertPolicy as the id insert policy for this type. The three quantities are
 * independent fields, and differStockNum is never derived from the other two. A row with book
 * stock 10 and counted stock 8 therefore keeps whatever difference the caller set, or null if none
 * was set.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.project.support.base.model.BasePO;
import com.calvatro.project.support.base.model.BeforePolicy;
import com.calvatro.project.support.db.SeqIdInsertPolicy;

import java.math.BigDecimal;

@BeforePolicy(idInsertPolicy = SeqIdInsertPolicy.class)
public class ImInventoryPlanBatchPO extends BasePO {
   /**
    * The batch number and the attributes string together tell which batch of the merchant product
    * this row counts; both are free strings with no format check.
    */
   private String batchNo;
   private String batchAttrs;
   //盘点单号
   private String inventoryCode;
   //商家商品ID
   private Long merchantProductId;
   //总库存数量
   private BigDecimal stockNum;
   //盘点总库存数量
   private BigDecimal inventoryStockNum;
   //差异库存数量
   private BigDecimal differStockNum;

   public void setBatchNo(String batchNo){
        this.batchNo=batchNo;
    }
    public String getBatchNo(){
        return this.batchNo;
    }

    public String getBatchAttrs() {
        return batchAttrs;
    }

    public void setBatchAttrs(String batchAttrs) {
        this.batchAttrs = batchAttrs;
    }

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
     * Stored as given, so the caller decides whether the difference is counted minus book or book
     * minus counted.
     */
    public void setDifferStockNum(BigDecimal differStockNum){
        this.differStockNum=differStockNum;
    }
    public BigDecimal getDifferStockNum(){
        return this.differStockNum;
    }

}
