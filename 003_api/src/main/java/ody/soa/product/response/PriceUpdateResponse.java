/*
 * Extends SyncProductInfoResponse with one extra serialNo string, keeping the subclass
 * serializable under its own fixed serial version.
 */
package ody.soa.product.response;

import java.io.Serializable;

public class PriceUpdateResponse extends SyncProductInfoResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String serialNo;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
