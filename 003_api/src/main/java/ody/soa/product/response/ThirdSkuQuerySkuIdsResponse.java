/*
 * Wraps one string-to-string map of SKU ids. The setter stores the caller's map itself, so later
 * changes to that map show here.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.Map;

public class ThirdSkuQuerySkuIdsResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<String,String> skuIdMap;

    public Map<String,String> getSkuIdMap() {
        return skuIdMap;
    }

    public void setSkuIdMap(Map<String,String> skuIdMap) {
        this.skuIdMap = skuIdMap;
    }
}
