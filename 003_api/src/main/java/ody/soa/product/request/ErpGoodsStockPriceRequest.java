/*
 * Wraps a list of sku id strings in a serializable request, stored by reference with no check for
 * null, empty or duplicate entries.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class ErpGoodsStockPriceRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> skuIdList;

    public List<String> getSkuIdList() {
        return skuIdList;
    }

    public void setSkuIdList(List<String> skuIdList) {
        this.skuIdList = skuIdList;
    }
}
