/*
 * Serializable batch of Item entries, each carrying a platform product id, merchant and merchant
 * product ids, a code, a taxed sale price, status fields and a serial number. Item.copyTo builds a
 * new bean of a class the caller chooses and fills it from the item's same-named properties.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import org.springframework.beans.BeanUtils;

public class SyncMerchantProductIssueRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Item> dataList;

    public List<Item> getDataList() {
        return dataList;
    }

    public void setDataList(List<Item> dataList) {
        this.dataList = dataList;
    }

    /**
     * A merchant product to be dispatched from the platform product.
     */
    public static class Item implements Serializable {

        private static final long serialVersionUID = 1L;

        private Long platformMpId;

        private Long merchantId;

        private Long merchantProductId;

        private String code;

        /**
         * BigDecimal keeps the price exact; compare values with compareTo, because equals treats
         * 10.0 and 10.00 as different.
         */
        private BigDecimal salePriceWithTax;

        /**
         * canSale, delStatus and warehouseType are Integer fields whose meanings are not defined
         * in this class; null means unset.
         */
        private Integer canSale;

        private Integer delStatus;

        private Integer warehouseType;

        private Long serialNo;

        public Long getPlatformMpId() {
            return platformMpId;
        }

        public void setPlatformMpId(Long platformMpId) {
            this.platformMpId = platformMpId;
        }

        public Long getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(Long merchantId) {
            this.merchantId = merchantId;
        }

        public Long getMerchantProductId() {
            return merchantProductId;
        }

        public void setMerchantProductId(Long merchantProductId) {
            this.merchantProductId = merchantProductId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public BigDecimal getSalePriceWithTax() {
            return salePriceWithTax;
        }

        public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
            this.salePriceWithTax = salePriceWithTax;
        }

        public Integer getCanSale() {
            return canSale;
        }

        public void setCanSale(Integer canSale) {
            this.canSale = canSale;
        }

        public Integer getDelStatus() {
            return delStatus;
        }

        public void setDelStatus(Integer delStatus) {
            this.delStatus = delStatus;
        }

        public Integer getWarehouseType() {
            return warehouseType;
        }

        public void setWarehouseType(Integer warehouseType) {
            this.warehouseType = warehouseType;
        }

        public Long getSerialNo() {
            return serialNo;
        }

        public void setSerialNo(Long serialNo) {
            this.serialNo = serialNo;
        }

        /**
         * A new object of the type with the same-named properties of this item.
         */
        public <T> T copyTo(Class<T> type) {
            // Needs a concrete class with a no-argument constructor; Spring throws
            // BeanInstantiationException for an interface or an abstract class.
            T target = BeanUtils.instantiateClass(type);
            // Only properties present on both sides with matching names and assignable types are
            // filled. For example, a target class with merchantId and price gets merchantId from
            // this item, while price stays at whatever its constructor set.
            BeanUtils.copyProperties(this, target);
            return target;
        }
    }
}
