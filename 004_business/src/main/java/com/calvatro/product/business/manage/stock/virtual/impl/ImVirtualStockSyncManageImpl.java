/*
 * Records that a virtual warehouse stock needs syncing, writes channel stock changes with their
 * detail logs, and publishes sync requests to a message queue. saveImVirtualStockSyncWithTx first
 * confirms the stock exists. It then inserts a new sync log only when no log in status 0 or 3
 * exists for that stock; otherwise it updates the existing logs instead of adding another. The two
 * store-stock methods write the channel stock first and only then save a detail log marked with
 * status 2. sendVirMq stamps the current company on the request and returns the send result, or
 * null when sending fails.
 */
package com.calvatro.product.business.manage.stock.virtual.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.mq.common.inner.exceptions.SendFailedException;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.business.manage.stock.ImVirtualWarehouseStockManage;
import com.calvatro.product.business.manage.stock.virtual.ImVirtualStockSyncLogManage;
import com.calvatro.product.business.manage.stock.virtual.ImVirtualStockSyncManage;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.stock.StockStatusEnum;
import com.calvatro.product.model.po.stock.ImVirtualWarehouseStockPO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.ImVirtualStockSyncDetailLogVO;
import com.calvatro.product.model.vo.stock.ImVirtualStockSyncLogVO;
import com.calvatro.product.model.vo.stock.VirtualStockSyncVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ImVirtualStockSyncManageImpl implements ImVirtualStockSyncManage {
    /**
     * The logger is named after the interface, not the implementing class, so its output appears
     * under the interface's name.
     */
    private final Logger logger = LoggerFactory.getLogger(ImVirtualStockSyncManage.class);

    @Autowired
    private ImVirtualStockSyncLogManage imVirtualStockSyncLogManage;

    @Autowired
    private ImVirtualWarehouseStockManage imVirtualWarehouseStockManage;
    @Autowired
    private ImVirtualChannelStockManage imVirtualChannelStockManage;

    @Override
    public void saveImVirtualStockSyncWithTx(VirtualStockSyncVO virtualStockSyncVO) {
        if (virtualStockSyncVO == null) {
            throw OdyExceptionFactory.businessException("105056");
        }
        Long virStockId = virtualStockSyncVO.getId();
        String billType = virtualStockSyncVO.getBillType();
        // The id and bill type are checked before any database access, so a bad request fails
        // without a lookup.
        if (virStockId == null) {
            throw OdyExceptionFactory.businessException("105175");
        }
        if (billType == null) {
            throw OdyExceptionFactory.businessException("105174");
        }
        // The stock is loaded only to prove it exists. A new log takes its id, which equals the
        // request id.
        ImVirtualWarehouseStockPO virStock = imVirtualWarehouseStockManage.getVirtualWarehouseStockById(virStockId);
        if (virStock == null) {
            throw OdyExceptionFactory.businessException("105186");
        }
        // 查询状态为 0 或 3 的已有同步日志
        ImVirtualStockSyncLogVO getExistLogParam = new ImVirtualStockSyncLogVO();
        getExistLogParam.setVirtualStockId(virStockId);
        getExistLogParam.setSyncStatuses(Arrays.asList(String.valueOf(StockStatusEnum.IM_VIRTUAL_STOCK_SYNC_LOG_SYNC_STATUS_0.getCode()), String.valueOf(StockStatusEnum.IM_VIRTUAL_STOCK_SYNC_LOG_SYNC_STATUS_3.getCode())));
        List<ImVirtualStockSyncLogVO> syncLogList = imVirtualStockSyncLogManage.listImVirtualStockSyncLogByParam(getExistLogParam);
        // An empty result means no matching log exists, so a new one is inserted in status 0 with
        // the request's bill type.
        if (syncLogList.isEmpty()) {
            ImVirtualStockSyncLogVO logVO = new ImVirtualStockSyncLogVO();
            logVO.setVirtualStockId(virStock.getId());
            logVO.setBillType(billType);
            logVO.setSyncStatus(String.valueOf(StockStatusEnum.IM_VIRTUAL_STOCK_SYNC_LOG_SYNC_STATUS_0.getCode()));
            imVirtualStockSyncLogManage.saveImVirtualStockSyncLogWithTx(logVO);
        } else {
            logger.debug("拟合库存ID为：" + virStockId + "的同步日志已存在");
            ImVirtualStockSyncLogVO updateParams = new ImVirtualStockSyncLogVO();
            List<Long> ids = new ArrayList<>();
            for (ImVirtualStockSyncLogVO syncLogVO : syncLogList) {
                ids.add(syncLogVO.getId());
            }
            updateParams.setIds(ids);
            imVirtualStockSyncLogManage.updateImVirtualStockSyncLogWithTx(updateParams);
        }
    }

    @Override
    public void saveImStoreStockWithTx(ImVirtualStockSyncDetailLogVO detailLogVO, Long itemId) {
        // Both detailLogVO and its channel stock VO are dereferenced without null checks, so both
        // must be present.
        ImVirtualChannelStockVO storeStock = detailLogVO.getImVirtualChannelStockVO();
        // The available stock is overwritten with the sync total rather than adjusted. For
        // example, a total of 50 saves 50, whatever the stock held before.
        storeStock.setVirtualAvailableStockNum(detailLogVO.getSyncTotalStockNum());
        imVirtualChannelStockManage.saveVcsWithTx(storeStock, itemId);

        // The status is set only after the stock write returns, so an exception in that write
        // leaves no detail log behind.
        detailLogVO.setSyncStatus(String.valueOf(StockStatusEnum.IM_VIRTUAL_STOCK_SYNC_LOG_SYNC_STATUS_2.getCode()));
        imVirtualStockSyncLogManage.saveImVirtualStockSyncDetailLogWithTx(detailLogVO);
    }

    @Override
    public void updateImStoreStockWithTx(ImVirtualStockSyncDetailLogVO detailLogVO, Long itemId) {
        // Unlike saveImStoreStockWithTx, the channel stock VO is passed on unchanged, with no
        // overwrite from the sync total.
        imVirtualChannelStockManage.updateVirtualChannelStockWithTx(detailLogVO.getImVirtualChannelStockVO(), itemId);

        detailLogVO.setSyncStatus(String.valueOf(StockStatusEnum.IM_VIRTUAL_STOCK_SYNC_LOG_SYNC_STATUS_2.getCode()));
        imVirtualStockSyncLogManage.saveImVirtualStockSyncDetailLogWithTx(detailLogVO);
    }

    @Override
    public String sendVirMq(VirtualStockSyncVO syncVO) {
        if (syncVO == null) {
            throw OdyExceptionFactory.businessException("105056");
        }
        if (syncVO.getId() == null) {
            throw OdyExceptionFactory.businessException("105167");
        }
        if (syncVO.getBillType() == null) {
            throw OdyExceptionFactory.businessException("105174");
        }
        // Any company id set by the caller is replaced with the one from SystemContext.
        syncVO.setCompanyId(SystemContext.getCompanyId());
        try {
            return ProduceUtil.sendMq(MqProduceTopicEnum.STOCK_VIRTUAL_ASYNC_PRO_MQ, syncVO);
        } catch (SendFailedException e) {
            OdyExceptionFactory.log(e);
            logger.error("发送消息失败");
            return null;
        }
    }
}
