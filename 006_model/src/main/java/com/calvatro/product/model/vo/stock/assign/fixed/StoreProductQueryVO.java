/*
 * A serializable holder for four query values: a Chinese name, a product id, a third product code
 * and a third SKU id. Each value is read and written only through its plain getter and setter,
 * with no checks, so any of them may be null.
 */
package com.calvatro.product.model.vo.stock.assign.fixed;

import java.io.Serializable;

public class StoreProductQueryVO implements Serializable {
    /**
     * Fixing the version keeps Java serialization from deriving one from the class shape, so
     * adding a field can still read older streams, with the new field left null.
     */
    private static final long serialVersionUID = 1L;

    private String chineseName;
    private Long productId;
    private String thirdProductCode;
    private String thirdSkuId;

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public String getThirdSkuId() {
        return thirdSkuId;
    }

    public void setThirdSkuId(String thirdSkuId) {
        this.thirdSkuId = thirdSkuId;
    }
}
