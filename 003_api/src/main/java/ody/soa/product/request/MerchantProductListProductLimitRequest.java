/*
 * Serializable request holding a list of merchant product ids and an Integer type; nothing is
 * checked or defaulted, so unset fields stay null.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class MerchantProductListProductLimitRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Long> mpidList;
    private Integer type;

    public List<Long> getMpidList() {
        return mpidList;
    }

    public void setMpidList(List<Long> mpidList) {
        this.mpidList = mpidList;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
