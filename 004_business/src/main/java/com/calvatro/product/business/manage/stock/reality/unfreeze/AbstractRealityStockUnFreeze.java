/*
 * Releases frozen quantity from a physical-warehouse stock row through a sequence of helper steps
 * that a subclass's handle method calls in order. The request is checked field by field. Its
 * message id is then looked up in the journal records to reject repeats. The merchant product is
 * loaded, and its merchant id is used to find the stock row. The bill log for that row and bill is
 * read and updated, a journal record is written, and a sync message is sent. Every lookup or
 * update failure throws a business exception, except the final notification, which only logs its
 * errors.
 */
package com.calvatro.product.business.manage.stock.reality.unfreeze;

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
import com.calvatro.product.model.vo.stock.StockRealityUnFreezeVO;
import com.calvatro.util.spring.SpringApplicationContext;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractRealityStockUnFreeze {

    private static final Logger logger = LoggerFactory.getLogger(AbstractRealityStockUnFreeze.class);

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
     * Fetches the bean by name rather than by type; that name is the one
     * DefaultRealityStockUnFreeze registers under, so this returns that implementation and works
     * only once the Spring context is running.
     */
    public static AbstractRealityStockUnFreeze getContext() {
        return (AbstractRealityStockUnFreeze) SpringApplicationContext.getBean("defaultRealityStockUnFreezeService");
    }

    /**
     * 抽象方法: 实体仓库存解冻
     */
    public abstract void handle(StockRealityUnFreezeVO stockRealityUnFreezeVO);

    /**
     * 参数校验
     *
     * @param stockRealityUnFreezeVO
     */
    protected void paramValidate(StockRealityUnFreezeVO stockRealityUnFreezeVO) {
        // The null request is rejected first so that none of the getters below can hit a null
        // receiver.
        if (stockRealityUnFreezeVO == null) {
            throw OdyExceptionFactory.businessException("105056");
        }

        if (stockRealityUnFreezeVO.getBillType() == null) {
            throw OdyExceptionFactory.businessException("105174");
        }

        // Runs after the null check above, so contains is never asked about a null bill type.
        if (!StockTypeConstant.REALITY_UN_FREEZE_BILL_TYPE.contains(stockRealityUnFreezeVO.getBillType())) {
            throw OdyExceptionFactory.businessException("105188");
        }

        if (stockRealityUnFreezeVO.getBillCode() == null) {
            throw OdyExceptionFactory.businessException("105189");
        }

        if (stockRealityUnFreezeVO.getMessageId() == null) {
            throw OdyExceptionFactory.businessException("105190");
        }

        if (stockRealityUnFreezeVO.getMerchantProductId() == null) {
            throw OdyExceptionFactory.businessException("105191");
        }

        if (stockRealityUnFreezeVO.getStockNum() == null) {
            throw OdyExceptionFactory.businessException("105192");
        }

        if (stockRealityUnFreezeVO.getWarehouseId() == null) {
            throw OdyExceptionFactory.businessException("105064");
        }

        // Depends on the null check for stock number having already passed; a quantity of 0 or -1
        // is rejected, while 0.5 passes because the value is a BigDecimal.
        if (stockRealityUnFreezeVO.getStockNum().compareTo(BigDecimal.ZERO) <= 0) {
            throw OdyExceptionFactory.businessException("105193");
        }

    }

    /**
     * 校验MessageId是否重复
     *
     * @param stockRealityUnFreezeVO
     */
    protected void messageIdValidate(StockRealityUnFreezeVO stockRealityUnFreezeVO) {
        // The lookup uses message id together with bill type, so the same message id under another
        // bill type is not treated as a repeat. handle saves the journal record carrying this
        // message id at its end, so a redelivered message stops here before any stock changes.
        Boolean existByMessageId = imWarehouseStockJournalRecordManage.existImWarehouseStockJournalRecordByMessageId(stockRealityUnFreezeVO.getMessageId(), stockRealityUnFreezeVO.getBillType());
        if (existByMessageId) {
            throw OdyExceptionFactory.businessException("105194");
        }
    }

    /**
     * 获取商家商品信息
     * @param stockRealityUnFreezeVO
     * @return
     */
    protected MerchantProductVO getMerchantProductInfo(StockRealityUnFreezeVO stockRealityUnFreezeVO) {
        // The product's merchant id is not in the request; it is taken from this result and used
        // to locate the stock row.
        MerchantProductVO merchantProduct = mpInfoManage.getMerchantProductInfoById(stockRealityUnFreezeVO.getMerchantProductId());
        if (merchantProduct == null) {
            throw OdyExceptionFactory.businessException("105012");
        }

        return merchantProduct;
    }

    /**
     * 查询实体库库存信息
     * @param stockRealityUnFreezeVO
     * @param merchantProduct
     * @return
     */
    protected ImWarehouseRealStockPO getImWarehouseRealStockInfo(StockRealityUnFreezeVO stockRealityUnFreezeVO, MerchantProductVO merchantProduct) {
        // The stock row is keyed by warehouse id from the request, merchant id from the product,
        // and merchant product id from the request.
        ImWarehouseRealStockPO warehouseRealStock = imWarehouseRealStockManage.getWarehouseRealStockByParam(new ImWarehouseRealStockVO(stockRealityUnFreezeVO.getWarehouseId(), merchantProduct.getMerchantId(), stockRealityUnFreezeVO.getMerchantProductId()));
        if (warehouseRealStock == null) {
            throw OdyExceptionFactory.businessException("105167");
        }

        return warehouseRealStock;
    }


    /***查询skuThirdCodeMapping是否存在**/
    protected SkuThirdCodeMappingDetailPO getSkuThirdCodeMappingDetailInfo(StockRealityUnFreezeVO stockRealityUnFreezeVO, MerchantProductVO merchantProduct) {
        // Returns null when no mapping matches and throws nothing, so callers must test the
        // result. In handle the request's third code may already have been replaced by the bill
        // log's value before this runs.
        return skuThirdCodeMappingDetailService.getSkuThirdCodeMappingDetailByParam(merchantProduct.getCode(),stockRealityUnFreezeVO.getThirdMerchantProductCode(),stockRealityUnFreezeVO.getWarehouseId());
    }

    /**
     * 校验扣减数量是否小于那他可扣减
     *
     * @param stockRealityUnFreezeVO
     * @param warehouseRealStock
     */
    protected void billValidate(StockRealityUnFreezeVO stockRealityUnFreezeVO, ImWarehouseRealStockPO warehouseRealStock) {
        // The affected-row count is the only check made here. Zero rows means the bill log for
        // this stock row, bill code and type did not accept this quantity, and the unfreeze is
        // aborted.
        int updateBillLine = imWarehouseStockBillLogManage.updateImWarehouseStockBillLogByUnFreeze(warehouseRealStock.getId(), stockRealityUnFreezeVO.getBillCode(), stockRealityUnFreezeVO.getBillType(), stockRealityUnFreezeVO.getStockNum());
        if (updateBillLine == 0) {
            throw OdyExceptionFactory.businessException("105210");
        }
    }

    protected ImWarehouseStockBillLogPO getImWarehouseStockBillLogPO(StockRealityUnFreezeVO stockRealityUnFreezeVO, ImWarehouseRealStockPO warehouseRealStock) {
        // Looks the bill log up by the same four values that billValidate uses, quantity included,
        // and reports a miss with the same business code.
        ImWarehouseStockBillLogPO imWarehouseStockBillLogPO = imWarehouseStockBillLogManage.getImWarehouseStockBillLogPO(warehouseRealStock.getId(), stockRealityUnFreezeVO.getBillCode(), stockRealityUnFreezeVO.getBillType(), stockRealityUnFreezeVO.getStockNum());
        if (null == imWarehouseStockBillLogPO) {
            throw OdyExceptionFactory.businessException("105210");
        }

        return imWarehouseStockBillLogPO;
    }

    /**
     * The record's message id is what messageIdValidate searches for, so saving it marks the
     * message as handled. The quantity stored is the request's current stock number, after any
     * capping done by the caller. The process type is set to the fixed value 2.
     */
    protected void saveImWarehouseStockJournalRecord(ImWarehouseRealStockPO warehouseRealStock, StockRealityUnFreezeVO stockRealityUnFreezeVO, MerchantProductVO merchantProduct) {
        ImWarehouseStockJournalRecordPO imWarehouseStockJournalRecordPO = new ImWarehouseStockJournalRecordPO();
        imWarehouseStockJournalRecordPO.setStockNum(stockRealityUnFreezeVO.getStockNum());
        imWarehouseStockJournalRecordPO.setBillCode(stockRealityUnFreezeVO.getBillCode());
        imWarehouseStockJournalRecordPO.setBillType(stockRealityUnFreezeVO.getBillType());
        imWarehouseStockJournalRecordPO.setImWarehouseRealStockId(warehouseRealStock.getId());
        imWarehouseStockJournalRecordPO.setWarehouseCode(warehouseRealStock.getWarehouseCode());
        imWarehouseStockJournalRecordPO.setWarehouseId(warehouseRealStock.getWarehouseId());
        imWarehouseStockJournalRecordPO.setWarehouseName(warehouseRealStock.getWarehouseName());
        imWarehouseStockJournalRecordPO.setMerchantId(merchantProduct.getMerchantId());
        imWarehouseStockJournalRecordPO.setMerchantProductId(stockRealityUnFreezeVO.getMerchantProductId());
        imWarehouseStockJournalRecordPO.setMessageId(stockRealityUnFreezeVO.getMessageId());
        imWarehouseStockJournalRecordPO.setProcessType(2);
        imWarehouseStockJournalRecordPO.setProductId(merchantProduct.getProductId());

        //保存流水
        imWarehouseStockJournalRecordManage.saveImWarehouseStockJournalRecordWithTx(imWarehouseStockJournalRecordPO);
    }

    /**
     * 通知库存冻结
     * @param imWarehouseRealStockPO
     * @param stockRealityUnFreezeVO
     */
    protected void notifyWarehouseStockFreezeSync(ImWarehouseRealStockPO imWarehouseRealStockPO, StockRealityUnFreezeVO stockRealityUnFreezeVO) {
        // Any failure in building or sending the message is logged and swallowed, so a lost
        // notification never fails or undoes the stock changes made before it.
        try {
            RealStockSyncVO realStockSyncVO = new RealStockSyncVO();
            realStockSyncVO.setId(imWarehouseRealStockPO.getId());
            realStockSyncVO.setBillType(stockRealityUnFreezeVO.getBillType());
            // Company id is copied as given; paramValidate never checks it, so it may be null
            // here.
            realStockSyncVO.setCompanyId(stockRealityUnFreezeVO.getCompanyId());
            imWarehouseStockSyncManage.sendRealMq(realStockSyncVO);
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            logger.error("handle().notifyWarehouseStockFreezeSync() error:", e);
        }

    }


}
