/*
 * Holds one row that links an ERP goods code to an online material id, along with cost price,
 * stock, availability, a version number and a formal-or-temporary source flag. It is a plain
 * mutable bean: every field starts as null and is changed only through its setter. No method
 * checks or derives anything, so callers must enforce the meaning of the numeric flags themselves.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.project.support.base.model.BasePO;

import java.math.BigDecimal;

/**
 * Extends the BasePO in com.calvatro.project.support.base.model, not the
 * com.calvatro.product.model.common.BasePO that the other classes in this package use, so check
 * inherited fields in that class rather than assuming they match.
 */
public class HujingErpGoodsCodeMappingPO extends BasePO {
    /**
    * 成本价
    */    
    private BigDecimal constPrice;
    
    /**
    * 库存
    */    
    private BigDecimal stockNum;

    private String code;

    public BigDecimal getConstPrice() {
        return constPrice;
    }

    public void setConstPrice(BigDecimal constPrice) {
        this.constPrice = constPrice;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    /**
     * This accessor and the ones below it use fields declared further down in the class; Java
     * resolves fields regardless of where they are declared.
     */
    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErpGoodsCode() {
        return erpGoodsCode;
    }

    public void setErpGoodsCode(String erpGoodsCode) {
        this.erpGoodsCode = erpGoodsCode;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    /**
    * 是否可用 1 yes 0 no
    */    
    private Integer isAvailable;
    
    /**
    * 数据版本区分
    */    
    private Integer versionNo;
    
    /**
    * 1正式数据,2临时存储
    */    
    private Integer sourceType;
    /**
    * ERP商品code
    */
    private String erpGoodsCode;

    /**
     * 在线库物料id
     *
     */
    private String goodsid;

    /**
     * 是否删除 0否 1是
     */
    private Integer isDeleted;

    /**
     * Returns null until the setter is called, because no default is assigned, so a check for "not
     * deleted" must treat null separately from 0.
     */
    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
