/*
 * Serializable wrapper around a list of GoodStockPrice entries, storing the list reference it is
 * given and returning null if none was set.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;

public class ErpGoodStockPriceResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ErpGoodStockPriceResponse.GoodStockPrice> stockPriceList;

    public List<ErpGoodStockPriceResponse.GoodStockPrice> getStockPriceList() {
        return stockPriceList;
    }

    public void setStockPriceList(List<ErpGoodStockPriceResponse.GoodStockPrice> stockPriceList) {
        this.stockPriceList = stockPriceList;
    }

    /**
     * Static nested element type of stockPriceList; it declares no fields, so each entry
     * serializes with no data of its own.
     */
    public static class GoodStockPrice implements Serializable {

        private static final long serialVersionUID = 1L;

    }
}
