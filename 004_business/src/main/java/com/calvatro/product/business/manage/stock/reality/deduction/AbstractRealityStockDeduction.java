/*
 * Base class for real-stock deduction handlers. Subclasses implement handle, and getContext
 * returns the one Spring bean that does so. The protected helpers supply the steps: validate the
 * request, reject a message already journaled, load the merchant product and the warehouse
 * real-stock row, update and then read the bill log, and write a journal record. The merchant
 * product must be loaded before the stock row, the SKU mapping and the journal, because they use
 * its merchant id, code and product id. The stock row must be loaded before the bill-log calls and
 * the journal, because they use its id and its fields.
 */
package com.calvatro.product.business.manage.stock.reality.deduction;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.mp.MpInfoManage;
import com.calvatro.product.business.manage.stock.ImWarehouseRealStockManage;
import com.calvatro.product.business.manage.stock.ImWarehouseStockBillLogManage;
import com.calvatro.product.business.manage.stock.ImWarehouseStockJournalRecordManage;
import com.calvatro.product.business.manage.stock.SkuThirdCodeMappingDetailService;
import com.calvatro.product.model.constant.stock.StockTypeConstant;
import com.calvatro.product.model.dto.stock.StockUpdateResultDTO;
import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;
import com.calvatro.product.model.po.stock.ImWarehouseStockBillLogPO;
import com.calvatro.product.model.po.stock.ImWarehouseStockJournalRecordPO;
import com.calvatro.product.model.po.stock.SkuThirdCodeMappingDetailPO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;
import com.calvatro.product.model.vo.stock.StockRealityDeductionVO;
import com.calvatro.util.spring.SpringApplicationContext;

