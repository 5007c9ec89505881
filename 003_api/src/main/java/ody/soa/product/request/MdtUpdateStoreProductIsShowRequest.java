/*
 * Plain serializable carrier for changing the isShow value of SKUs in one store. storeId and
 * merchantId scope the batch, serialNo tags it, and dataList lists the SKUs. Unlike the other
 * store batch requests in this package, it has no operator field.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class MdtUpdateStoreProductIsShowRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String serialNo;
    /**
     * dataList is stored by reference, and duplicate skuIds are not merged here.
     */
    private List<MdtUpdateStoreProductIsShowRequest.MdtProductDataDTO> dataList;
    private Long storeId;
    private Long merchantId;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public List<MdtUpdateStoreProductIsShowRequest.MdtProductDataDTO> getDataList() {
        return dataList;
    }

    public void setDataList(List<MdtUpdateStoreProductIsShowRequest.MdtProductDataDTO> dataList) {
        this.dataList = dataList;
    }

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

    /**
     * Static nested item type with no link to an outer request instance.
     */
    public static class MdtProductDataDTO implements Serializable {

        private static final long serialVersionUID = 1L;

        private String skuId;
        /**
         * isShow is an Integer code with no range enforced in this class, and null is allowed.
         */
        private Integer isShow;

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public Integer getIsShow() {
            return isShow;
        }

        public void setIsShow(Integer isShow) {
            this.isShow = isShow;
        }
    }
}
