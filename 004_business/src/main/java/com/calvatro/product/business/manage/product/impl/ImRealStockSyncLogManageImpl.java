/*
 * Stores a batch of real-stock sync log records through one mapper call; it holds no state of its
 * own and does not change the records.
 */
package com.calvatro.product.business.manage.product.impl;

import com.calvatro.product.business.dao.product.ImRealStockSyncLogMapper;
import com.calvatro.product.business.manage.product.ImRealStockSyncLogManage;
import com.calvatro.product.model.po.product.ImRealStockSyncLog;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ImRealStockSyncLogManageImpl implements ImRealStockSyncLogManage {

    private static final Logger log = LoggerFactory.getLogger(ImRealStockSyncLogManageImpl.class);

    @Autowired
    private ImRealStockSyncLogMapper imRealStockSyncLogMapper;

    @Override
    public void saveImRealStockSyncLog(List<ImRealStockSyncLog> params) {
        imRealStockSyncLogMapper.saveImRealStockSyncLog(params);
    }
}
