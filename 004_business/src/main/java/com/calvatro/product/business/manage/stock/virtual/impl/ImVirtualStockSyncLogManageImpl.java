/*
 * Stores and queries virtual stock sync logs and their detail logs by passing them to two mappers.
 * Every method first rejects null or empty input with a business exception. Single records are
 * wrapped in one-element lists, so inserts only ever go through the mappers' batch statements.
 */
package com.calvatro.product.business.manage.stock.virtual.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImVirtualStockSyncDetailLogMapper;
import com.calvatro.product.business.dao.stock.ImVirtualStockSyncLogMapper;
import com.calvatro.product.business.manage.stock.virtual.ImVirtualStockSyncLogManage;
import com.calvatro.product.model.po.stock.ImVirtualStockSyncDetailLogPO;
import com.calvatro.product.model.po.stock.ImVirtualStockSyncLogPO;
import com.calvatro.product.model.vo.stock.ImVirtualStockSyncLogVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ImVirtualStockSyncLogManageImpl implements ImVirtualStockSyncLogManage {

    @Autowired
    private ImVirtualStockSyncLogMapper imVirtualStockSyncLogMapper;

    @Autowired
    private ImVirtualStockSyncDetailLogMapper imVirtualStockSyncDetailLogMapper;

    @Override
    public void saveImVirtualStockSyncLogWithTx(ImVirtualStockSyncLogVO imVirtualStockSyncLogVO) {
        if (imVirtualStockSyncLogVO == null) {
            throw OdyExceptionFactory.businessException("105173");
        }
        List<ImVirtualStockSyncLogPO> poList = new ArrayList<>();
        poList.add(imVirtualStockSyncLogVO);
        imVirtualStockSyncLogMapper.batchSaveImVirtualStockSyncLog(poList);
    }

    /**
     * Shared insert path for detail logs. A null or empty list throws, so the mapper never
     * receives an empty batch.
     */
    private void batchSaveImVirtualStockSyncDetailLogWithTx(List<ImVirtualStockSyncDetailLogPO> imVirtualStockSyncDetailLogList) {

        if (imVirtualStockSyncDetailLogList == null || imVirtualStockSyncDetailLogList.isEmpty()) {
            throw OdyExceptionFactory.businessException("105056");
        }
        imVirtualStockSyncDetailLogMapper.batchSaveImVirtualStockSyncDetailLog(imVirtualStockSyncDetailLogList);
    }

    @Override
    public void saveImVirtualStockSyncDetailLogWithTx(ImVirtualStockSyncDetailLogPO imVirtualStockSyncDetailLog) {
        if (imVirtualStockSyncDetailLog == null) {
            throw OdyExceptionFactory.businessException("105056");
        }
        // Collections.singletonList gives an immutable one-element list, so the mapper can read it
        // but cannot add to or remove from it.
        this.batchSaveImVirtualStockSyncDetailLogWithTx(Collections.singletonList(imVirtualStockSyncDetailLog));
    }

    @Override
    public List<ImVirtualStockSyncLogVO> listImVirtualStockSyncLogByParam(ImVirtualStockSyncLogVO imVirtualStockSyncLogVO) {
        if (imVirtualStockSyncLogVO == null) {
            throw OdyExceptionFactory.businessException("105056");
        }
        return imVirtualStockSyncLogMapper.listImVirtualStockSyncLogByParam(imVirtualStockSyncLogVO);
    }

    @Override
    public void updateImVirtualStockSyncLogWithTx(ImVirtualStockSyncLogVO updateParam) {
        if (updateParam == null) {
            throw OdyExceptionFactory.businessException("105056");
        }
        // The caller must supply the target log ids. A null or empty id list throws, so the
        // mapper's update is never called without ids.
        if (updateParam.getIds() == null || updateParam.getIds().isEmpty()) {
            throw OdyExceptionFactory.businessException("105056");
        }
        imVirtualStockSyncLogMapper.updateImVirtualStockSyncLog(updateParam);
    }
}
