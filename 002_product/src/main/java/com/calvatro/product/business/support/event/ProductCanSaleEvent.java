/*
 * An event that carries a data type and a set of (productId, canSale) items; the data type also
 * serves as the event source. Three constructors take a ready set, one product, or a list of
 * products that share a single canSale value.
 */
package com.calvatro.product.business.support.event;

import com.google.common.collect.Sets;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.context.ApplicationEvent;

public class ProductCanSaleEvent extends ApplicationEvent {
	private Integer dataType;
	private Set<CanSaleItem> canSaleItem;

	public ProductCanSaleEvent(Integer dataType, Set<CanSaleItem> canSaleItem) {
		// ApplicationEvent rejects a null source, so a null dataType fails here.
		super(dataType);
		this.dataType = dataType;
		// The caller's set is kept by reference.
		this.canSaleItem = canSaleItem;
	}

	public ProductCanSaleEvent(Integer dataType, Long productId, Integer canSale) {
		super(dataType);
		this.dataType = dataType;
		this.canSaleItem = Sets.newHashSet(new CanSaleItem(productId, canSale));
	}

	public ProductCanSaleEvent(Integer dataType, List<Long> productIds, Integer canSale) {
		super(dataType);
		this.dataType = dataType;
		Set<CanSaleItem> canSaleItems = new HashSet<>();
		// A null or empty list leaves an empty item set.
		if (CollectionUtils.isNotEmpty(productIds)) {
			for (Long productId : productIds) {
				canSaleItems.add(new CanSaleItem(productId, canSale));
			}
		}
		this.canSaleItem = canSaleItems;
	}

	public Integer getDataType() {
		return dataType;
	}

	public Set<CanSaleItem> getCanSaleItem() {
		return canSaleItem;
	}

	/**
	 * Items are equal only when both productId and canSale match. The same product with two
	 * different flags stays as two items, while exact duplicates collapse in the set.
	 */
	public static class CanSaleItem {
		private Long productId;
		private Integer canSale;
		
		public CanSaleItem(Long productId, Integer canSale) {
			this.productId= productId;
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
