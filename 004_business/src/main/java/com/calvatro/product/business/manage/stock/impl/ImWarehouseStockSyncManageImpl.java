/*
 * Coordinates real and virtual stock synchronisation. sendRealMq validates a RealStockSyncVO,
 * stamps the company id on it and publishes it on the real stock topic.
 * saveImWarehouseStockSyncWithTx records a sync log for a real stock. It inserts a new log when
 * none is in status 0 or 3, and otherwise updates the matching logs by id. The two virtual stock
 * methods follow the same order. They save or update the virtual stock, record a detail log in
 * status 2 with that stock's id, and then send a virtual stock sync message.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.mq.common.inner.exceptions.SendFailedException;
import com.calvatro.product.business.manage.stock.ImVirtualWarehouseStockManage;
import com.calvatro.product.business.manage.stock.ImWarehouseRealStockManage;
import com.calvatro.product.business.manage.stock.reality.ImWarehouseStockSyncLogManage;
import com.calvatro.product.business.manage.stock.reality.ImWarehouseStockSyncManage;
import com.calvatro.product.business.manage.stock.virtual.ImVirtualStockSyncManage;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.stock.StockStatusEnum;
import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;
import com.calvatro.product.model.vo.stock.ImVirtualWarehouseStockVO;
import com.calvatro.product.model.vo.stock.ImWarehouseStockSyncDetailLogVO;
import com.calvatro.product.model.vo.stock.ImWarehouseStockSyncLogVO;
import com.calvatro.product.model.vo.stock.RealStockSyncVO;
import com.calvatro.product.model.vo.stock.VirtualStockSyncVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ImWarehouseStockSyncManageImpl implements ImWarehouseStockSyncManage {
    /**
     * The logger is named after the ImWarehouseStockSyncManage interface rather than this
     * implementation class.
     */
    private final Logger logger = LoggerFactory.getLogger(ImWarehouseStockSyncManage.class);
    @Autowired
    private ImWarehouseStockSyncLogManage imWarehouseStockSyncLogManage;
    @Autowired
    private ImWarehouseRealStockManage imWarehouseRealStockManage;
    @Autowired
    private ImVirtualWarehouseStockManage imVirtualWarehouseStockManage;
    @Autowired
    private ImVirtualStockSyncManage imVirtualStockSyncManage;

    /**
     * 实际库存同步mq
     * @param realStockSyncVO
     * @return
     */
    @Override
    public String sendRealMq(RealStockSyncVO realStockSyncVO) {
        // Three checks run in order before sending: the VO must exist, its id must be set and its
        // bill type must be set. The first one that fails raises its own error code.
        if (realStockSyncVO == null) {
            throw OdyExceptionFactory.businessException("105056");
        }
        if (realStockSyncVO.getId() == null) {
            throw OdyExceptionFactory.businessException("105167");
        }
        if (realStockSyncVO.getBillType() == null) {
            throw OdyExceptionFactory.businessException("105174");
        }
        // The company id is written onto the message body from SystemContext, overwriting any
        // caller value, so it travels with the message.
        realStockSyncVO.setCompanyId(SystemContext.getCompanyId());
        try {
            // On success, this returns whatever ProduceUtil.sendMq returns for the topic and
            // payload.
            return ProduceUtil.sendMq(MqProduceTopicEnum.STOCK_REAL_ASYNC_PRO_MQ, realStockSyncVO);
        } catch (SendFailedException e) {
            OdyExceptionFactory.log(e);
            logger.error("发送消息失败");
            // SendFailedException is checked. It is logged and then rethrown as an unchecked
            // IllegalStateException with the cause attached, so callers see the failure without
            // declaring it.
            throw new IllegalStateException("发送消息失败", e);
        }
    }

    /**
     * 保存实际库存同步表
     *
     * @param realStockSyncVO
     */
    @Override
    public void saveImWarehouseStockSyncWithTx(RealStockSyncVO realStockSyncVO) {
        if (realStockSyncVO == null) {
            throw OdyExceptionFactory.businessException("105056");
        }
        Long realStockId = realStockSyncVO.getId();
        String billType = realStockSyncVO.getBillType();
        // The id and the bill type are checked separately, and then the real stock row must exist.
        // A missing row gives yet another error code.
        if (realStockId == null) {
            throw OdyExceptionFactory.businessException("105175");
        }
        if (billType == null) {
            throw OdyExceptionFactory.businessException("105174");
        }
        ImWarehouseRealStockPO realStock = imWarehouseRealStockManage.get(realStockId);
        if (realStock == null) {
            throw OdyExceptionFactory.businessException("105167");
        }
        // 查询是否存在记录
        ImWarehouseStockSyncLogVO getExistLogParam = new ImWarehouseStockSyncLogVO();
        // The existing-log query filters on stock id and statuses 0 and 3 only, not on bill type.
        // An open log for this stock therefore sends any bill type into the update branch.
        getExistLogParam.setStockId(realStockId);
        getExistLogParam.setSyncStatuses(Arrays.asList(String.valueOf(StockStatusEnum.IM_VIRTUAL_STOCK_SYNC_LOG_SYNC_STATUS_0.getCode())
                , String.valueOf(StockStatusEnum.IM_VIRTUAL_STOCK_SYNC_LOG_SYNC_STATUS_3.getCode())));
        List<ImWarehouseStockSyncLogVO> syncLogList = imWarehouseStockSyncLogManage.listImWarehouseStockSyncLogByParam(getExistLogParam);
        // With no open log, a single new log is inserted in status 0 with the request's bill type.
        // Otherwise every matching log id goes into one batch update.
        if (syncLogList.isEmpty()) {
            // 保存实际库存同步表
            ImWarehouseStockSyncLogVO logVO = new ImWarehouseStockSyncLogVO();
            logVO.setStockId(realStock.getId());
            logVO.setBillType(billType);
            logVO.setSyncStatus(String.valueOf(StockStatusEnum.IM_VIRTUAL_STOCK_SYNC_LOG_SYNC_STATUS_0.getCode()));
            imWarehouseStockSyncLogManage.saveImWarehouseStockSyncLogWithTx(logVO);
        } else {
            logger.debug("实际库存ID为：" + realStockId + "的同步日志已存在");
            // 批量更改状态
            ImWarehouseStockSyncLogVO updateParams = new ImWarehouseStockSyncLogVO();
            List<Long> ids = new ArrayList<>();
            for (ImWarehouseStockSyncLogVO syncLogVO : syncLogList) {
                ids.add(syncLogVO.getId());
            }
            updateParams.setIds(ids);
            imWarehouseStockSyncLogManage.updateImWarehouseStockSyncLogWithTx(updateParams);
        }
    }

    /**
     * 保存虚拟库存
     *
     * @param detailLogVO
     */
    @Override
    public void saveImVirtualStockWithTx(ImWarehouseStockSyncDetailLogVO detailLogVO) {
        // detailLogVO and its embedded virtual stock VO are used without null checks. A missing
        // value fails with a NullPointerException at the first access.
        ImVirtualWarehouseStockVO virStockVO = detailLogVO.getImVirtualWarehouseStockVO();
        imVirtualWarehouseStockManage.saveVwsWithTx(virStockVO);
        // The virtual stock id is read from the VO after saveVwsWithTx. The detail log and the
        // message below both take that same value.
        detailLogVO.setVirtualStockId(virStockVO.getId());
        // Status 2 is stamped before saving the detail log, so the log records the sync as done
        // before the message is sent.
        detailLogVO.setSyncStatus(String.valueOf(StockStatusEnum.IM_VIRTUAL_STOCK_SYNC_LOG_SYNC_STATUS_2.getCode()));
        imWarehouseStockSyncLogManage.saveImWarehouseStockSyncDetailLogWithTx(detailLogVO);
        // 虚拟库存同步即时消息
        VirtualStockSyncVO syncVO = new VirtualStockSyncVO();
        syncVO.setId(virStockVO.getId());
        syncVO.setBillType(detailLogVO.getBillType());
        // The virtual message is sent last. If sendVirMq throws, the saves above have already been
        // issued in this call.
        imVirtualStockSyncManage.sendVirMq(syncVO);
    }

    /**
     * 更新虚拟库存
     *
     * @param detailLogVO
     */
    @Override
    public void updateImVirtualStockWithTx(ImWarehouseStockSyncDetailLogVO detailLogVO) {
        ImVirtualWarehouseStockVO virStockVO = detailLogVO.getImVirtualWarehouseStockVO();
        // This mirrors the save path but updates an existing virtual stock, so the id comes from
        // the VO as supplied rather than one assigned by a save.
        imVirtualWarehouseStockManage.updateVirtualWarehouseStockWithTx(virStockVO);
        detailLogVO.setVirtualStockId(virStockVO.getId());
        detailLogVO.setSyncStatus(String.valueOf(StockStatusEnum.IM_VIRTUAL_STOCK_SYNC_LOG_SYNC_STATUS_2.getCode()));
        imWarehouseStockSyncLogManage.saveImWarehouseStockSyncDetailLogWithTx(detailLogVO);
        // 虚拟库存同步即时消息
        VirtualStockSyncVO syncVO = new VirtualStockSyncVO();
        // The message id is read back from detailLogVO; it is the same value set from
        // virStockVO.getId() two lines earlier.
        syncVO.setId(detailLogVO.getVirtualStockId());
        syncVO.setBillType(detailLogVO.getBillType());
        imVirtualStockSyncManage.sendVirMq(syncVO);
    }
}
