/*
 * Serializable holder of two Long ids that can be filled from any bean through copyFrom, which
 * delegates to Spring's property copier and returns the same instance for chaining.
 */
package ody.soa.product.response;

import java.io.Serializable;
import org.springframework.beans.BeanUtils;

public class MerchantProductListMpAttributesResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long merchantProductId;
    private Long itemId;

    /**
     * copyFrom matches properties by their getter and setter names, so renaming
     * getMerchantProductId or setMerchantProductId stops that value from being copied.
     */
    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    /**
     * Copies the same-named properties of the source into this object.
     */
    public MerchantProductListMpAttributesResponse copyFrom(Object source) {
        // A null source leaves both fields untouched. A non-null source whose matching property is
        // null overwrites the stored value with null.
        if (source != null) {
            BeanUtils.copyProperties(source, this);
        }
        return this;
    }
}
