/*
 * Shared steps for freezing physical stock, used by a subclass's handle. They cover request
 * validation, a duplicate-message check, and lookups of the merchant product, the warehouse stock
 * row and the third-party code mapping. They also write the journal record and the bill log and
 * send a stock sync message. The product and stock-row lookups throw business exceptions instead
 * of returning null, but the mapping lookup may return null, so callers must check it. Later steps
 * depend on the product and stock row from earlier ones, so the caller has to run validation and
 * lookups first.
 */
package com.calvatro.product.business.manage.stock.reality.freeze;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.mp.MpInfoManage;
import com.calvatro.product.business.manage.stock.ImWarehouseRealStockManage;
import com.calvatro.product.business.manage.stock.ImWarehouseStockBillLogManage;
import com.calvatro.product.business.manage.stock.ImWarehouseStockJournalRecordManage;
import com.calvatro.product.business.manage.stock.SkuThirdCodeMappingDetailService;
import com.calvatro.product.business.manage.stock.reality.ImWarehouseStockSyncManage;
import com.calvatro.product.model.constant.stock.StockTypeConstant;
import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;
import com.calvatro.product.model.po.stock.ImWarehouseStockBillLogPO;
import com.calvatro.product.model.po.stock.ImWarehouseStockJournalRecordPO;
import com.calvatro.product.model.po.stock.SkuThirdCodeMappingDetailPO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;
import com.calvatro.product.model.vo.stock.RealStockSyncVO;
import com.calvatro.product.model.vo.stock.StockRealityFreezeVO;
import com.calvatro.util.spring.SpringApplicationContext;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractRealityStockFreeze {
    private static final Logger logger = LoggerFactory.getLogger(AbstractRealityStockFreeze.class);
    @Autowired
    private ImWarehouseStockJournalRecordManage imWarehouseStockJournalRecordManage;
    @Autowired
    private MpInfoManage mpInfoManage;
    @Autowired
    private ImWarehouseRealStockManage imWarehouseRealStockManage;
    @Autowired
    private ImWarehouseStockBillLogManage imWarehouseStockBillLogManage;
    @Autowired
    private ImWarehouseStockSyncManage imWarehouseStockSyncManage;
    @Autowired
    private SkuThirdCodeMappingDetailService skuThirdCodeMappingDetailService;

    /**
     * Static access to the Spring bean named defaultRealityStockFreezeService. If that bean is not
     * of this type, the cast throws.
     */
    public static AbstractRealityStockFreeze getContext() {
        return (AbstractRealityStockFreeze) SpringApplicationContext.getBean("defaultRealityStockFreezeService");
    }

    /**
     * Implementations run the full freeze for one request using the protected steps below.
     */
    public abstract void handle(StockRealityFreezeVO stockRealityFreezeVO);

    /**
     * Checks run in a fixed order and the first failure throws. The null check on the request
     * comes first so that the getters after it are safe. The bill type must also belong to
     * REALITY_FREEZE_BILL_TYPE.
     */
    protected void paramValidates(StockRealityFreezeVO stockRealityFreezeVO) {
        if (stockRealityFreezeVO == null) {
            throw OdyExceptionFactory.businessException("105056");
        }
        if (stockRealityFreezeVO.getBillType() == null) {
            throw OdyExceptionFactory.businessException("105174");
        }
        if (!StockTypeConstant.REALITY_FREEZE_BILL_TYPE.contains(stockRealityFreezeVO.getBillType())) {
            throw OdyExceptionFactory.businessException("105188");
        }
        if (stockRealityFreezeVO.getBillCode() == null) {
            throw OdyExceptionFactory.businessException("105189");
        }
        if (stockRealityFreezeVO.getMessageId() == null) {
            throw OdyExceptionFactory.businessException("105190");
        }
        if (stockRealityFreezeVO.getStockNum() == null) {
            throw OdyExceptionFactory.businessException("105192");
        }
        if (stockRealityFreezeVO.getWarehouseId() == null) {
            throw OdyExceptionFactory.businessException("105064");
        }
        if (stockRealityFreezeVO.getMerchantProductId() == null) {
            throw OdyExceptionFactory.businessException("105191");
        }
        // stockNum is known to be non-null by this point. Zero passes and only negative quantities
        // are rejected.
        if (stockRealityFreezeVO.getStockNum().compareTo(BigDecimal.ZERO) < 0) {
            throw OdyExceptionFactory.businessException("105193");
        }
    }

    /**
     * Rejects a message whose id and bill type already have a journal record.
     * saveImWarehouseStockJournalRecord stores the message id, so a redelivered message is refused
     * instead of freezing stock twice.
     */
    protected void messageIdValidate(StockRealityFreezeVO stockRealityFreezeVO) {
        Boolean existByMessageId = this.imWarehouseStockJournalRecordManage.existImWarehouseStockJournalRecordByMessageId(stockRealityFreezeVO.getMessageId(), stockRealityFreezeVO.getBillType());
        if (existByMessageId) {
            throw OdyExceptionFactory.businessException("105194");
        }
    }

    protected MerchantProductVO getMerchantProductInfo(StockRealityFreezeVO stockRealityFreezeVO) {
        MerchantProductVO merchantProduct = mpInfoManage.getMerchantProductInfoById(stockRealityFreezeVO.getMerchantProductId());
        if (merchantProduct == null) {
            throw OdyExceptionFactory.businessException("105012");
        }
        return merchantProduct;
    }


    /**
     * The stock row is keyed by the warehouse, the merchant taken from the product and the
     * merchant product id, so the product must be loaded first.
     */
    protected ImWarehouseRealStockPO getImWarehouseRealStockInfo(StockRealityFreezeVO stockRealityFreezeVO, MerchantProductVO merchantProduct) {
        ImWarehouseRealStockPO warehouseRealStock = this.imWarehouseRealStockManage.getWarehouseRealStockByParam(new ImWarehouseRealStockVO(stockRealityFreezeVO.getWarehouseId(), merchantProduct.getMerchantId(), stockRealityFreezeVO.getMerchantProductId()));
        if (warehouseRealStock == null) {
            throw OdyExceptionFactory.businessException("105167");
        }
        return warehouseRealStock;
    }

    /**
     * 获取第三方码信息
     */
    protected SkuThirdCodeMappingDetailPO getSkuThirdCodeMappingDetailInfo(StockRealityFreezeVO stockRealityFreezeVO, MerchantProductVO merchantProduct) {
        // The mapping is matched by product code, third-party code and warehouse, and a null
        // result means no mapping. The caller decides what to do in that case.
        return skuThirdCodeMappingDetailService.getSkuThirdCodeMappingDetailByParam(merchantProduct.getCode(), stockRealityFreezeVO.getThirdMerchantProductCode(), stockRealityFreezeVO.getWarehouseId());
    }


    /**
     * The quantity is read from the request, so any cap the caller applied before this call is
     * what gets journaled. The record is linked to the stock row by its id and always uses process
     * type 1.
     */
    protected void saveImWarehouseStockJournalRecord(ImWarehouseRealStockPO warehouseRealStock, StockRealityFreezeVO stockRealityFreezeVO, MerchantProductVO merchantProduct) {
        ImWarehouseStockJournalRecordPO imWarehouseStockJournalRecord = new ImWarehouseStockJournalRecordPO();
        imWarehouseStockJournalRecord.setStockNum(stockRealityFreezeVO.getStockNum());
        imWarehouseStockJournalRecord.setBillCode(stockRealityFreezeVO.getBillCode());
        imWarehouseStockJournalRecord.setBillType(stockRealityFreezeVO.getBillType());
        imWarehouseStockJournalRecord.setImWarehouseRealStockId(warehouseRealStock.getId());
        imWarehouseStockJournalRecord.setWarehouseCode(warehouseRealStock.getWarehouseCode());
        imWarehouseStockJournalRecord.setWarehouseId(warehouseRealStock.getWarehouseId());
        imWarehouseStockJournalRecord.setWarehouseName(warehouseRealStock.getWarehouseName());
        imWarehouseStockJournalRecord.setMerchantId(merchantProduct.getMerchantId());
        imWarehouseStockJournalRecord.setMerchantProductId(stockRealityFreezeVO.getMerchantProductId());
        imWarehouseStockJournalRecord.setMessageId(stockRealityFreezeVO.getMessageId());
        imWarehouseStockJournalRecord.setProcessType(1);
        imWarehouseStockJournalRecord.setProductId(merchantProduct.getProductId());
        imWarehouseStockJournalRecordManage.saveImWarehouseStockJournalRecordWithTx(imWarehouseStockJournalRecord);
    }


    /**
     * A bill log starts with its frozen count equal to the request quantity and with zero unfrozen
     * and zero deducted. Deduction later computes the remaining frozen amount as frozen minus
     * unfrozen minus deducted.
     */
    protected void saveImWarehouseStockBillLog(ImWarehouseRealStockPO warehouseRealStock, StockRealityFreezeVO stockRealityFreezeVO) {
        ImWarehouseStockBillLogPO imWarehouseStockBillLog = new ImWarehouseStockBillLogPO();
        imWarehouseStockBillLog.setStockId(warehouseRealStock.getId());
        imWarehouseStockBillLog.setWarehouseId(warehouseRealStock.getWarehouseId());
        imWarehouseStockBillLog.setWarehouseName(warehouseRealStock.getWarehouseName());
        imWarehouseStockBillLog.setWarehouseName(warehouseRealStock.getWarehouseName());
        imWarehouseStockBillLog.setMerchantId(warehouseRealStock.getMerchantId());
        imWarehouseStockBillLog.setProductId(warehouseRealStock.getProductId());
        imWarehouseStockBillLog.setMerchantProductId(warehouseRealStock.getMerchantProductId());
        imWarehouseStockBillLog.setBillType(stockRealityFreezeVO.getBillType());
        imWarehouseStockBillLog.setBillCode(stockRealityFreezeVO.getBillCode());
        imWarehouseStockBillLog.setFreezeStockNum(stockRealityFreezeVO.getStockNum());
        imWarehouseStockBillLog.setThirdMerchantProductCode(stockRealityFreezeVO.getThirdMerchantProductCode());
        imWarehouseStockBillLog.setDeductionStockNum(BigDecimal.ZERO);
        imWarehouseStockBillLog.setUnFreezeStockNum(BigDecimal.ZERO);
        imWarehouseStockBillLogManage.saveImWarehouseStockBillLogWithTx(imWarehouseStockBillLog);
    }

    /**
     * 发送实体库存同步消息，失败只记录日志
     */
    protected void notifyWarehouseStockFreezeSync(ImWarehouseRealStockPO imWarehouseRealStockPO, StockRealityFreezeVO stockRealityFreezeVO) {
        // Failures here are logged and swallowed, so a sync error does not undo or abort a freeze
        // that has already been saved.
        try {
            RealStockSyncVO realStockSyncVO = new RealStockSyncVO();
            realStockSyncVO.setId(imWarehouseRealStockPO.getId());
            realStockSyncVO.setBillType(stockRealityFreezeVO.getBillType());
            realStockSyncVO.setCompanyId(stockRealityFreezeVO.getCompanyId());
            this.imWarehouseStockSyncManage.sendRealMq(realStockSyncVO);
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            logger.error("handle().notifyWarehouseStockFreezeSync() error:", e);
        }
    }

}
