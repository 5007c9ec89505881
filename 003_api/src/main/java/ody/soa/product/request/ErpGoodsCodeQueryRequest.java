/*
 * Wraps a list of deliver code strings in a serializable request; a null list and an empty list
 * are both stored here unchanged.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class ErpGoodsCodeQueryRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> deliverCodes;

    public List<String> getDeliverCodes() {
        return deliverCodes;
    }

    public void setDeliverCodes(List<String> deliverCodes) {
        this.deliverCodes = deliverCodes;
    }
}
