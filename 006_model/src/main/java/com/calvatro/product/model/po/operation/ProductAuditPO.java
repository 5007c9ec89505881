/*
 * Carries one product's audit data: ids for product, merchant, store, brand and category and a ref
 * id, a name and title, PC and H5 descriptions with a Lan2 variant of each, picture data, and the
 * audit status, comment, time and user. The nested PictureUrl type describes each picture in
 * pictureUrlJson, which holds a typed list rather than JSON text. Every accessor stores or returns
 * its argument directly, with no validation or defaults. Boxed fields therefore start null, and
 * the list and dates are shared with callers.
 */
package com.calvatro.product.model.po.operation;

import com.calvatro.project.support.base.model.BasePO;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ProductAuditPO extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * This is a Date, while PictureUrl keeps a field of the same name as a String, so copying
     * between them needs explicit formatting or parsing.
     */
    private Date approvalNumberValidityPeriod;
    private String auditComment;
    /**
     * auditStatus is a boxed Integer with no constants in this class; a fresh instance reports
     * null rather than an initial status.
     */
    private Integer auditStatus;
    /**
     * Stored by reference like the other Date field, so changing the Date passed to the setter
     * also changes what getAuditTime returns.
     */
    private Date auditTime;
    private String auditUsername;
    private Long brandId;
    private Long categoryId;
    private String channelCode;
    private String chineseName;
    private String code;
    /**
     * dataType and typeOfProduct are independent Integer codes; no constants here fix their
     * ranges.
     */
    private Integer dataType;
    private String h5Description;
    private String h5DescriptionLan2;
    /**
     * historyDesc and historyPicture are plain strings beside the typed picture list; nothing here
     * keeps them in step with the current descriptions or pictures.
     */
    private String historyDesc;
    private String historyPicture;
    private String mainPictureUrl;
    private Long merchantId;
    private String pcDescription;
    private String pcDescriptionLan2;
    /**
     * Despite the Json suffix this is a List of PictureUrl objects, and no conversion to or from
     * JSON text happens in this class.
     */
    private List<ProductAuditPO.PictureUrl> pictureUrlJson;
    private Long productId;
    private String productTitle;
    private Long refId;
    private Long storeId;
    private Integer typeOfProduct;

    public Date getApprovalNumberValidityPeriod() {
        return approvalNumberValidityPeriod;
    }

    public void setApprovalNumberValidityPeriod(Date approvalNumberValidityPeriod) {
        this.approvalNumberValidityPeriod = approvalNumberValidityPeriod;
    }

    public String getAuditComment() {
        return auditComment;
    }

    public void setAuditComment(String auditComment) {
        this.auditComment = auditComment;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public Date getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(Date auditTime) {
        this.auditTime = auditTime;
    }

    public String getAuditUsername() {
        return auditUsername;
    }

    public void setAuditUsername(String auditUsername) {
        this.auditUsername = auditUsername;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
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

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public String getH5Description() {
        return h5Description;
    }

    public void setH5Description(String h5Description) {
        this.h5Description = h5Description;
    }

    public String getH5DescriptionLan2() {
        return h5DescriptionLan2;
    }

    public void setH5DescriptionLan2(String h5DescriptionLan2) {
        this.h5DescriptionLan2 = h5DescriptionLan2;
    }

    public String getHistoryDesc() {
        return historyDesc;
    }

    public void setHistoryDesc(String historyDesc) {
        this.historyDesc = historyDesc;
    }

    public String getHistoryPicture() {
        return historyPicture;
    }

    public void setHistoryPicture(String historyPicture) {
        this.historyPicture = historyPicture;
    }

    public String getMainPictureUrl() {
        return mainPictureUrl;
    }

    public void setMainPictureUrl(String mainPictureUrl) {
        this.mainPictureUrl = mainPictureUrl;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getPcDescription() {
        return pcDescription;
    }

    public void setPcDescription(String pcDescription) {
        this.pcDescription = pcDescription;
    }

    public String getPcDescriptionLan2() {
        return pcDescriptionLan2;
    }

    public void setPcDescriptionLan2(String pcDescriptionLan2) {
        this.pcDescriptionLan2 = pcDescriptionLan2;
    }

    /**
     * Returns the stored list itself, so a caller that adds, removes or reorders pictures changes
     * this instance's list.
     */
    public List<ProductAuditPO.PictureUrl> getPictureUrlJson() {
        return pictureUrlJson;
    }

    /**
     * Keeps the passed list without copying; a null argument leaves the field null, and later
     * changes to the caller's list show through here.
     */
    public void setPictureUrlJson(List<ProductAuditPO.PictureUrl> pictureUrlJson) {
        this.pictureUrlJson = pictureUrlJson;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    /**
     * Static nested, so an instance carries no hidden reference to an enclosing ProductAuditPO. It
     * implements Serializable directly with its own fixed version id, so each list element can be
     * serialized on its own.
     */
    public static class PictureUrl implements Serializable {
        private static final long serialVersionUID = 1L;

        private String approvalNumberValidityPeriod;
        /**
         * isMainPicture is a per-picture Integer flag; nothing here limits a list to one main
         * picture or keeps it consistent with the outer mainPictureUrl.
         */
        private Integer isMainPicture;
        /**
         * picType and type are two separate Integer codes with no constants defined here, and
         * either may be null.
         */
        private Integer picType;
        private String pictureUrl;
        /**
         * sortValue is only stored; nothing in this class orders pictureUrlJson by it, and it may
         * be null.
         */
        private Integer sortValue;
        private Integer type;

        public String getApprovalNumberValidityPeriod() {
            return approvalNumberValidityPeriod;
        }

        public void setApprovalNumberValidityPeriod(String approvalNumberValidityPeriod) {
            this.approvalNumberValidityPeriod = approvalNumberValidityPeriod;
        }

        public Integer getIsMainPicture() {
            return isMainPicture;
        }

        public void setIsMainPicture(Integer isMainPicture) {
            this.isMainPicture = isMainPicture;
        }

        public Integer getPicType() {
            return picType;
        }

        public void setPicType(Integer picType) {
            this.picType = picType;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public Integer getSortValue() {
            return sortValue;
        }

        public void setSortValue(Integer sortValue) {
            this.sortValue = sortValue;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
