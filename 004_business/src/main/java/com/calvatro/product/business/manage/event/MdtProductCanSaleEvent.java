/*
 * Spring event requesting can-sale changes for a set of products under one data type; the data
 * type also serves as the event source. Each CanSaleItem pairs a product ID with its target flag.
 * Equality covers both fields, so the set drops exact repeats but keeps one product listed with
 * two different flags.
 */
package com.calvatro.product.business.manage.event;

import com.google.common.collect.Sets;

import java.util.Objects;
import java.util.Set;

import org.springframework.context.ApplicationEvent;

public class MdtProductCanSaleEvent extends ApplicationEvent {
    /**
     * 1：开放平台，2：平台商品/运营中心 3：商家商品
     */
    private Integer dataType;

    private Set<CanSaleItem> canSaleItem;

    public MdtProductCanSaleEvent(Integer dataType, Set<CanSaleItem> canSaleItem) {
        super(dataType);
        this.dataType = dataType;
        this.canSaleItem = canSaleItem;
    }

    /**
     * Wraps a single product and flag in a new one-element HashSet.
     */
    public MdtProductCanSaleEvent(Integer dataType, Long productId, Integer canSale) {
        super(dataType);
        this.dataType = dataType;
        this.canSaleItem = Sets.newHashSet(new CanSaleItem(productId, canSale));
    }

    public Integer getDataType() {
        return dataType;
    }

    public Set<CanSaleItem> getCanSaleItem() {
        return canSaleItem;
    }

    /**
     * Hash and equality depend on mutable fields. Calling a setter after the item is in a HashSet
     * can make that set unable to find it again.
     */
    public static class CanSaleItem {
        private Long productId;
        private Integer canSale;
        public CanSaleItem(Long productId, Integer canSale) {
            this.productId = productId;
            this.canSale = canSale;
        }

        public Long getProductId() {
            return productId;
        }

        public void setProductId(Long productId) {
            this.productId = productId;
        }

        public Integer getCanSale() {
            return canSale;
        }

        public void setCanSale(Integer canSale) {
            this.canSale = canSale;
        }

        /**
         * Comparing getClass means an instance of a subclass is never equal to a CanSaleItem.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CanSaleItem that = (CanSaleItem) o;
            return Objects.equals(productId, that.productId) &&
                    Objects.equals(canSale, that.canSale);
        }

        @Override
        public int hashCode() {
            return Objects.hash(productId, canSale);
        }
    }
}
