/*
 * Serializable request whose only parameter is a spu id. Nothing is validated here, so a null id
 * passes through unchanged.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;

public class StoreProductCountRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long spuId;

    public Long getSpuId() {
        return spuId;
    }

    public void setSpuId(Long spuId) {
        this.spuId = spuId;
    }
}
