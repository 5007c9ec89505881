/*
 * Holds a purchase pre-check that pairs internal product and store ids with a trading party's own
 * codes. It carries quantity, a sale price and an access credential, and validResult and msg hold
 * the outcome. The trading party codes are strings, while the internal product and store ids are
 * Long.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantRxProductPreCheckVO implements Serializable{

    /**
     * The trading party codes are kept as String, so leading zeros or letters survive, unlike the
     * Long ids further down.
     */
    private String custCode;//交易商id

    private String drugStoreId;//交易商家门店Id

    private String custDrugCode;//交易商品编码

    private Integer num;//购买数量

    /**
     * BigDecimal keeps the price exact; compare values with compareTo, since equals also compares
     * scale, so 1.0 and 1.00 are not equal.
     */
    private BigDecimal price;//销售价

    private String accessCode;//访问凭证

    private Long mpId;//商品id

    private Long storeId;//门店Id

    /**
     * validResult and msg are the outcome; both stay null until set.
     */
    private Integer validResult;//返回结果

    private String msg;

    public String getCustCode() {
        return custCode;
    }

    public void setCustCode(String custCode) {
        this.custCode = custCode;
    }

    public String getDrugStoreId() {
        return drugStoreId;
    }

    public void setDrugStoreId(String drugStoreId) {
        this.drugStoreId = drugStoreId;
    }

    public String getCustDrugCode() {
        return custDrugCode;
    }

    public void setCustDrugCode(String custDrugCode) {
        this.custDrugCode = custDrugCode;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Integer getValidResult() {
        return validResult;
    }

    public void setValidResult(Integer validResult) {
        this.validResult = validResult;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
