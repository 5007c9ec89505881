/*
 * Wraps a detail list of any element type T. Serializing it succeeds only if every element is
 * Serializable.
 */
package com.calvatro.product.model.dto.monitor;

import java.io.Serializable;
import java.util.List;

public class ProductMonitorMsg<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<T> detail;

    public List<T> getDetail() {
        return detail;
    }

    public void setDetail(List<T> detail) {
        this.detail = detail;
    }
}