import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractRealityStockDeduction {


    /**
     * Journal records serve both the duplicate-message check and the deduction journal write.
     */
    @Autowired
    private ImWarehouseStockJournalRecordManage imWarehouseStockJournalRecordManage;

    @Autowired
    private ImWarehouseRealStockManage imWarehouseRealStockManage;

    /**
     * Bill log rows are first updated and then read back by stock row id, bill code, bill type and
     * quantity.
     */
    @Autowired
    private ImWarehouseStockBillLogManage imWarehouseStockBillLogManage;

    @Autowired
    private MpInfoManage mpInfoManage;

    @Autowired
    private SkuThirdCodeMappingDetailService skuThirdCodeMappingDetailService;

    /**
     * Ignores any request data: every caller gets the bean named
     * defaultRealityStockDeductionService, so the concrete class is chosen by bean name. The bean
     * registered under that name must extend this class, or the cast fails.
     */
    public static AbstractRealityStockDeduction getContext() {
        return (AbstractRealityStockDeduction) SpringApplicationContext.getBean("defaultRealityStockDeductionService");
    }

    /**
     * Subclasses perform one deduction and report the outcome through the supplied
     * StockUpdateResultDTO, not a return value.
     */
    public abstract void handle(StockRealityDeductionVO stockRealityDeductionVO, StockUpdateResultDTO stockUpdateResultDTO);

    /**
     * Checks run in a fixed order, and the first failure throws its own business code, so a
     * request missing several fields reports only the first one; a null request gives 105056.
     */
    protected void paramValidate(StockRealityDeductionVO stockRealityDeductionVO) {
        if (stockRealityDeductionVO == null) {
            throw OdyExceptionFactory.businessException("105056");
        }
        if (stockRealityDeductionVO.getBillType() == null) {
            throw OdyExceptionFactory.businessException("105174");
        }
        // The bill type must be in REALITY_DEDUCTION_BILL_TYPE. This runs after the null check, so
        // a missing type and an unknown type get different codes.
        if (!StockTypeConstant.REALITY_DEDUCTION_BILL_TYPE.contains(stockRealityDeductionVO.getBillType())) {
            throw OdyExceptionFactory.businessException("105188");
        }
        if (stockRealityDeductionVO.getBillCode() == null) {
            throw OdyExceptionFactory.businessException("105189");
        }
        if (stockRealityDeductionVO.getMessageId() == null) {
            throw OdyExceptionFactory.businessException("105190");
        }
        if (stockRealityDeductionVO.getMerchantProductId() == null) {
            throw OdyExceptionFactory.businessException("105191");
        }
        if (stockRealityDeductionVO.getStockNum() == null) {
            throw OdyExceptionFactory.businessException("105192");
        }
        if (stockRealityDeductionVO.getWarehouseId() == null) {
            throw OdyExceptionFactory.businessException("105064");
        }
        // The quantity must be strictly positive, so both 0 and -1 give 105193. This runs after
        // the stockNum null check, so compareTo never sees null.
        if (stockRealityDeductionVO.getStockNum().compareTo(BigDecimal.ZERO) <= 0) {
            throw OdyExceptionFactory.businessException("105193");
        }
    }

    /**
     * Treats a message as already processed when a journal record exists with the same message id
     * and bill type. A redelivered message is then rejected with 105194 instead of deducting
     * twice, while the same message id under a different bill type passes.
     */
    protected void messageIdValidate(StockRealityDeductionVO stockRealityDeductionVO) {
        Boolean existByMessageId = imWarehouseStockJournalRecordManage.existImWarehouseStockJournalRecordByMessageId(stockRealityDeductionVO.getMessageId(), stockRealityDeductionVO.getBillType());
        if (existByMessageId) {
            throw OdyExceptionFactory.businessException("105194");
        }
    }

    /**
     * Its merchant id, product id and code feed the stock row lookup, the SKU mapping lookup and
     * the journal record, so this must run before them.
     */
    protected MerchantProductVO getMerchantProductInfo(StockRealityDeductionVO stockRealityDeductionVO) {
        MerchantProductVO merchantProduct = mpInfoManage.getMerchantProductInfoById(stockRealityDeductionVO.getMerchantProductId());
        if (merchantProduct == null) {
            throw OdyExceptionFactory.businessException("105012");
        }
        return merchantProduct;
    }

    protected ImWarehouseRealStockPO getImWarehouseRealStockInfo(StockRealityDeductionVO stockRealityDeductionVO, MerchantProductVO merchantProduct) {
        // The stock row is keyed by warehouse id, merchant product id and the merchant id taken
        // from the loaded product, not from the request.
        ImWarehouseRealStockPO warehouseRealStock = imWarehouseRealStockManage.getWarehouseRealStockByParam(new ImWarehouseRealStockVO(stockRealityDeductionVO.getWarehouseId(), merchantProduct.getMerchantId(), stockRealityDeductionVO.getMerchantProductId()));
        if (warehouseRealStock == null) {
            throw OdyExceptionFactory.businessException("105167");
        }
        return warehouseRealStock;
    }

    /**
     * No null check here: whatever the mapping service returns, null included, goes straight back
     * to the caller.
     */
    protected SkuThirdCodeMappingDetailPO getSkuThirdCodeMappingDetailInfo(StockRealityDeductionVO stockRealityDeductionVO, MerchantProductVO merchantProduct) {
        return skuThirdCodeMappingDetailService.getSkuThirdCodeMappingDetailByParam(merchantProduct.getCode(), stockRealityDeductionVO.getThirdMerchantProductCode(), stockRealityDeductionVO.getWarehouseId());
    }

    /**
     * 验证单据
     *
     * @param stockRealityDeductionVO
     * @param warehouseRealStock
     */
    protected void billValidate(StockRealityDeductionVO stockRealityDeductionVO, ImWarehouseRealStockPO warehouseRealStock) {
        // Validation works by writing: the bill log update returns the number of affected rows,
        // and 0 means no row matched, which gives 105195. Callers therefore get the update's side
        // effect along with the check.
        int updateBillLine = imWarehouseStockBillLogManage.updateImWarehouseStockBillLogByDeduction(warehouseRealStock.getId(), stockRealityDeductionVO.getBillCode(), stockRealityDeductionVO.getBillType(), stockRealityDeductionVO.getStockNum());
        if (updateBillLine == 0) {
            throw OdyExceptionFactory.businessException("105195");
        }
    }

    /**
     * 获取ImWarehouseStockBillLogPO
     *
     * @param stockRealityDeductionVO
     * @param warehouseRealStock
     */
    protected ImWarehouseStockBillLogPO getImWarehouseStockBillLogPO(StockRealityDeductionVO stockRealityDeductionVO, ImWarehouseRealStockPO warehouseRealStock) {
        // Reads the bill log row by the same four values billValidate used to update it; if none
        // is found, 105210 is thrown.
        ImWarehouseStockBillLogPO imWarehouseStockBillLogPO = imWarehouseStockBillLogManage.getImWarehouseStockBillLogPO(warehouseRealStock.getId(), stockRealityDeductionVO.getBillCode(), stockRealityDeductionVO.getBillType(), stockRealityDeductionVO.getStockNum());
        if(null == imWarehouseStockBillLogPO){
            throw OdyExceptionFactory.businessException("105210");
        }
        return imWarehouseStockBillLogPO;
    }

    /**
     * 保存实际库存流水
     *
     * @param warehouseRealStock
     * @param stockRealityDeductionVO
     * @param merchantProduct
     * @return
     */
    protected Long saveImWarehouseStockJournalRecord(ImWarehouseRealStockPO warehouseRealStock, StockRealityDeductionVO stockRealityDeductionVO, MerchantProductVO merchantProduct) {
        // The journal entry takes quantity, bill and message id from the request, warehouse fields
        // and the before-state from the stock row, and merchant and product ids from the merchant
        // product.
        ImWarehouseStockJournalRecordPO imWarehouseStockJournalRecordPO = new ImWarehouseStockJournalRecordPO();
        imWarehouseStockJournalRecordPO.setStockNum(stockRealityDeductionVO.getStockNum());
        imWarehouseStockJournalRecordPO.setBillCode(stockRealityDeductionVO.getBillCode());
        imWarehouseStockJournalRecordPO.setBillType(stockRealityDeductionVO.getBillType());
        imWarehouseStockJournalRecordPO.setImWarehouseRealStockId(warehouseRealStock.getId());
        imWarehouseStockJournalRecordPO.setWarehouseCode(warehouseRealStock.getWarehouseCode());
        imWarehouseStockJournalRecordPO.setWarehouseId(warehouseRealStock.getWarehouseId());
        imWarehouseStockJournalRecordPO.setWarehouseName(warehouseRealStock.getWarehouseName());
        imWarehouseStockJournalRecordPO.setMerchantId(merchantProduct.getMerchantId());
        imWarehouseStockJournalRecordPO.setMerchantProductId(stockRealityDeductionVO.getMerchantProductId());
        imWarehouseStockJournalRecordPO.setMessageId(stockRealityDeductionVO.getMessageId());
        imWarehouseStockJournalRecordPO.setProcessType(3);
        imWarehouseStockJournalRecordPO.setProductId(merchantProduct.getProductId());
        // The before values are copied from the PO passed in, so it must be the row as read before
        // the stock change, or the journal records the post-change state.
        imWarehouseStockJournalRecordPO.setBeforeVersionNo(warehouseRealStock.getVersionNo());
        imWarehouseStockJournalRecordPO.setBeforeNum(warehouseRealStock.getRealStockNum());
        // Returns the Long produced by the journal save.
        return imWarehouseStockJournalRecordManage.saveImWarehouseStockJournalRecordWithTx(imWarehouseStockJournalRecordPO);
    }

}
