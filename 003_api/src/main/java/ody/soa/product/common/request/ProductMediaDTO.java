/*
 * Serializable bean holding a single nullable integer picture type, with a getter and a setter.
 */
package ody.soa.product.common.request;

import java.io.Serializable;

public class ProductMediaDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer picType;

    public Integer getPicType() {
        return picType;
    }

    public void setPicType(Integer picType) {
        this.picType = picType;
    }
}
