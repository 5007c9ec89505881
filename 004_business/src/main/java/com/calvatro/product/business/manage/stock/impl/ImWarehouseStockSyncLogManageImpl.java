/*
 * Stores and queries warehouse stock sync logs and their detail rows. Each public method first
 * rejects null input with a business exception before calling ImWarehouseStockSyncLogMapper or
 * ImWarehouseStockSyncDetailLogMapper. Saving a single detail row is routed through the private
 * batch method as a one-element list. A batch status update also requires a non-empty id list on
 * its parameter.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImWarehouseStockSyncDetailLogMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseStockSyncLogMapper;
import com.calvatro.product.business.manage.stock.reality.ImWarehouseStockSyncLogManage;
import com.calvatro.product.model.po.stock.ImWarehouseStockSyncDetailLogPO;
import com.calvatro.product.model.vo.stock.ImWarehouseStockSyncLogVO;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ImWarehouseStockSyncLogManageImpl implements ImWarehouseStockSyncLogManage {

    @Autowired
    private ImWarehouseStockSyncLogMapper imWarehouseStockSyncLogMapper;
    @Autowired
    private ImWarehouseStockSyncDetailLogMapper imWarehouseStockSyncDetailLogMapper;

    /**
     * 保存同步日志
     * @param imWarehouseStockSyncLogVO
     */
    @Override
    public void saveImWarehouseStockSyncLogWithTx(ImWarehouseStockSyncLogVO imWarehouseStockSyncLogVO) {
        // A null VO is refused before the mapper is called. Unlike the other checks in this class,
        // this one raises a different error code.
        if (imWarehouseStockSyncLogVO == null) {
            throw OdyExceptionFactory.businessException("105173");
        }
        imWarehouseStockSyncLogMapper.saveImWarehouseStockSyncLog(imWarehouseStockSyncLogVO);
    }

    /**
     * 保存同步日志明细
     * @param imWarehouseStockSyncDetailLogList
     */
    private void batchSaveImWarehouseStockSyncDetailLogWithTx(List<ImWarehouseStockSyncDetailLogPO> imWarehouseStockSyncDetailLogList) {
        // Both a null list and an empty list are rejected, so the batch mapper is never called
        // with nothing to insert.
        if (imWarehouseStockSyncDetailLogList == null || imWarehouseStockSyncDetailLogList.isEmpty()) {
            throw OdyExceptionFactory.businessException("105056");
        }
        imWarehouseStockSyncDetailLogMapper.batchSaveImWarehouseStockSyncDetailLog(imWarehouseStockSyncDetailLogList);
    }

    /**
     * 保存同步日志明细
     *
     * @param imWarehouseStockSyncDetailLog
     */
    @Override
    public void saveImWarehouseStockSyncDetailLogWithTx(ImWarehouseStockSyncDetailLogPO imWarehouseStockSyncDetailLog) {
        // This null check is required because Collections.singletonList(null) would give a
        // one-element list that passes the batch method's empty check.
        if (imWarehouseStockSyncDetailLog == null) {
            throw OdyExceptionFactory.businessException("105056");
        }
        // Wraps the single row in an immutable one-element list so it goes through the same batch
        // insert and checks as multi-row saves.
        this.batchSaveImWarehouseStockSyncDetailLogWithTx(Collections.singletonList(imWarehouseStockSyncDetailLog));
    }

    /**
     * 根据参数查询同步日志
     * @param imWarehouseStockSyncLogVO
     * @return
     */
    @Override
    public List<ImWarehouseStockSyncLogVO> listImWarehouseStockSyncLogByParam(ImWarehouseStockSyncLogVO imWarehouseStockSyncLogVO) {
        // The VO itself serves as the filter object; callers such as the sync manager set stockId
        // and syncStatuses on it before calling.
        if (imWarehouseStockSyncLogVO == null) {
            throw OdyExceptionFactory.businessException("105056");
        }
        return imWarehouseStockSyncLogMapper.listImWarehouseStockSyncLogByParam(imWarehouseStockSyncLogVO);
    }

    /**
     * 根据ID批量修改状态
     * @param updateParam
     */
    @Override
    public void updateImWarehouseStockSyncLogWithTx(ImWarehouseStockSyncLogVO updateParam) {
        // Two checks guard the update: the parameter must be non-null, and it must carry at least
        // one id. An update is therefore always limited to listed ids.
        if (updateParam == null) {
            throw OdyExceptionFactory.businessException("105056");
        }
        if (updateParam.getIds() == null || updateParam.getIds().isEmpty()) {
            throw OdyExceptionFactory.businessException("105056");
        }
        imWarehouseStockSyncLogMapper.updateImWarehouseStockSyncLog(updateParam);
    }
}
