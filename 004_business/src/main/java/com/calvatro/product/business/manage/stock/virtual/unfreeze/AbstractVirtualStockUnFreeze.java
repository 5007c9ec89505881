/*
 * Base class for strategies that release frozen virtual stock. getContext picks the Spring bean
 * from the request's business type. Subclasses implement handle using the protected helpers. These
 * look up the virtual warehouse stock and the third-party-code stock, each throwing when missing.
 * They also replay a freeze whose channel freeze journal still has record status "0", build the
 * unfreeze record, and publish a sync message. Failures during the freeze replay become business
 * exceptions, while failures in the sync notification are only logged.
 */
package com.calvatro.product.business.manage.stock.virtual.unfreeze;

import com.alibaba.fastjson.JSON;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.stock.ImVirtualChannelFreezeJournalRecordManage;
import com.calvatro.product.business.manage.stock.ImVirtualStockFreezeRecordManage;
import com.calvatro.product.business.manage.stock.ImVirtualThirdCodeStockManage;
import com.calvatro.product.business.manage.stock.ImVirtualWarehouseStockManage;
import com.calvatro.product.business.manage.stock.VirStockManage;
import com.calvatro.product.business.manage.stock.virtual.ImVirtualStockSyncManage;
import com.calvatro.product.model.po.stock.ImVirtualChannelFreezeJournalRecordPO;
import com.calvatro.product.model.po.stock.ImVirtualStockFreezeRecordPO;
import com.calvatro.product.model.po.stock.ImVirtualThirdCodeStockPO;
import com.calvatro.product.model.po.stock.ImVirtualWarehouseStockPO;
import com.calvatro.product.model.vo.stock.ImVirtualWarehouseStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualFreezeVO;
import com.calvatro.product.model.vo.stock.StockVirtualUnFreezeVO;
import com.calvatro.product.model.vo.stock.VirtualStockSyncVO;
import com.calvatro.util.spring.SpringApplicationContext;

