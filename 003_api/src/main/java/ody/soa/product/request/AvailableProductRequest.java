/*
 * Request carrying a storeId and either a single mpId or a list of them; both forms are kept side
 * by side, and nothing here chooses between them or checks that one is set.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class AvailableProductRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long mpId;
    private List<Long> mpIdList;
    private Long storeId;

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public List<Long> getMpIdList() {
        return mpIdList;
    }

    public void setMpIdList(List<Long> mpIdList) {
        this.mpIdList = mpIdList;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
