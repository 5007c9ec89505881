/*
 * Reports the outcome of a bulk price-strategy update: a count of modified records, a count of
 * failures and a list of FailData rows that identify each failed record and give a reason. The
 * outer object and its nested rows are plain Serializable holders, filled by the producer and read
 * by the caller. The counts and the list are separate fields, so a caller should read failCount
 * and failList as given rather than derive one from the other.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;

public class MdtUpdateAllPriceStrategyResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The list is typed with the nested class's qualified name, holds FailData rows, and stays
     * null until a list is set.
     */
    private List<MdtUpdateAllPriceStrategyResponse.FailData> failList;
    /**
     * failCount is stored apart from failList and nothing ties it to failList.size(), so a
     * response with failCount 3 and a two-element list is accepted as is.
     */
    private Integer failCount;
    private Integer modifyCount;

    public List<MdtUpdateAllPriceStrategyResponse.FailData> getFailList() {
        return failList;
    }

    /**
     * Keeps the caller's list reference directly, so later changes to that list show through
     * getFailList.
     */
    public void setFailList(List<MdtUpdateAllPriceStrategyResponse.FailData> failList) {
        this.failList = failList;
    }

    public Integer getFailCount() {
        return failCount;
    }

    public void setFailCount(Integer failCount) {
        this.failCount = failCount;
    }

    public Integer getModifyCount() {
        return modifyCount;
    }

    public void setModifyCount(Integer modifyCount) {
        this.modifyCount = modifyCount;
    }

    /**
     * Static nested row that is Serializable in its own right, because it travels inside the outer
     * object's failList; it needs no outer instance to be built.
     */
    public static class FailData implements Serializable {

        private static final long serialVersionUID = 1L;

        private Long id;
        private Long refId;
        private Integer typeOfProduct;
        private Integer priceLevel;
        private Long merchantProductId;
        private Integer warehouseType;
        private Integer combineType;
        private Long mediaId;
        private String subtitle;
        private String subtitleUrl;
        /**
         * Free-text failure reason for this row; the fields above it identify which record the
         * reason belongs to.
         */
        private String reason;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long getRefId() {
            return refId;
        }

        public void setRefId(Long refId) {
            this.refId = refId;
        }

        public Integer getTypeOfProduct() {
            return typeOfProduct;
        }

        public void setTypeOfProduct(Integer typeOfProduct) {
            this.typeOfProduct = typeOfProduct;
        }

        public Integer getPriceLevel() {
            return priceLevel;
        }

        public void setPriceLevel(Integer priceLevel) {
            this.priceLevel = priceLevel;
        }

        public Long getMerchantProductId() {
            return merchantProductId;
        }

        public void setMerchantProductId(Long merchantProductId) {
            this.merchantProductId = merchantProductId;
        }

        public Integer getWarehouseType() {
            return warehouseType;
        }

        public void setWarehouseType(Integer warehouseType) {
            this.warehouseType = warehouseType;
        }

        public Integer getCombineType() {
            return combineType;
        }

        public void setCombineType(Integer combineType) {
            this.combineType = combineType;
        }

        public Long getMediaId() {
            return mediaId;
        }

        public void setMediaId(Long mediaId) {
            this.mediaId = mediaId;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getSubtitleUrl() {
            return subtitleUrl;
        }

        public void setSubtitleUrl(String subtitleUrl) {
            this.subtitleUrl = subtitleUrl;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