import java.sql.Timestamp;
import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractVirtualStockUnFreeze {

    private static final Logger logger = LoggerFactory.getLogger(AbstractVirtualStockUnFreeze.class);

    /**
     * These fields are private, so subclasses cannot reach them. DefaultVirtualStockUnFreeze
     * declares its own fields of the same types, and each set is injected separately.
     */
    @Autowired
    private ImVirtualWarehouseStockManage imVirtualWarehouseStockManage;
    @Autowired
    private ImVirtualStockFreezeRecordManage imVirtualStockFreezeRecordManage;
    @Autowired
    private ImVirtualChannelFreezeJournalRecordManage imVirtualChannelFreezeJournalRecordManage;
    @Autowired
    private ImVirtualStockSyncManage imVirtualStockSyncManage;
    @Autowired
    private VirStockManage virStockManage;
    @Resource
    private ImVirtualThirdCodeStockManage imVirtualThirdCodeStockManage;

    /**
     * A business type of "1" picks negativeVirtualStockUnFreeze. Any other value, including null,
     * picks defaultVirtualStockUnFreeze, because "1".equals accepts null. A null request throws a
     * NullPointerException, and the cast fails if the bean does not extend this class.
     */
    public static AbstractVirtualStockUnFreeze getContext(StockVirtualUnFreezeVO stockVirtualUnFreezeVO) {
        String businessType = stockVirtualUnFreezeVO.getBusinessType();
        if ("1".equals(businessType)) {
            // 负拟合库存解冻逻辑
            return (AbstractVirtualStockUnFreeze) SpringApplicationContext.getBean("negativeVirtualStockUnFreeze");
        } else {
            // 默认逻辑
            return (AbstractVirtualStockUnFreeze) SpringApplicationContext.getBean("defaultVirtualStockUnFreeze");
        }
    }

    public abstract void handle(StockVirtualUnFreezeVO stockVirtualUnFreezeVO);

    /**
     * Only builds the record; the caller must save it. The stock supplies its id and the
     * warehouse, product and merchant fields. The request supplies the bill fields, message id and
     * quantity. The request's journal record id is stored as the store stock record id, and
     * processType is fixed at 2.
     */
    protected ImVirtualStockFreezeRecordPO addStoreStockRecordInfo(StockVirtualUnFreezeVO stockVirtualUnFreezeVO, ImVirtualWarehouseStockPO imVirtualWarehouseStock) {
        ImVirtualStockFreezeRecordPO imVirtualStockFreezeRecord = new ImVirtualStockFreezeRecordPO();
        imVirtualStockFreezeRecord.setVirtualStockId(imVirtualWarehouseStock.getId());
        imVirtualStockFreezeRecord.setStoreStockRecordId(stockVirtualUnFreezeVO.getVirtualFreezeJournalRecordId());
        imVirtualStockFreezeRecord.setWarehouseId(imVirtualWarehouseStock.getWarehouseId());
        imVirtualStockFreezeRecord.setWarehouseName(imVirtualWarehouseStock.getWarehouseName());
        imVirtualStockFreezeRecord.setWarehouseCode(imVirtualWarehouseStock.getWarehouseCode());
        imVirtualStockFreezeRecord.setProductId(imVirtualWarehouseStock.getProductId());
        imVirtualStockFreezeRecord.setMerchantId(imVirtualWarehouseStock.getMerchantId());
        imVirtualStockFreezeRecord.setMerchantProductId(imVirtualWarehouseStock.getMerchantProductId());
        imVirtualStockFreezeRecord.setBillType(stockVirtualUnFreezeVO.getBillType());
        imVirtualStockFreezeRecord.setBillCode(stockVirtualUnFreezeVO.getBillCode());
        imVirtualStockFreezeRecord.setMessageId(stockVirtualUnFreezeVO.getMessageId());
        imVirtualStockFreezeRecord.setStockNum(stockVirtualUnFreezeVO.getStockNum());
        imVirtualStockFreezeRecord.setProcessType(2);
        // The two times come from separate currentTimeMillis calls, so they can differ by a
        // millisecond.
        imVirtualStockFreezeRecord.setCreateTime(new Timestamp(System.currentTimeMillis()));
        imVirtualStockFreezeRecord.setUpdateTime(new Timestamp(System.currentTimeMillis()));
        return imVirtualStockFreezeRecord;
    }

    /**
     * Best-effort notification. Any exception, including one from a null stock, is logged but not
     * rethrown, so the caller's unfreeze still completes when the message is never sent.
     */
    protected void notifyVirtualStockUnFreezeSync(ImVirtualWarehouseStockPO imVirtualWarehouseStock, StockVirtualUnFreezeVO stockVirtualUnFreezeVO) {
        try {
            VirtualStockSyncVO virtualStockSyncVO = new VirtualStockSyncVO();
            virtualStockSyncVO.setId(imVirtualWarehouseStock.getId());

            virtualStockSyncVO.setBillType(stockVirtualUnFreezeVO.getBillType());
            // sendVirMq replaces this company id with the one from SystemContext before sending.
            virtualStockSyncVO.setCompanyId(imVirtualWarehouseStock.getCompanyId());
            logger.info("保存同步日志:"+ JSON.toJSONString(virtualStockSyncVO));
            // The result, which is null when sending fails, is ignored here.
            imVirtualStockSyncManage.sendVirMq(virtualStockSyncVO);
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            logger.error("handle().notifyVirtualStockUnFreezeSync() error:", e);
        }
    }

    /**
     * Looks up the channel freeze journal for this stock, bill code and bill type, passing the
     * fixed argument 1. Only a journal that is found and has status "0" leads to a freeze, which
     * is rebuilt from the journal's item, bill, message, quantity and warehouse plus the request's
     * third-party code. A missing journal or any other status does nothing.
     */
    protected void compensateStockVirtualFreeze(ImVirtualWarehouseStockPO imVirtualWarehouseStock, StockVirtualUnFreezeVO stockVirtualUnFreezeVO) {
        try {
            ImVirtualChannelFreezeJournalRecordPO imVirtualChannelFreezeJournalRecord = imVirtualChannelFreezeJournalRecordManage.getImVirtualChannelFreezeJournalRecordByParam(imVirtualWarehouseStock.getId(), 1, stockVirtualUnFreezeVO.getBillCode(), stockVirtualUnFreezeVO.getBillType());
            if (imVirtualChannelFreezeJournalRecord != null && Objects.equals(imVirtualChannelFreezeJournalRecord.getVirRecordStatus(), "0")) {
                StockVirtualFreezeVO stockVirtualFreezeVO = new StockVirtualFreezeVO();
                stockVirtualFreezeVO.setItemId(imVirtualChannelFreezeJournalRecord.getItemId());
                stockVirtualFreezeVO.setBillCode(imVirtualChannelFreezeJournalRecord.getBillCode());
                stockVirtualFreezeVO.setBillType(imVirtualChannelFreezeJournalRecord.getBillType());
                stockVirtualFreezeVO.setMessageId(imVirtualChannelFreezeJournalRecord.getMessageId());
                stockVirtualFreezeVO.setStockNum(imVirtualChannelFreezeJournalRecord.getStockNum());
                stockVirtualFreezeVO.setWarehouseId(imVirtualChannelFreezeJournalRecord.getWarehouseId());
                stockVirtualFreezeVO.setThirdMerchantProductCode(stockVirtualUnFreezeVO.getThirdMerchantProductCode());
                // 冻结日志尚未处理时先补偿冻结，再执行后续解冻
                virStockManage.stockFreezeWithTx(stockVirtualFreezeVO);
            }
        } catch (Exception e) {
            // Every failure, in the lookup or in the freeze itself, is rethrown as a business
            // exception that wraps the cause, so handle stops before any unfreeze.
            OdyExceptionFactory.log(e);
            logger.error("根据店铺冻结日志重新进行拟合冻结失败。" + e.getMessage());
            throw OdyExceptionFactory.businessException(e, "105227");
        }
    }

    protected ImVirtualWarehouseStockPO getImVirtualWarehouseStockInfo(StockVirtualUnFreezeVO stockVirtualUnFreezeVO) {
        // 查询拟合库存，不存在则报错
        ImVirtualWarehouseStockVO virtualWarehouseStockByParam = imVirtualWarehouseStockManage.getVirtualWarehouseStockByParam(stockVirtualUnFreezeVO.getMerchantId(), stockVirtualUnFreezeVO.getWarehouseId(), stockVirtualUnFreezeVO.getMerchantProductId());
        if (virtualWarehouseStockByParam == null) {
            throw OdyExceptionFactory.businessException("105218");
        }
        return virtualWarehouseStockByParam;
    }

    protected ImVirtualThirdCodeStockPO getImVirtualThirdCodeStockInfo(StockVirtualUnFreezeVO stockVirtualUnFreezeVO) {
        // 第三方商家商品编码 渠道库存
        ImVirtualThirdCodeStockPO imVirtualThirdCodeStock = imVirtualThirdCodeStockManage.getVirtualWarehouseStockByParam(stockVirtualUnFreezeVO.getThirdMerchantProductCode(), stockVirtualUnFreezeVO.getWarehouseId(), stockVirtualUnFreezeVO.getMerchantProductId());
        if (imVirtualThirdCodeStock == null) {
            throw OdyExceptionFactory.businessException("105218");
        }
        return imVirtualThirdCodeStock;
    }
}
