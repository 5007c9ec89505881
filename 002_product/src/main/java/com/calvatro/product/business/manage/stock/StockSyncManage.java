/*
 * Declares two syncs, virtual stock and physical stock, each told whether to round down.
 */
package com.calvatro.product.business.manage.stock;

/**
 * 虚拟库存、实物库存同步
 */
public interface StockSyncManage {

    void syncVirtualStock(Boolean isRoundDown);

    void syncRealStock(Boolean isRoundDown);
}
