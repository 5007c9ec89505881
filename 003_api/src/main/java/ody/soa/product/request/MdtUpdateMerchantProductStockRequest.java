/*
 * Plain serializable carrier for setting the stock quantities of merchant SKUs in bulk. It holds a
 * serial number, an operator and a merchant id at the top level, and one MdtProductDataDTO per SKU
 * in dataList. It holds data only, with no validation or service routing.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class MdtUpdateMerchantProductStockRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String serialNo;
    private String operator;
    private Long merchantId;
    /**
     * dataList is kept by reference, and duplicate skuIds in it are neither merged nor rejected
     * here.
     */
    private List<MdtUpdateMerchantProductStockRequest.MdtProductDataDTO> dataList;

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

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public List<MdtUpdateMerchantProductStockRequest.MdtProductDataDTO> getDataList() {
        return dataList;
    }

    public void setDataList(List<MdtUpdateMerchantProductStockRequest.MdtProductDataDTO> dataList) {
        this.dataList = dataList;
    }

    /**
     * Static nested item type whose name matches DTOs in sibling request classes, so qualify it
     * when importing.
     */
    public static class MdtProductDataDTO implements Serializable {

        private static final long serialVersionUID = 1L;

        private String skuId;
        /**
         * stock is a BigDecimal, so a fractional quantity such as 2.5 keeps its exact decimal
         * value instead of being rounded through a double.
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
