/*
 * Extends the merchant product page response, so every property that parent declares travels with
 * it, and adds two serializable nested types for the cached store answer. SpecVO holds a list of
 * TreatmentVO, and TreatmentVO is a flat record of one treatment's product type, mp id, sale
 * limit, names and picture URL. Nothing here computes values: producers fill the objects through
 * setters, and consumers read them back after serialization.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;

/** The same rows as the merchant product page, with the spec and treatment lists of the cached store answer. */
public class MerchantProductListStoreMerchantProductWithCacheResponse extends MerchantProductListMerchantProductByPageResponse {

    /**
     * Keeping the id at 1 lets instances written before a compatible field change still
     * deserialize; changing it makes older serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    public static class SpecVO implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Null until setTreatmentList is called. The setter stores, and the getter returns, the
         * caller's list itself, so edits made through either side are shared.
         */
        private List<MerchantProductListStoreMerchantProductWithCacheResponse.TreatmentVO> treatmentList;

        public List<MerchantProductListStoreMerchantProductWithCacheResponse.TreatmentVO> getTreatmentList() {
            return treatmentList;
        }

        public void setTreatmentList(List<MerchantProductListStoreMerchantProductWithCacheResponse.TreatmentVO> treatmentList) {
            this.treatmentList = treatmentList;
        }
    }

    public static class TreatmentVO implements Serializable {

        private static final long serialVersionUID = 1L;

        private Integer typeOfProduct;
        private Long mpId;
        private Integer limitSaleNum;
        private String chineseName;
        private String treatmentName;
        private String pictureUrl;

        public Integer getTypeOfProduct() {
            return typeOfProduct;
        }

        public void setTypeOfProduct(Integer typeOfProduct) {
            this.typeOfProduct = typeOfProduct;
        }

        public Long getMpId() {
            return mpId;
        }

        public void setMpId(Long mpId) {
            this.mpId = mpId;
        }

        public Integer getLimitSaleNum() {
            return limitSaleNum;
        }

        public void setLimitSaleNum(Integer limitSaleNum) {
            this.limitSaleNum = limitSaleNum;
        }

        public String getChineseName() {
            return chineseName;
        }

        public void setChineseName(String chineseName) {
            this.chineseName = chineseName;
        }

        public String getTreatmentName() {
            return treatmentName;
        }

        public void setTreatmentName(String treatmentName) {
            this.treatmentName = treatmentName;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }
    }
}
