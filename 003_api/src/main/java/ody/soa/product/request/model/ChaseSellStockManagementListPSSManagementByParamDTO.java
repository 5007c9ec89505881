/*
 * Parameter object carrying a single merchant product id, mpId, which may be null.
 */
package ody.soa.product.request.model;

import java.io.Serializable;

public class ChaseSellStockManagementListPSSManagementByParamDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long mpId;

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }
}
