/*
 * Serializable carrier for a third-party group purchase price tied to one store product SKU. It
 * pairs the SKU code, product type, parent id and store product id, and the id of the price
 * record, with the tax-inclusive price. It has no logic, and every field is a nullable reference
 * that stays null until its setter is called.
 */
package com.calvatro.product.business.support.data.impt.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class ThirdGroupPriceDTO implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across recompiles as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = -1110416008707324266L;

    // 店铺商品SKUCODE
    private String code;
    // 商品类型
    private Integer typeOfProduct;
    // 父商品ID
    private Long parentId;
    // 店铺商品ID
    private Long mpId;
    // 店铺商品价格ID
    private Long priceId;
    // 三方集采价
    private BigDecimal salePriceWithTax;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Long getPriceId() {
        return priceId;
    }

    public void setPriceId(Long priceId) {
        this.priceId = priceId;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }
}
