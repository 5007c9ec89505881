/*
 * Holds one barcode string with its own id, a merchantProductId and a numeric type, as a mutable,
 * serializable bean.
 */
package com.calvatro.product.model.vo.mp.base;

import java.io.Serializable;

public class MpBarcodePriceEditBarcodeVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Stored as given: no trimming, length or digit check happens here, and an empty string is
     * kept.
     */
    private String barcode;
    private Long id;
    private Long merchantProductId;
    /**
     * Boxed Integer with no range check; null when unset.
     */
    private Integer type;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
