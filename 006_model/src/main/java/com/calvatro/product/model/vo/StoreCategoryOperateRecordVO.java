package com.calvatro.product.model.vo;

import java.io.Serializable;

public class StoreCategoryOperateRecordVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String categoryName;
    private String createUserName;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }
}
