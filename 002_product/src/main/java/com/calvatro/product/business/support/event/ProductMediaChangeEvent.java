/*
 * An event that reports changed product pictures: a data type, which is also the event source, and
 * a set of items. Each item holds a product id, a main-picture flag and a picture URL. One
 * constructor wraps a single item in a new set, and the other stores the given set. The data type
 * and the set can both be replaced through setters after construction.
 */
package com.calvatro.product.business.support.event;

import com.google.common.collect.Sets;

import io.swagger.annotations.ApiModelProperty;

import java.util.Set;

import org.springframework.context.ApplicationEvent;

/**
 * 商品图片变更事件
 */
public class ProductMediaChangeEvent extends ApplicationEvent {

	/**
	 * The listener routes on this value, using 1, 2 or 3.
	 */
	private Integer dataType;

	private Set<MediaChangeItem> mediaChangeItem;

	public ProductMediaChangeEvent(Integer dataType, MediaChangeItem mediaChangeItem) {
		// A null dataType is rejected here by ApplicationEvent. The setter below can still set it
		// to null later.
		super(dataType);
		this.dataType = dataType;
		// Creates a new mutable one-element set from the single item.
		this.mediaChangeItem = Sets.newHashSet(mediaChangeItem);
	}

	public ProductMediaChangeEvent(Integer dataType, Set<MediaChangeItem> mediaChangeItem) {
		super(dataType);
		this.dataType = dataType;
		// Keeps the caller's set by reference, so later changes to that set show through the
		// getter.
		this.mediaChangeItem = mediaChangeItem;
	}

	public Integer getDataType() {
		return dataType;
	}

	public void setDataType(Integer dataType) {
		this.dataType = dataType;
	}

	public Set<MediaChangeItem> getMediaChangeItem() {
		return mediaChangeItem;
	}

	public void setMediaChangeItem(Set<MediaChangeItem> mediaChangeItem) {
		this.mediaChangeItem = mediaChangeItem;
	}

	/**
	 * One changed picture of one product. The two-argument constructor leaves pictureUrl null.
	 */
	public static class MediaChangeItem {
        /**
         * 商品ID
         */
        private Long productId;

		/**
		 * 是否主图：0、不是主图 1、是主图
		 */
		@ApiModelProperty("0、不是主图 1、是主图")
		private Integer isMainPicture;

        /**
         * 图片URL
         */
		@ApiModelProperty("图片URL")
        private String pictureUrl;

        /**
         * Leaves every field null until the setters fill it in.
         */
        public MediaChangeItem() {

        }

        public MediaChangeItem(Long productId, Integer isMainPicture) {
            this.productId = productId;
            this.isMainPicture = isMainPicture;
        }

        public Long getProductId() {
            return productId;
        }

        public void setProductId(Long productId) {
            this.productId = productId;
        }

        public Integer getIsMainPicture() {
            return isMainPicture;
        }

        public void setIsMainPicture(Integer isMainPicture) {
            this.isMainPicture = isMainPicture;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            MediaChangeItem that = (MediaChangeItem) o;

            // Compares all three fields with null-safe checks. Two items for the same product that
            // differ only in URL are therefore distinct in the event's set.
            if (productId != null ? !productId.equals(that.productId) : that.productId != null)
                return false;
            if (isMainPicture != null ? !isMainPicture.equals(that.isMainPicture) : that.isMainPicture != null)
                return false;
            return pictureUrl != null ? pictureUrl.equals(that.pictureUrl) : that.pictureUrl == null;
        }

        @Override
        public int hashCode() {
            // Combines the same three fields as equals, with 0 for null, so equal items always
            // hash alike.
            int result = productId != null ? productId.hashCode() : 0;
            result = 31 * result + (isMainPicture != null ? isMainPicture.hashCode() : 0);
            result = 31 * result + (pictureUrl != null ? pictureUrl.hashCode() : 0);
            return result;
        }
    }
}
