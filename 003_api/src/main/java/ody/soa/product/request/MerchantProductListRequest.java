/*
 * Serializable request carrying two independent lookup lists, merchant product ids and third
 * codes; the class requires neither, and both stay null until set.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class MerchantProductListRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Long> mpIds;
    private List<String> thirdCodes;

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public List<String> getThirdCodes() {
        return thirdCodes;
    }

    public void setThirdCodes(List<String> thirdCodes) {
        this.thirdCodes = thirdCodes;
    }
}
