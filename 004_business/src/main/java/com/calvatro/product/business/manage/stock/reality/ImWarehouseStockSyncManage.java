/*
 * Contract for real warehouse stock sync: saving a whole sync request, creating or updating
 * virtual stock from one sync detail log entry, and sending the real-stock message for a sync
 * request, which gives the caller back a String.
 */
package com.calvatro.product.business.manage.stock.reality;

import com.calvatro.product.model.vo.stock.ImWarehouseStockSyncDetailLogVO;
import com.calvatro.product.model.vo.stock.RealStockSyncVO;

public interface ImWarehouseStockSyncManage {

    /**
     * 保存仓库库存接口
     *
     * @param realStockSyncVO
     */
    void saveImWarehouseStockSyncWithTx(RealStockSyncVO realStockSyncVO);

    /**
     * 新建虚拟库存
     *
     * @param imWarehouseStockSyncDetailLogVO
     */
    void saveImVirtualStockWithTx(ImWarehouseStockSyncDetailLogVO imWarehouseStockSyncDetailLogVO);

    /**
     * 更新虚拟库存
     *
     * @param imWarehouseStockSyncDetailLogVO
     */
    void updateImVirtualStockWithTx(ImWarehouseStockSyncDetailLogVO imWarehouseStockSyncDetailLogVO);

    /**
     * 发送实际库存mq
     */
    String sendRealMq(RealStockSyncVO realStockSyncVO);
}
