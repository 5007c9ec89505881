/*
 * Pairs a product id with a list of code strings for a title change; both are stored as given, and
 * the getter returns the same list object, not a copy.
 */
package com.calvatro.product.model.vo.operation;

import java.io.Serializable;
import java.util.List;

public class TitleModifyVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<String> codeList;
    private Long productId;

    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }
}
