/*
 * Carries product id, code, thirdProductCode, title, brand, category, canSale flag and barcode as
 * a mutable serializable bean whose fields all start null.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;

public class QueryPageProductDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * With no equals or hashCode of its own, two instances with the same id count as different
     * entries in a HashSet.
     */
    private Long id;
    private String code;
    /**
     * Kept separately from code and barcode; none of the three is derived from another here.
     */
    private String thirdProductCode;
    private String title;
    private Long brandId;
    private Long categoryId;
    /**
     * An Integer, so besides null it can hold any int value; unboxing it while null throws
     * NullPointerException.
     */
    private Integer canSale;
    private String barcode;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}
