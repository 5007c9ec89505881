/*
 * Holds six serializable properties: a Long id, two Strings, a Date and two Integer counts. Each
 * is reached through a getter and setter that stores and returns values as given.
 */
package com.calvatro.product.model.vo;

import java.io.Serializable;
import java.util.Date;

public class DeletedProductMonitorVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String code;
    private String chineseName;
    private Date updateTime;
    /**
     * The counts are boxed Integers, so null (never set) is distinct from 0. No method here keeps
     * them non-negative or sums them.
     */
    private Integer merchantProductNum;
    private Integer storeProductNum;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    /**
     * Returns the held Date instance itself, so a caller mutating it changes this object's
     * updateTime too.
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getMerchantProductNum() {
        return merchantProductNum;
    }

    public void setMerchantProductNum(Integer merchantProductNum) {
        this.merchantProductNum = merchantProductNum;
    }

    public Integer getStoreProductNum() {
        return storeProductNum;
    }

    public void setStoreProductNum(Integer storeProductNum) {
        this.storeProductNum = storeProductNum;
    }
}
