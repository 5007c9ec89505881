/*
 * Result of a stock-freeze check for an order: a verify flag, an error message, and a map from a
 * Long key to the warehouse items grouped under it. ImWarehouseItem is the nested serializable
 * element of those lists, holding a warehouse name and two codes.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OrderFreezeStockVerifyResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String errMsg;
    /**
     * Boolean rather than boolean, so it can be null; unboxing it directly in an if throws
     * NullPointerException when it is unset.
     */
    private Boolean verify;
    private Map<Long,List<OrderFreezeStockVerifyResponse.ImWarehouseItem>> warehouseMap;

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public Boolean getVerify() {
        return verify;
    }

    public void setVerify(Boolean verify) {
        this.verify = verify;
    }

    public Map<Long,List<OrderFreezeStockVerifyResponse.ImWarehouseItem>> getWarehouseMap() {
        return warehouseMap;
    }

    public void setWarehouseMap(Map<Long,List<OrderFreezeStockVerifyResponse.ImWarehouseItem>> warehouseMap) {
        this.warehouseMap = warehouseMap;
    }

    /**
     * warehouseCode and outWarehouseCode are separate fields with no mapping between them here,
     * and each is set on its own.
     */
    public static class ImWarehouseItem implements Serializable {

        private static final long serialVersionUID = 1L;

        private String warehouseName;
        private String outWarehouseCode;
        private String warehouseCode;

        public String getWarehouseName() {
            return warehouseName;
        }

        public void setWarehouseName(String warehouseName) {
            this.warehouseName = warehouseName;
        }

        public String getOutWarehouseCode() {
            return outWarehouseCode;
        }

        public void setOutWarehouseCode(String outWarehouseCode) {
            this.outWarehouseCode = outWarehouseCode;
        }

        public String getWarehouseCode() {
            return warehouseCode;
        }

        public void setWarehouseCode(String warehouseCode) {
            this.warehouseCode = warehouseCode;
        }
    }
}
