/*
 * Holds three independent String messages behind plain getters and setters. No method combines or
 * checks them, so a caller must test each one for null or empty text on its own.
 */
package com.calvatro.product.model.vo;

import java.io.Serializable;

public class CategoryMultplexErrorVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String backCategoryError;
    private String categoryError;
    private String productError;

    public String getBackCategoryError() {
        return backCategoryError;
    }

    public void setBackCategoryError(String backCategoryError) {
        this.backCategoryError = backCategoryError;
    }

    public String getCategoryError() {
        return categoryError;
    }

    public void setCategoryError(String categoryError) {
        this.categoryError = categoryError;
    }

    public String getProductError() {
        return productError;
    }

    public void setProductError(String productError) {
        this.productError = productError;
    }
}
