/*
 * Plain serializable carrier for setting the stock of SKUs at one store. storeId and merchantId
 * scope the batch, serialNo tags it, and dataList holds one skuId and stock per item. Its item
 * shape matches the merchant stock request, but it has a storeId in place of an operator.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class MdtUpdateStoreProductStockRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long storeId;
    private String serialNo;
    private Long merchantId;
    /**
     * The list is kept as the caller's instance, and duplicates or a null list are not rejected
     * here.
     */
    private List<MdtUpdateStoreProductStockRequest.MdtProductDataDTO> dataList;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public List<MdtUpdateStoreProductStockRequest.MdtProductDataDTO> getDataList() {
        return dataList;
    }

    public void setDataList(List<MdtUpdateStoreProductStockRequest.MdtProductDataDTO> dataList) {
        this.dataList = dataList;
    }

    public static class MdtProductDataDTO implements Serializable {

        private static final long serialVersionUID = 1L;

        private String skuId;
        /**
         * BigDecimal keeps the stock value exact, so 0.1 stays 0.1; a null stock is not rejected
         * here.
         */
        private BigDecimal stock;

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
