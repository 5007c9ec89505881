/*
 * Pairs a code with an erpGoodsCode and a goodsid, and carries a price, a stock number,
 * availability and deletion flags, a source type and a version number. Price and stock are
 * BigDecimal, so compare them with compareTo: new BigDecimal("1.0").equals(new BigDecimal("1.00"))
 * is false.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.project.support.base.model.BasePO;
import java.math.BigDecimal;

public class ErpGoodsCodeMappingPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String code;
    /**
     * Its accessors getConstPrice and setConstPrice make the bean property "constPrice", and that
     * is the name JSON and mapping tools see.
     */
    private BigDecimal constPrice;
    private String erpGoodsCode;
    /**
     * The lowercase i makes the bean property "goodsid", not "goodsId", so mappers that match by
     * property name need this exact spelling.
     */
    private String goodsid;
    private Integer isAvailable;
    private Integer isDeleted;
    private Integer sourceType;
    private BigDecimal stockNum;
    /**
     * This value is only stored and read; nothing in this class increments it.
     */
    private Integer versionNo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public BigDecimal getConstPrice() {
        return constPrice;
    }

    public void setConstPrice(BigDecimal constPrice) {
        this.constPrice = constPrice;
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

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }
}
