/*
 * Serializable request pairing one order code with a list of OrderFreezeStockVerifyData entries.
 * Both fields start null and are stored and returned exactly as given, so callers share the same
 * list instance.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;
import ody.soa.product.model.OrderFreezeStockVerifyData;

public class OrderFreezeStockVerifyRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<OrderFreezeStockVerifyData> itemList;
    /**
     * Plain String with no format or emptiness check in this class.
     */
    private String orderCode;

    public List<OrderFreezeStockVerifyData> getItemList() {
        return itemList;
    }

    public void setItemList(List<OrderFreezeStockVerifyData> itemList) {
        this.itemList = itemList;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
