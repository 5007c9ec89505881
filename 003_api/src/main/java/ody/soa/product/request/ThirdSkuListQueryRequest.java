/*
 * Query input naming the SKUs to look up by two lists: platform barcodes and SKU ids.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class ThirdSkuListQueryRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both lists are stored as given; nothing here requires either to be non-null or non-empty.
     */
    private List<String> platformBarcodeList;
    private List<String> skuIdList;

    public List<String> getPlatformBarcodeList() {
        return platformBarcodeList;
    }

    public void setPlatformBarcodeList(List<String> platformBarcodeList) {
        this.platformBarcodeList = platformBarcodeList;
    }

    public List<String> getSkuIdList() {
        return skuIdList;
    }

    public void setSkuIdList(List<String> skuIdList) {
        this.skuIdList = skuIdList;
    }
}
