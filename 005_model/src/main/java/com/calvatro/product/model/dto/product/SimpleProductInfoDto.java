package com.calvatro.product.model.dto.product;

import java.io.Serializable;

/**
 * 简单productInfoDTO
 */
public class SimpleProductInfoDto implements Serializable {

    private Long id;//商品id
    private Long refId;//标准scid
    /**
     * The type codes are boxed and may be null. Compare them with equals rather than ==.
     */
    private Integer typeOfProduct; //商品类型 1-通用商品 2-规格商品
    /**
     * Stored as a boxed Integer. Null means the combine type was never set.
     */
    private Integer combineType; //商品组合类型 1-标准套餐 2-自定义套餐 3-非套餐
    /**
     * A store id is optional here and is null unless it is set.
     */
    private Long storeId;
    /**
     * Stored separately from id. Nothing in this class keeps the two values consistent.
     */
    private Long merchantProductId;

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    /**
     * 获取商品id
     *
     * @return ID - 商品id
     */
    public Long getId() {
        return id;
    }

    /**
     * 设置商品id
     *
     * @param id 商品id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * 获取标准scid
     *
     * @return refId - 标准scid
     */
    public Long getRefId() {
        return refId;
    }

    /**
     * 设置标准scid
     *
     * @param refId 标准scid
     */
    public void setRefId(Long refId) {
        this.refId = refId;
    }

    /**
     * 获取商品类型 1-通用商品 2-规格商品
     *
     * @return TYPE_OF_PRODUCT - 商品类型 1-通用商品 2-规格商品
     */
    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    /**
     * 设置商品类型 1-通用商品 2-规格商品
     *
     * @param typeOfProduct 商品类型 1-通用商品 2-规格商品
     */
    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    /**
     * 获取商品组合类型 1-标准套餐 2-自定义套餐 3-非套餐
     *
     * @return combine_type - 商品组合类型 1-标准套餐 2-自定义套餐 3-非套餐
     */
    public Integer getCombineType() {
        return combineType;
    }

    /**
     * 设置商品组合类型 1-标准套餐 2-自定义套餐 3-非套餐
     *
     * @param combineType 商品组合类型 1-标准套餐 2-自定义套餐 3-非套餐
     */
    public void setCombineType(Integer combineType) {
        this.combineType = combineType;
    }

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}
}
