/*
 * Holds one purchase pre-check, carrying quantity, product id and store id, with validResult and
 * msg holding the outcome of the check.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and any member
 * change alters it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProductPreCheckVO implements Serializable{

    private Integer num;//购买数量

    private Long mpId;//商品id

    private Long storeId;//门店Id

    /**
     * Both outcome fields are boxed or reference types and stay null until something sets them.
     */
    private Integer validResult;//返回结果

    private String msg;

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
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
