/*
 * Serializable holder for a paged stock query keyed by two id lists, mpIds and warehouseIds, with
 * currentPage and itemsPerPage; every field starts null and each setter stores the given reference
 * as is.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class StockListMpWarehouseStockByPramRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The list is kept by reference, so changes the caller makes to it after setting it show up
     * here too.
     */
    private List<Long> mpIds;
    private Integer itemsPerPage;
    private List<Long> warehouseIds;
    private Integer currentPage;

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public List<Long> getWarehouseIds() {
        return warehouseIds;
    }

    public void setWarehouseIds(List<Long> warehouseIds) {
        this.warehouseIds = warehouseIds;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }
}
