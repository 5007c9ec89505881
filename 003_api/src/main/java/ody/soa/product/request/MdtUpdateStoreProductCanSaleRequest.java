/*
 * Plain serializable carrier for setting the can-sale values of SKUs at one store. merchantId and
 * storeId scope the batch, serialNo and operator describe it, and dataList holds one
 * MdtProductDataDTO per SKU. Its item shape matches the merchant-level can-sale request, but it
 * adds a storeId and has no merchantIdList.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class MdtUpdateStoreProductCanSaleRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long merchantId;
    /**
     * storeId is a boxed Long, so an unset store is null rather than 0.
     */
    private Long storeId;
    private String serialNo;
    private String operator;
    /**
     * The list is kept as the caller's instance, and null or empty lists pass through unchecked.
     */
    private List<MdtUpdateStoreProductCanSaleRequest.MdtProductDataDTO> dataList;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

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

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public List<MdtUpdateStoreProductCanSaleRequest.MdtProductDataDTO> getDataList() {
        return dataList;
    }

    public void setDataList(List<MdtUpdateStoreProductCanSaleRequest.MdtProductDataDTO> dataList) {
        this.dataList = dataList;
    }

    /**
     * Each item carries a String skuId and an Integer canSale, and either may be null because
     * nothing here checks them.
     */
    public static class MdtProductDataDTO implements Serializable {

        private static final long serialVersionUID = 1L;

        private Integer canSale;
        private String skuId;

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
    }
}
