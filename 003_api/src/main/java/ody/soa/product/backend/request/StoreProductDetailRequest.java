/*
 * Holds an id and a ResultSwitch in a serializable bean with plain getters and setters, the same
 * fields as StoreProductDetailModelRequest.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;

public class StoreProductDetailRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private ResultSwitch resultSwitch;
    /**
     * id is a boxed Long, so an unset id reads as null rather than zero.
     */
    private Long id;

    public ResultSwitch getResultSwitch() {
        return resultSwitch;
    }

    public void setResultSwitch(ResultSwitch resultSwitch) {
        this.resultSwitch = resultSwitch;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
