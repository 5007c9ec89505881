/*
 * Wraps a list of MerchantPriceAbnormalDTO entries from the request model package in a
 * Serializable response; the setter keeps the given list reference, and a null list stays null.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;
import ody.soa.product.request.model.MerchantPriceAbnormalDTO;

public class MerchantPriceAbnormalResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<MerchantPriceAbnormalDTO> dataList;

    public List<MerchantPriceAbnormalDTO> getDataList() {
        return dataList;
    }

    public void setDataList(List<MerchantPriceAbnormalDTO> dataList) {
        this.dataList = dataList;
    }
}
