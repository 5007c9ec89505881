/*
 * Serializable query request carrying two independent lists of warehouse code strings,
 * warehouseCodeList and outWarehouseCodeList. This class does not check that either list is set or
 * non-empty, and nothing here ties one list to the other.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class PhysicalWarehouseQueryRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> warehouseCodeList;
    private List<String> outWarehouseCodeList;

    public List<String> getWarehouseCodeList() {
        return warehouseCodeList;
    }

    public void setWarehouseCodeList(List<String> warehouseCodeList) {
        this.warehouseCodeList = warehouseCodeList;
    }

    public List<String> getOutWarehouseCodeList() {
        return outWarehouseCodeList;
    }

    public void setOutWarehouseCodeList(List<String> outWarehouseCodeList) {
        this.outWarehouseCodeList = outWarehouseCodeList;
    }
}
