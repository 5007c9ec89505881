/*
 * Serializable request carrying one skuId, held as a String rather than a number, with plain
 * accessors.
 */
package ody.soa.product.request;

import java.io.Serializable;

public class ProductInstructionRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String skuId;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
