/*
 * Carries a batch of product updates for one store and merchant, recorded with the operator who
 * made them. Each row names a SKU and gives its price, stock, sale flag and a Long serial number.
 * The nested SyncProductDataDTO has the same simple name as the row type in
 * SyncProductInfoAddStoreProductRequest but is a different class with fewer fields, so code using
 * both must qualify the names. No value is checked or defaulted.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SyncProductInfoRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long storeId;
    /**
     * Holds the caller's list itself, so changes the caller makes to that list afterwards show up
     * in this request.
     */
    private List<SyncProductInfoRequest.SyncProductDataDTO> dataList;
    private String operator;
    private Long merchantId;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public List<SyncProductInfoRequest.SyncProductDataDTO> getDataList() {
        return dataList;
    }

    public void setDataList(List<SyncProductInfoRequest.SyncProductDataDTO> dataList) {
        this.dataList = dataList;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Static nested row type; it is Serializable so the whole request, list included, can be
     * serialized.
     */
    public static class SyncProductDataDTO implements Serializable {

        private static final long serialVersionUID = 1L;

        private BigDecimal price;
        private Long serialNo;
        private Integer canSale;
        private String skuId;
        /**
         * Stock is a BigDecimal, so values like 0.5 survive unchanged, and null means the row sent
         * no stock.
         */
        private BigDecimal stock;

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public Long getSerialNo() {
            return serialNo;
        }

        public void setSerialNo(Long serialNo) {
            this.serialNo = serialNo;
        }

        public Integer getCanSale() {
            return canSale;
        }

        public void setCanSale(Integer canSale) {
            this.canSale = canSale;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public BigDecimal getStock() {
            return stock;
        }

        public void setStock(BigDecimal stock) {
            this.stock = stock;
        }
    }
}
