/*
 * Mutable record linking a product to a store, with its codes, an availability flag, a version
 * number and a warning time. Each field has a plain getter and setter; none is validated or
 * derived from another.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.project.support.base.model.BasePO;
import java.util.Date;

public class ProductCombineCrossWarehousePO extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * Boolean wrapper, so there are three states: true, false, or null when never set, and
     * unboxing null into a boolean throws NullPointerException. The getter is getAvailable, not
     * isAvailable, because bean naming reserves the is prefix for primitive boolean.
     */
    private Boolean available;
    private String channelCode;
    private String chineseName;
    private String code;
    private Long productId;
    private Long storeId;
    private String thirdProductCode;
    private Integer versionNo;
    /**
     * Date is mutable and kept by reference, so changing the object returned by the getter changes
     * this record.
     */
    private Date warningTime;

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    public Date getWarningTime() {
        return warningTime;
    }

    public void setWarningTime(Date warningTime) {
        this.warningTime = warningTime;
    }
}
