/*
 * Serializable request pairing a list of Long mpIds with one area code string. The list is stored
 * and returned by reference, and neither field is checked for null or emptiness.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class ProductCheckSaleAreaRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Long> mpIds;
    private String areaCode;

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
