/*
 * Serializable wrapper around a list of ProductData rows; the list stays null until setResultList
 * is called, and the getter hands back that same list reference.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;
import java.util.List;
import ody.soa.product.model.ProductData;

public class ModifyPriceResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The rows that failed (written by the service through reflection). */
    private List<ProductData> resultList;

    public List<ProductData> getResultList() {
        return resultList;
    }

    public void setResultList(List<ProductData> resultList) {
        this.resultList = resultList;
    }
}
