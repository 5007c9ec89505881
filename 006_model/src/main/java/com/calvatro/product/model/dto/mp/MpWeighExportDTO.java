/*
 * Carries one product row for a weighing-scale export as nine String fields with a default
 * constructor and plain accessors, and implements Serializable so an instance can be written out
 * or sent as a whole.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

/**
 * 秤导出模型
 *
 */
public class MpWeighExportDTO implements Serializable {
    /**
     * 商品编码
     */
    private String pluCode;

    /**
     * 商品中文名
     */
    private String chineseName;

    /**
     * 条码
     */
    private String barCode;

    /**
     * 助记码
     */
    private String code;

    /**
     * 商品价格
     */
    private String salePriceWithTax;

    /**
     * 称重的类别
     */
    private String pattern;

    /**
     * 保质期
     */
    private String validityPeriod;

    /**
     * 皮重
     */
    private String tare;

    /**
     * 店号
     */
    private String storeNo;

    /**
     * Every accessor reads or writes its field directly with no checks or conversion, so nulls,
     * blanks and unparsed text pass through exactly as given.
     */
    public String getPluCode() {
        return pluCode;
    }

    public void setPluCode(String pluCode) {
        this.pluCode = pluCode;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    /**
     * Price, like validity period and tare below, is held as a String rather than a number, so any
     * decimal format or unit must be chosen by whoever sets it and parsed back by whoever reads
     * it.
     */
    public String getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(String salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getValidityPeriod() {
        return validityPeriod;
    }

    public void setValidityPeriod(String validityPeriod) {
        this.validityPeriod = validityPeriod;
    }

    public String getTare() {
        return tare;
    }

    public void setTare(String tare) {
        this.tare = tare;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    /**
     * The code accessors come after storeNo although the field is declared fourth; this order has
     * no effect on Java serialization, which matches fields by name.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
