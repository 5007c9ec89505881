/*
 * Serializable wrapper whose single field is a list of CombineProductShareSubDTO entries, exposed
 * through a plain getter and setter.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;
import java.util.List;

public class CombineProductShareResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The list is stored by reference with no null check.
     */
    private List<CombineProductShareSubDTO> products;

    public List<CombineProductShareSubDTO> getProducts() {
        return products;
    }

    public void setProducts(List<CombineProductShareSubDTO> products) {
        this.products = products;
    }
}
