package com.calvatro.product.business.manage.stock.virtual;

import com.calvatro.product.model.po.stock.ImVirtualStockSyncDetailLogPO;
import com.calvatro.product.model.vo.stock.ImVirtualStockSyncLogVO;

import java.util.List;

/**
* @ClassName: ImVirtualStockSyncLogManage
* @Description: 虚拟库存同步记录表
*/
public interface ImVirtualStockSyncLogManage {

    /**
     * 保存同步日志
     *
     * @param imVirtualStockSyncLogVO
     */
    void saveImVirtualStockSyncLogWithTx(ImVirtualStockSyncLogVO imVirtualStockSyncLogVO);

    /**
     * 保存同步日志明细
     *
     * @param imVirtualStockSyncDetailLogPO
     */
    void saveImVirtualStockSyncDetailLogWithTx(ImVirtualStockSyncDetailLogPO imVirtualStockSyncDetailLogPO);


    /**
     * 查询虚拟库存同步日志记录
     *
     * @param queryParam
     * @return
     */
    List<ImVirtualStockSyncLogVO> listImVirtualStockSyncLogByParam(ImVirtualStockSyncLogVO queryParam);


    /**
     * 更新虚拟库存同步日志
     *
     * @param queryParam
     */
    void updateImVirtualStockSyncLogWithTx(ImVirtualStockSyncLogVO queryParam);

}
