/*
 * Freezes virtual warehouse stock for a bill and provides the shared steps that each concrete
 * freeze handler uses. getContext picks the handler bean from the request's business type, and
 * that bean's handle does the work. The protected helpers let a handler load the virtual warehouse
 * stock row and the third-code stock row, build an unsaved freeze record from the request and the
 * stock row, and send a sync message. Both lookups throw a business exception when no row is
 * found. The class holds no state of its own beyond its injected managers.
 */
package com.calvatro.product.business.manage.stock.virtual.freeze;

import com.alibaba.fastjson.JSON;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.stock.ImVirtualChannelFreezeJournalRecordManage;
import com.calvatro.product.business.manage.stock.ImVirtualStockFreezeRecordManage;
import com.calvatro.product.business.manage.stock.ImVirtualThirdCodeStockManage;
import com.calvatro.product.business.manage.stock.ImVirtualWarehouseStockManage;
import com.calvatro.product.business.manage.stock.virtual.ImVirtualStockSyncManage;
import com.calvatro.product.model.po.stock.ImVirtualStockFreezeRecordPO;
import com.calvatro.product.model.po.stock.ImVirtualThirdCodeStockPO;
import com.calvatro.product.model.po.stock.ImVirtualWarehouseStockPO;
import com.calvatro.product.model.vo.stock.ImVirtualWarehouseStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualFreezeVO;
import com.calvatro.product.model.vo.stock.VirtualStockSyncVO;
import com.calvatro.util.spring.SpringApplicationContext;

import java.sql.Timestamp;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 抽象虚拟库存冻结
 *
 */
public abstract class AbstractVirtualStockFreeze {

    private static final Logger logger = LoggerFactory.getLogger(AbstractVirtualStockFreeze.class);

    /**
     * The helpers in this class read these parent fields; subclasses inject their own fields of
     * the same names and types, which their handle methods use instead.
     */
    @Autowired
    private ImVirtualWarehouseStockManage imVirtualWarehouseStockManage;

    @Autowired
    private ImVirtualStockFreezeRecordManage imVirtualStockFreezeRecordManage;

    @Autowired
    private ImVirtualChannelFreezeJournalRecordManage imVirtualChannelFreezeJournalRecordManage;

    @Autowired
    private ImVirtualStockSyncManage imVirtualStockSyncManage;
    @Resource
    private ImVirtualThirdCodeStockManage imVirtualThirdCodeStockManage;


    public static AbstractVirtualStockFreeze getContext(StockVirtualFreezeVO stockVirtualFreezeVO) {
        String businessType = stockVirtualFreezeVO.getBusinessType();
        if ("1".equals(businessType)) {
            return (AbstractVirtualStockFreeze) SpringApplicationContext.getBean("negativeVirtualStockFreeze");
        }
        return (AbstractVirtualStockFreeze) SpringApplicationContext.getBean("defaultVirtualStockFreeze");
    }

    /**
     * Runs one complete freeze for the request; there is no return value, and a failed step is
     * reported by throwing a business exception.
     */
    public abstract void handle(StockVirtualFreezeVO stockVirtualFreezeVO);

