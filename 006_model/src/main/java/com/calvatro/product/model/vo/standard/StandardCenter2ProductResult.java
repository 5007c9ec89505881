/*
 * Holds a batch result of per-SKU items, each with a serial number, code, main SKU, status,
 * message and main-to-sub store product mappings. These are plain containers with no validation or
 * logic, and every field may be null.
 */
package com.calvatro.product.model.vo.standard;

import java.io.Serializable;
import java.util.List;

public class StandardCenter2ProductResult implements Serializable {

    /**
     * Declared with no access modifier, so classes in this package can read and replace it
     * directly as well as through the accessors.
     */
    List<StandardCenter2ProductItem> dataList;

    public List<StandardCenter2ProductItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<StandardCenter2ProductItem> dataList) {
        this.dataList = dataList;
    }

    public  static class StandardCenter2ProductItem implements Serializable {

        /**
         * The fields named code and duplicateSku here differ from skuId and duplicateSkuId in
         * DeleteCallbackReq.CallbackInfo, so any mapping between the two types must pair these
         * fields by hand.
         */
        private String skuSerialNumber;

        private String code;

        private String duplicateSku;

        /**
         * A String, as in CallbackInfo; nothing here restricts its values.
         */
        private String status;

        private String message;
        private List<StandardMain2SubProductItem> mainProductList;

        public String getSkuSerialNumber() {
            return skuSerialNumber;
        }

        public void setSkuSerialNumber(String skuSerialNumber) {
            this.skuSerialNumber = skuSerialNumber;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }


        public List<StandardMain2SubProductItem> getMainProductList() {
            return mainProductList;
        }

        public void setMainProductList(List<StandardMain2SubProductItem> mainProductList) {
            this.mainProductList = mainProductList;
        }

        public String getDuplicateSku() {
            return duplicateSku;
        }

        public void setDuplicateSku(String duplicateSku) {
            this.duplicateSku = duplicateSku;
        }
    }



    /**
     * This class is separate from DeleteCallbackReq.StandardMain2SubProductItem despite the same
     * name and fields; qualify it as StandardCenter2ProductResult.StandardMain2SubProductItem when
     * both are in scope.
     */
    public static class StandardMain2SubProductItem implements Serializable {
        private Long storeId;
        private Long mainProductId;
        private Long subProductId;


        public Long getStoreId() {
            return storeId;
        }

        public void setStoreId(Long storeId) {
            this.storeId = storeId;
        }

        public Long getMainProductId() {
            return mainProductId;
        }

        public void setMainProductId(Long mainProductId) {
            this.mainProductId = mainProductId;
        }

        public Long getSubProductId() {
            return subProductId;
        }

        public void setSubProductId(Long subProductId) {
            this.subProductId = subProductId;
        }
    }
}
