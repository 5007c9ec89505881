/*
 * Query request that carries a single product id, stored and returned as given.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

public class NewProductQueryReq implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
