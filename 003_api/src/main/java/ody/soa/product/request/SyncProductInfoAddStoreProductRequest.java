/*
 * Carries one batch of product rows for a single store and merchant, plus an operator and a
 * request-level serial number. Each row in dataList holds one SKU's price, reference settlement
 * price, stock, sale flag, price flag, price and stock strategy codes, Chinese name and media
 * list. The class only stores values: every getter returns the held reference and every setter
 * replaces it without checks, so nulls and empty lists pass through unchanged. The request-level
 * serialNo is a String while each row's serialNo is a Long, so the two are separate values and
 * cannot be assigned to each other.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import ody.soa.product.backend.request.ProductMediaDTO;

public class SyncProductInfoAddStoreProductRequest implements Serializable {

    /**
     * Fixed at 1 so that Java serialization accepts streams written by other builds of this class;
     * an incompatible field change, such as a type change, breaks reading older streams even with
     * the same id.
     */
    private static final long serialVersionUID = 1L;

    private Long storeId;
    private Long merchantId;
    private String operator;
    private String serialNo;
    /**
     * Stored as the caller's own list, so a caller that adds to or clears that list after
     * setDataList changes this request as well.
     */
    private List<SyncProductInfoAddStoreProductRequest.SyncProductDataDTO> dataList;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public List<SyncProductInfoAddStoreProductRequest.SyncProductDataDTO> getDataList() {
        return dataList;
    }

    public void setDataList(List<SyncProductInfoAddStoreProductRequest.SyncProductDataDTO> dataList) {
        this.dataList = dataList;
    }

    /**
     * Static so rows can be created and serialized without an outer request instance; it
     * implements Serializable itself because serializing the outer object also serializes every
     * element of dataList.
     */
    public static class SyncProductDataDTO implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Media entries use ProductMediaDTO from the backend request package, so this request
         * depends on that type staying Serializable.
         */
        private List<ProductMediaDTO> productMediaDTOList;
        /**
         * The four Integer codes (stockStrategy, canSale, priceFlag, priceStrategy) have no range
         * check here; null stays null.
         */
        private Integer stockStrategy;
        private String skuId;
        private Integer canSale;
        private Integer priceFlag;
        private BigDecimal referenceSettlementPrice;
        private String chineseName;
        private BigDecimal price;
        private Long serialNo;
        private Integer priceStrategy;
        /**
         * BigDecimal rather than an integer type, so fractional stock quantities such as 2.5 can
         * be carried without rounding.
         */
        private BigDecimal stock;

        public List<ProductMediaDTO> getProductMediaDTOList() {
            return productMediaDTOList;
        }

        public void setProductMediaDTOList(List<ProductMediaDTO> productMediaDTOList) {
            this.productMediaDTOList = productMediaDTOList;
        }

        public Integer getStockStrategy() {
            return stockStrategy;
        }

        public void setStockStrategy(Integer stockStrategy) {
            this.stockStrategy = stockStrategy;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public Integer getCanSale() {
            return canSale;
        }

        public void setCanSale(Integer canSale) {
            this.canSale = canSale;
        }

        public Integer getPriceFlag() {
            return priceFlag;
        }

        public void setPriceFlag(Integer priceFlag) {
            this.priceFlag = priceFlag;
        }

        public BigDecimal getReferenceSettlementPrice() {
            return referenceSettlementPrice;
        }

        public void setReferenceSettlementPrice(BigDecimal referenceSettlementPrice) {
            this.referenceSettlementPrice = referenceSettlementPrice;
        }

        public String getChineseName() {
            return chineseName;
        }

        public void setChineseName(String chineseName) {
            this.chineseName = chineseName;
        }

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

        public Integer getPriceStrategy() {
            return priceStrategy;
        }

        public void setPriceStrategy(Integer priceStrategy) {
            this.priceStrategy = priceStrategy;
        }

        public BigDecimal getStock() {
            return stock;
        }

        public void setStock(BigDecimal stock) {
            this.stock = stock;
        }
    }
}
