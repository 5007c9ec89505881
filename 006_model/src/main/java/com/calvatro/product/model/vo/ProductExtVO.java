/*
 * Bundles one product's extra naming and sync fields into a serializable JavaBean: several ids,
 * name texts, integer flags and an update time, each with its own accessor pair. No accessor
 * validates, converts or copies, so whatever one caller sets is exactly what the next caller
 * reads.
 */
package com.calvatro.product.model.vo;

import java.io.Serializable;
import java.util.Date;

public class ProductExtVO implements Serializable {
    /**
     * A fixed serialVersionUID lets Java serialization treat this class as the same version after
     * fields are added; a stream without a new field leaves that field null.
     */
    private static final long serialVersionUID = 1L;

    private String chineseName;
    private String chineseNameExt;
    /**
     * The flag fields are boxed Integer with no range check, so null stays distinct from zero and
     * any int is accepted.
     */
    private Integer chineseSyncFlag;
    private Integer dataType;
    private Integer isExistMainImage;
    private String merchantMpName;
    private Long merchantProductId;
    private Long productId;
    private Long refId;
    private Date updateTime;
    private Long id;

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getChineseNameExt() {
        return chineseNameExt;
    }

    public void setChineseNameExt(String chineseNameExt) {
        this.chineseNameExt = chineseNameExt;
    }

    public Integer getChineseSyncFlag() {
        return chineseSyncFlag;
    }

    public void setChineseSyncFlag(Integer chineseSyncFlag) {
        this.chineseSyncFlag = chineseSyncFlag;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getIsExistMainImage() {
        return isExistMainImage;
    }

    public void setIsExistMainImage(Integer isExistMainImage) {
        this.isExistMainImage = isExistMainImage;
    }

    public String getMerchantMpName() {
        return merchantMpName;
    }

    public void setMerchantMpName(String merchantMpName) {
        this.merchantMpName = merchantMpName;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    /**
     * Returns the stored Date itself, not a copy, so changing the returned object changes this
     * bean's value too.
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
