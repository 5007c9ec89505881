/*
 * Wraps a list of Item rows. Each row ties a merchant product to a store product and carries the
 * channel code, a code, a tax-inclusive sale price, a virtual stock number, a sale flag and a
 * serial number. Item.copyTo turns a row into any bean type that has matching property names,
 * using Spring's BeanUtils. Apart from that, the outer class holds no state and does no work
 * beyond dataList.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import org.springframework.beans.BeanUtils;

public class SyncStoreProductIssueRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until setDataList is called; the list given is stored as is, not copied.
     */
    private List<Item> dataList;

    public List<Item> getDataList() {
        return dataList;
    }

    public void setDataList(List<Item> dataList) {
        this.dataList = dataList;
    }

    /**
     * A store product to be dispatched from the merchant product, with its price, stock and sale state.
     */
    public static class Item implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Merchant product id; storeMpId below is a separate id for the store-level product.
         */
        private Long mpId;

        private Long merchantId;

        private Long storeId;

        private String channelCode;

        private Long storeMpId;

        private String code;

        private BigDecimal salePriceWithTax;

        /**
         * A BigDecimal, so the virtual stock number can be fractional; nothing here checks its
         * sign.
         */
        private BigDecimal virtualStockNum;

        private Integer canSale;

        /**
         * A Long, unlike the String serialNo on SyncProductInfoAddStoreProductRequest.
         */
        private Long serialNo;

        public Long getMpId() {
            return mpId;
        }

        public void setMpId(Long mpId) {
            this.mpId = mpId;
        }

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

        public String getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public Long getStoreMpId() {
            return storeMpId;
        }

        public void setStoreMpId(Long storeMpId) {
            this.storeMpId = storeMpId;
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

        public BigDecimal getVirtualStockNum() {
            return virtualStockNum;
        }

        public void setVirtualStockNum(BigDecimal virtualStockNum) {
            this.virtualStockNum = virtualStockNum;
        }

        public Integer getCanSale() {
            return canSale;
        }

        public void setCanSale(Integer canSale) {
            this.canSale = canSale;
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
            // Spring instantiates through the type's no-argument constructor; an interface, an
            // abstract class or a class without such a constructor makes this throw
            // BeanInstantiationException before any copying.
            T target = BeanUtils.instantiateClass(type);
            // Copies each readable property of this item to a writable property of the target with
            // the same name and an assignable type, skipping the rest. For example, a target with
            // Long mpId and String salePriceWithTax receives mpId but not salePriceWithTax. The
            // copy is shallow, so the target shares the same BigDecimal instances.
            BeanUtils.copyProperties(this, target);
            return target;
        }
    }
}
