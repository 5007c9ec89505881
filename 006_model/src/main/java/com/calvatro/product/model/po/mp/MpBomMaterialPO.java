/*
 * Stores one material line of a BOM: which BOM it belongs to, the product used, the quantity in a
 * given management unit, and a wastage rate as a whole percentage. A separate deletion marker sits
 * alongside the inherited base fields.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.product.model.common.ProjectBasePO;

import java.math.BigDecimal;

public class MpBomMaterialPO extends ProjectBasePO {

    /**
     * BOM主表id
     */
    private Long bomId;

    /**
     * 商品id
     */
    private Long merchantProductId;

    /**
     * 商品数量
     */
    private BigDecimal mpNum;

    /**
     * 管理单位编号
     */
    private String unitCode;

    /**
     * 损耗率(%)
     */
    private Integer wastageRate;

    public void setBomId(Long bomId){
            this.bomId = bomId;
            }

    public Long getBomId(){
            return this.bomId;
            }

    public void setMerchantProductId(Long merchantProductId){
            this.merchantProductId = merchantProductId;
            }

    public Long getMerchantProductId(){
            return this.merchantProductId;
            }

    /**
     * The quantity is a BigDecimal, so fractional amounts such as 0.25 are kept exactly.
     */
    public void setMpNum(BigDecimal mpNum){
            this.mpNum = mpNum;
            }

    public BigDecimal getMpNum(){
            return this.mpNum;
            }

    public void setUnitCode(String unitCode){
            this.unitCode = unitCode;
            }

    public String getUnitCode(){
            return this.unitCode;
            }

    /**
     * The wastage rate is a percentage stored as an Integer, so 5 means 5 percent and fractional
     * rates cannot be held.
     */
    public void setWastageRate(Integer wastageRate){
            this.wastageRate = wastageRate;
            }

    public Integer getWastageRate(){
            return this.wastageRate;
            }

    /**
     * A deletion marker held as an Integer. It is null until set, and its values are not
     * constrained here.
     */
    private Integer isDeleted;

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    }
