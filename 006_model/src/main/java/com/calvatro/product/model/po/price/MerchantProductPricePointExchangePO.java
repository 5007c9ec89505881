/*
 * Holds one merchant product's point-exchange totals: the total number of points, how many of them
 * have been exchanged, and a deletion flag, as a plain bean extending BasePO. Each method only
 * stores or returns a field, so nothing here keeps the exchanged count at or below the total.
 */
package com.calvatro.product.model.po.price;

import com.calvatro.project.support.base.model.BasePO;

public class MerchantProductPricePointExchangePO extends BasePO {
   //商家商品ID
   private Long merchantProductId;
   //总积分数
   private Long totalNum;
   //已兑换积分数
   private Long totalExchangedNum;

   public void setMerchantProductId(Long merchantProductId){
        this.merchantProductId=merchantProductId;
    }
    public Long getMerchantProductId(){
        return this.merchantProductId;
    }
   public void setTotalNum(Long totalNum){
        this.totalNum=totalNum;
    }
    public Long getTotalNum(){
        return this.totalNum;
    }

    public Long getTotalExchangedNum() {
        return totalExchangedNum;
    }

    public void setTotalExchangedNum(Long totalExchangedNum) {
        this.totalExchangedNum = totalExchangedNum;
    }

    /**
     * Nullable Integer flag; the class never assigns it, so it stays null until a caller sets it.
     */
    private Integer isDeleted;

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
