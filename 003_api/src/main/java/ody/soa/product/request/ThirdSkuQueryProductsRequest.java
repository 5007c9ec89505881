/*
 * Query input that pairs a list of third-party product codes with a single third-party store code,
 * so every code in the list is looked up against that same store.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class ThirdSkuQueryProductsRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stored as given; null and empty lists are not checked here.
     */
    private List<String> thirdProductCodes;
    private String thirdStoreCode;

    public List<String> getThirdProductCodes() {
        return thirdProductCodes;
    }

    public void setThirdProductCodes(List<String> thirdProductCodes) {
        this.thirdProductCodes = thirdProductCodes;
    }

    public String getThirdStoreCode() {
        return thirdStoreCode;
    }

    public void setThirdStoreCode(String thirdStoreCode) {
        this.thirdStoreCode = thirdStoreCode;
    }
}