    /**
     * The caller must set virtualFreezeJournalRecordId on the request before calling, because that
     * value is copied into storeStockRecordId. Warehouse, product and merchant fields come from
     * the stock row, while bill type, bill code, message id and quantity come from the request.
     * processType is fixed at 1.
     */
    protected ImVirtualStockFreezeRecordPO addStoreStockRecordInfo(StockVirtualFreezeVO stockVirtualFreezeVO, ImVirtualWarehouseStockPO imVirtualWarehouseStock) {
        ImVirtualStockFreezeRecordPO imVirtualStockFreezeRecord = new ImVirtualStockFreezeRecordPO();
        imVirtualStockFreezeRecord.setVirtualStockId(imVirtualWarehouseStock.getId());
        imVirtualStockFreezeRecord.setStoreStockRecordId(stockVirtualFreezeVO.getVirtualFreezeJournalRecordId());
        imVirtualStockFreezeRecord.setWarehouseId(imVirtualWarehouseStock.getWarehouseId());
        imVirtualStockFreezeRecord.setWarehouseName(imVirtualWarehouseStock.getWarehouseName());
        imVirtualStockFreezeRecord.setWarehouseCode(imVirtualWarehouseStock.getWarehouseCode());
        imVirtualStockFreezeRecord.setProductId(imVirtualWarehouseStock.getProductId());
        imVirtualStockFreezeRecord.setMerchantId(imVirtualWarehouseStock.getMerchantId());
        imVirtualStockFreezeRecord.setMerchantProductId(imVirtualWarehouseStock.getMerchantProductId());
        imVirtualStockFreezeRecord.setBillType(stockVirtualFreezeVO.getBillType());
        imVirtualStockFreezeRecord.setBillCode(stockVirtualFreezeVO.getBillCode());
        imVirtualStockFreezeRecord.setMessageId(stockVirtualFreezeVO.getMessageId());
        imVirtualStockFreezeRecord.setStockNum(stockVirtualFreezeVO.getStockNum());
        imVirtualStockFreezeRecord.setProcessType(1);
        // Create time and update time come from two separate clock reads, so they can differ by a
        // millisecond.
        imVirtualStockFreezeRecord.setCreateTime(new Timestamp(System.currentTimeMillis()));
        imVirtualStockFreezeRecord.setUpdateTime(new Timestamp(System.currentTimeMillis()));
        return imVirtualStockFreezeRecord;
    }

    /**
     * 通知虚拟库存冻结同步
     */
    protected void notifyVirtualStockFreezeSync(ImVirtualWarehouseStockPO imVirtualWarehouseStock, StockVirtualFreezeVO stockVirtualFreezeVO) {
        // Any exception thrown while building or sending the sync message is logged here and not
        // rethrown, so a failed notification never aborts the caller.
        try {
            VirtualStockSyncVO virtualStockSyncVO = new VirtualStockSyncVO();
            virtualStockSyncVO.setId(imVirtualWarehouseStock.getId());
            virtualStockSyncVO.setBillType(stockVirtualFreezeVO.getBillType());
            virtualStockSyncVO.setCompanyId(imVirtualWarehouseStock.getCompanyId());
            logger.info("保存同步日志:" + JSON.toJSONString(virtualStockSyncVO));
            imVirtualStockSyncManage.sendVirMq(virtualStockSyncVO);
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            logger.error("handle().notifyVirtualStockFreezeSync() error:", e);
        }
    }

    /**
     * The lookup key is merchant id, warehouse id and merchant product id. The manager returns a
     * VO, which is returned here under the declared PO type and used directly as the stock row.
     */
    protected ImVirtualWarehouseStockPO getImVirtualWarehouseStockInfo(StockVirtualFreezeVO stockVirtualFreezeVO) {
        ImVirtualWarehouseStockVO virtualWarehouseStockByParam = imVirtualWarehouseStockManage.getVirtualWarehouseStockByParam(stockVirtualFreezeVO.getMerchantId(),
                stockVirtualFreezeVO.getWarehouseId(),
                stockVirtualFreezeVO.getMerchantProductId());
        if (virtualWarehouseStockByParam == null){
            throw OdyExceptionFactory.businessException("105218");
        }
        return virtualWarehouseStockByParam;
    }
    /**
     * The lookup key is the third merchant product code, warehouse id and merchant product id. It
     * raises the same error code as the warehouse lookup, so the code alone does not show which
     * lookup failed.
     */
    protected ImVirtualThirdCodeStockPO getImVirtualThirdCodeStockInfo(StockVirtualFreezeVO stockVirtualFreezeVO) {
        ImVirtualThirdCodeStockPO imVirtualThirdCodeStock = imVirtualThirdCodeStockManage.getVirtualWarehouseStockByParam(
                stockVirtualFreezeVO.getThirdMerchantProductCode(),
                stockVirtualFreezeVO.getWarehouseId(),
                stockVirtualFreezeVO.getMerchantProductId());
        if (imVirtualThirdCodeStock == null){
            throw OdyExceptionFactory.businessException("105218");
        }
        return imVirtualThirdCodeStock;
    }
}
