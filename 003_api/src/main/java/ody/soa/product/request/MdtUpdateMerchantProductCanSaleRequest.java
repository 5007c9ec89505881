/*
 * Plain serializable carrier for setting the can-sale value of merchant SKUs in bulk. The
 * top-level fields hold the merchant, a serial number and an operator, and dataList holds one
 * MdtProductDataDTO per SKU. It carries no service routing of its own.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class MdtUpdateMerchantProductCanSaleRequest implements Serializable {

    /**
     * The fixed serialVersionUID lets Java deserialization accept instances written by other
     * builds, as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private Long merchantId;
    private String serialNo;
    private String operator;
    /**
     * merchantId and merchantIdList are separate fields, and nothing here keeps them consistent or
     * chooses between them.
     */
    private List<Long> merchantIdList;
    /**
     * Each list item pairs one skuId with one canSale value; the list is stored by reference, and
     * a null or empty list is not checked here.
     */
    private List<MdtUpdateMerchantProductCanSaleRequest.MdtProductDataDTO> dataList;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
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

    public List<Long> getMerchantIdList() {
        return merchantIdList;
    }

    public void setMerchantIdList(List<Long> merchantIdList) {
        this.merchantIdList = merchantIdList;
    }

    public List<MdtUpdateMerchantProductCanSaleRequest.MdtProductDataDTO> getDataList() {
        return dataList;
    }

    public void setDataList(List<MdtUpdateMerchantProductCanSaleRequest.MdtProductDataDTO> dataList) {
        this.dataList = dataList;
    }

    /**
     * Static nested, so an item holds no reference to an outer request and can be built and
     * serialized on its own; other request classes in this package declare DTOs with the same
     * simple name, so code outside this file has to qualify it.
     */
    public static class MdtProductDataDTO implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * canSale is an Integer code and skuId a String, unlike the Long ids used at the top
         * level.
         */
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
