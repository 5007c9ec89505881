/*
 * Carries the on/off switches that choose which stock figures a product stock-detail query should
 * compute: per-warehouse allocation and available stock, per-warehouse total, frozen and available
 * detail, sums of those across warehouses, and the channel-allocated available, frozen and virtual
 * stock. Each switch is a Boolean wrapper with its own getter and setter and no logic between
 * them. A new instance asks only for the channel-allocated available stock, because that is the
 * one field initialised to TRUE and all the others start FALSE. Callers turn further figures on
 * through the setters before passing the object to the stock query.
 */
package com.calvatro.product.model.dto.stock;

/**
 * @Description: 商品库存详情查询开关
 */
public class StoreProductStockResultSwitch {
    /**
     * 查询商品ID所属仓库和可用库存  必开:1
     */
    private Boolean queryWarehouseStoreAllocationAvailableStock = Boolean.FALSE;
    /**
     * 查询商品ID所属仓库的详细数据总库存，冻结，可用  默认0（部分场景需要详细数据）
     */
    private Boolean queryWarehouseStock = Boolean.FALSE;
    /**
     * 查询商品ID所属仓库的总库存（各个仓库的总库存之和）默认0（部分场景需要详细数据）
     */
    private Boolean queryWarehouseSumTotalStock = Boolean.FALSE;
    /**
     * 查询商品ID所属仓库的总冻结库存（各个仓库的总冻结金额之和）默认0（部分场景需要详细数据）
     */
    private Boolean queryWarehouseSumFreezeStock = Boolean.FALSE;
    /**
     * 查询商品ID所属仓库的总可用库存（各个仓库的总可用库存之和）默认0（部分场景需要详细数据）
     */
    private Boolean queryWarehouseSumAvailableStock = Boolean.FALSE;
    /**
     * 查询分配库存总可用库存（分配到某个渠道销售库存）必开: 1
     */
    private Boolean queryStoreProductAvailableStock = Boolean.TRUE;
    /**
     * 查询分配库存总冻结库存（分配到某个渠道销售库存）
     */
    private Boolean queryStoreProductFreezeStock = Boolean.FALSE;
    /**
     * 查询分配虚拟库存（分配到某个渠道销售库存）
     */
    private Boolean queryStoreProductVirtualStock = Boolean.FALSE;


    /**
     * Starts as FALSE, so an untouched instance does not ask for the per-warehouse allocation
     * figures even though the field's own comment calls this switch mandatory.
     */
    public Boolean getQueryWarehouseStoreAllocationAvailableStock() {
        return queryWarehouseStoreAllocationAvailableStock;
    }

    /**
     * Stores the argument as given, null included; reading a null switch back into a boolean
     * condition throws NullPointerException on unboxing.
     */
    public void setQueryWarehouseStoreAllocationAvailableStock(Boolean queryWarehouseStoreAllocationAvailableStock) {
        this.queryWarehouseStoreAllocationAvailableStock = queryWarehouseStoreAllocationAvailableStock;
    }

    /**
     * Asks for the detailed per-warehouse breakdown of total, frozen and available stock, rather
     * than a single figure.
     */
    public Boolean getQueryWarehouseStock() {
        return queryWarehouseStock;
    }

    public void setQueryWarehouseStock(Boolean queryWarehouseStock) {
        this.queryWarehouseStock = queryWarehouseStock;
    }

    /**
     * The three sum switches are independent of each other, so asking for the summed total does
     * not also bring in the summed frozen or available stock.
     */
    public Boolean getQueryWarehouseSumTotalStock() {
        return queryWarehouseSumTotalStock;
    }

    public void setQueryWarehouseSumTotalStock(Boolean queryWarehouseSumTotalStock) {
        this.queryWarehouseSumTotalStock = queryWarehouseSumTotalStock;
    }

    public Boolean getQueryWarehouseSumFreezeStock() {
        return queryWarehouseSumFreezeStock;
    }

    public void setQueryWarehouseSumFreezeStock(Boolean queryWarehouseSumFreezeStock) {
        this.queryWarehouseSumFreezeStock = queryWarehouseSumFreezeStock;
    }

    public Boolean getQueryWarehouseSumAvailableStock() {
        return queryWarehouseSumAvailableStock;
    }

    public void setQueryWarehouseSumAvailableStock(Boolean queryWarehouseSumAvailableStock) {
        this.queryWarehouseSumAvailableStock = queryWarehouseSumAvailableStock;
    }

    /**
     * The one switch that is TRUE by default; it reads FALSE only after a caller sets it off, and
     * null after a caller sets it to null.
     */
    public Boolean getQueryStoreProductAvailableStock() {
        return queryStoreProductAvailableStock;
    }

    public void setQueryStoreProductAvailableStock(Boolean queryStoreProductAvailableStock) {
        this.queryStoreProductAvailableStock = queryStoreProductAvailableStock;
    }

    public Boolean getQueryStoreProductFreezeStock() {
        return queryStoreProductFreezeStock;
    }

    public void setQueryStoreProductFreezeStock(Boolean queryStoreProductFreezeStock) {
        this.queryStoreProductFreezeStock = queryStoreProductFreezeStock;
    }

    /**
     * Defaults to FALSE like the frozen switch above, so virtual stock is only requested when a
     * caller sets this on explicitly.
     */
    public Boolean getQueryStoreProductVirtualStock() {
        return queryStoreProductVirtualStock;
    }

    public void setQueryStoreProductVirtualStock(Boolean queryStoreProductVirtualStock) {
        this.queryStoreProductVirtualStock = queryStoreProductVirtualStock;
    }
}
