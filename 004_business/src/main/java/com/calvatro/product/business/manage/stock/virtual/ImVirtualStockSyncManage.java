/*
 * Contract for virtual stock sync work toward IM: saving a sync task, saving or updating store
 * stock from a detail log with a third store id, and sending a sync message.
 */
package com.calvatro.product.business.manage.stock.virtual;

import com.calvatro.product.model.vo.stock.ImVirtualStockSyncDetailLogVO;
import com.calvatro.product.model.vo.stock.VirtualStockSyncVO;

/**
 * @ClassName: ImVirtualStockSyncManage
 * @Description: 中台虚拟仓同步至IM的任务表
 */
public interface ImVirtualStockSyncManage {

    void saveImVirtualStockSyncWithTx(VirtualStockSyncVO imVirtualStockSyncVO);

    void saveImStoreStockWithTx(ImVirtualStockSyncDetailLogVO virStockSyncDetailLogVO,Long thirdStoreId);

    void updateImStoreStockWithTx(ImVirtualStockSyncDetailLogVO virStockSyncDetailLogVO,Long thirdStoreId);

    /**
     * AbstractVirtualStockDeduction calls this and ignores the returned String.
     */
    String sendVirMq(VirtualStockSyncVO imVirtualStockSyncVO);

}
