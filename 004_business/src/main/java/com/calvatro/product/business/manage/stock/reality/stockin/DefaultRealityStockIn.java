/*
 * Applies a reality stock-in to a single warehouse stock row. It validates the request and rejects
 * a messageId and billType pair that already has a journal record. It then loads the merchant
 * product and checks that the resulting quantity stays under 100,000,000. Next it either creates
 * the stock row or adds to the existing one, and writes a journal record holding the before
 * values. If the product has a batch strategy, the batch stock-in runs with that journal id and
 * its results go into resultDTO. Last, it sends a stock sync message, and a failure there is only
 * logged.
 */
package com.calvatro.product.business.manage.stock.reality.stockin;

import com.alibaba.fastjson.JSON;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.mp.MpInfoManage;
import com.calvatro.product.business.manage.stock.ImBatchWarehouseRealStockService;
import com.calvatro.product.business.manage.stock.ImStoreWarehouseMange;
import com.calvatro.product.business.manage.stock.ImWarehouseRealStockManage;
import com.calvatro.product.business.manage.stock.ImWarehouseStockJournalRecordManage;
import com.calvatro.product.business.manage.stock.reality.ImWarehouseStockSyncManage;
import com.calvatro.product.model.dto.stock.BatchStockUpdateResultDTO;
import com.calvatro.product.model.dto.stock.StockUpdateResultDTO;
import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;
import com.calvatro.product.model.po.stock.ImWarehouseStockJournalRecordPO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseVO;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;
import com.calvatro.product.model.vo.stock.RealStockSyncVO;
import com.calvatro.product.model.vo.stock.StockRealityStockInVO;

import java.math.BigDecimal;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("defaultRealityStockInService")
public class DefaultRealityStockIn extends AbstractRealityStockIn {
    private static final Logger logger = LoggerFactory.getLogger(DefaultRealityStockIn.class);

    /**
     * Used for the idempotency lookup at the start of handle and for the journal record written
     * later in handle. That later record is what makes a repeated messageId fail the lookup.
     */
    @Autowired
    private ImWarehouseStockJournalRecordManage imWarehouseStockJournalRecordManage;
    @Autowired
    private ImWarehouseRealStockManage imWarehouseRealStockManage;
    @Autowired
    private ImWarehouseStockSyncManage imWarehouseStockSyncManage;
    @Autowired
    private MpInfoManage mpInfoManage;
    @Autowired
    private ImStoreWarehouseMange imStoreWarehouseMange;
    @Autowired
    private ImBatchWarehouseRealStockService imBatchWarehouseRealStockService;

    @Override
    public void handle(StockRealityStockInVO stockRealityStockInVO, StockUpdateResultDTO resultDTO) {
        logger.info("DefaultRealityStockIn param :{}",JSON.toJSONString(stockRealityStockInVO));
        super.paramValidate(stockRealityStockInVO);
        //幂等控制
        Boolean existByMessageId = imWarehouseStockJournalRecordManage.existImWarehouseStockJournalRecordByMessageId(stockRealityStockInVO.getMessageId(),stockRealityStockInVO.getBillType());
        // A request whose messageId already has a journal record under the same billType is
        // rejected before any stock changes, so a redelivered message cannot add stock twice.
        if(existByMessageId){
            throw OdyExceptionFactory.businessException("105194");
        }
        MerchantProductVO merchantProduct = mpInfoManage.getMerchantProductInfoById(stockRealityStockInVO.getMerchantProductId());
        if(merchantProduct==null){
            throw OdyExceptionFactory.businessException("105012");
        }
        // The stock row is keyed by warehouse, the merchant taken from the loaded product, and the
        // merchant product. A null result means this is the first stock-in for that combination.
        ImWarehouseRealStockPO  warehouseRealStock = imWarehouseRealStockManage.getWarehouseRealStockByParam(new ImWarehouseRealStockVO(stockRealityStockInVO.getWarehouseId(),merchantProduct.getMerchantId(),stockRealityStockInVO.getMerchantProductId()));
        logger.info("DefaultRealityStockIn 加库前的实体库存 :{}", JSON.toJSONString(warehouseRealStock));
        // Runs before the create-or-update branch, so a request over the limit leaves the stock
        // untouched.
        validateStockNum(warehouseRealStock,stockRealityStockInVO);
        // Records whether the row was just created, so the journal can store "no prior state"
        // instead of the values from the lookup.
        boolean absoluteNewStock =false;
        if(warehouseRealStock==null){
            absoluteNewStock =true;
            warehouseRealStock = saveImWarehouseRealStock(merchantProduct,stockRealityStockInVO);
        }else{
            // Only the quantity and row id are passed, and warehouseRealStock itself is not
            // reloaded. Its realStockNum and versionNo therefore still hold the pre-update values
            // that the journal reads next. A return of 0 updated rows aborts the stock-in.
            int updateStockLine = imWarehouseRealStockManage.updateByInWithTx(stockRealityStockInVO.getStockNum(),warehouseRealStock.getId());
            if(updateStockLine==0){
                throw OdyExceptionFactory.businessException("105199");
            }
        }
        // The returned journal id links the batch stock-in records to this journal entry.
        Long imWarehouseStockJournalRecordId = saveImWarehouseStockJournalRecord(warehouseRealStock,stockRealityStockInVO,merchantProduct,absoluteNewStock);
        //商家商品存在批次策略
        if(merchantProduct.getBatchStrategyId()!=null){
            // The batch results are appended when resultDTO already holds a list, so one resultDTO
            // can collect results across several handle calls.
            List<BatchStockUpdateResultDTO> batchStockUpdates = imBatchWarehouseRealStockService.stockInWithTx(stockRealityStockInVO, merchantProduct, warehouseRealStock, imWarehouseStockJournalRecordId);
            if(resultDTO.getBatchStockUpdateResult()==null){
                resultDTO.setBatchStockUpdateResult(batchStockUpdates);
            }else{
                resultDTO.getBatchStockUpdateResult().addAll(batchStockUpdates);
            }
        }
        // Called last, after the stock row, journal and batch writes, so the message goes out only
        // when those steps did not throw.
        notifyWarehouseStockFreezeSync(warehouseRealStock,stockRealityStockInVO);
    }

    /**
     * The limit is exclusive. With no row or a null realStockNum, the request quantity alone is
     * checked. Otherwise the check uses the sum, so 99,999,990 + 10 = 100,000,000 is rejected,
     * while 99,999,990 + 9 passes.
     */
    private void validateStockNum( ImWarehouseRealStockPO warehouseRealStock,StockRealityStockInVO stockRealityStockInVO){
        // 校验 加库参数库存数量不能大于等于1亿
        BigDecimal limit = new BigDecimal(100000000);
        // 仓库库存子表不存在
        if(warehouseRealStock == null || warehouseRealStock.getRealStockNum() == null) {
            if(stockRealityStockInVO.getStockNum().compareTo(limit) >= 0) {
                throw OdyExceptionFactory.businessException("105067");
            }
        } else {
            BigDecimal stockNum = warehouseRealStock.getRealStockNum().add(stockRealityStockInVO.getStockNum());
            // 加库后 库存数量大于等于1亿
            if(stockNum.compareTo(limit) >= 0) {
                throw OdyExceptionFactory.businessException("105067");
            }
        }


    }

    /**
     * Any exception here is logged and swallowed, so a failed sync never rolls back or fails the
     * stock-in that has already been applied.
     */
    private void notifyWarehouseStockFreezeSync(ImWarehouseRealStockPO imWarehouseRealStockPO,StockRealityStockInVO stockRealityStockInVO){
        try {
            // 商家后台库存数量 同步给电商
            RealStockSyncVO realStockSyncVO = new RealStockSyncVO();
            realStockSyncVO.setId(imWarehouseRealStockPO.getId());
            realStockSyncVO.setBillType(stockRealityStockInVO.getBillType());
            // 实体库存数量发生变化的需要发消息
           realStockSyncVO.setCompanyId(stockRealityStockInVO.getCompanyId());
            imWarehouseStockSyncManage.sendRealMq(realStockSyncVO);
        }catch (Exception e){
            OdyExceptionFactory.log(e);
            logger.error("handle().notifyWarehouseStockFreezeSync() error:",e);
        }

    }

    /**
     * For a new row the before state is version -1 and quantity 0. For an existing row it is the
     * versionNo and realStockNum from the lookup in handle. The return value is whatever id
     * saveImWarehouseStockJournalRecordWithTx returns.
     */
    private Long saveImWarehouseStockJournalRecord(ImWarehouseRealStockPO warehouseRealStock, StockRealityStockInVO stockRealityStockInVO, MerchantProductVO merchantProduct, boolean absoluteNewStock){
        ImWarehouseStockJournalRecordPO imWarehouseStockJournalRecordPO = new ImWarehouseStockJournalRecordPO();
        imWarehouseStockJournalRecordPO.setStockNum(stockRealityStockInVO.getStockNum());
        imWarehouseStockJournalRecordPO.setBillCode(stockRealityStockInVO.getBillCode());

        imWarehouseStockJournalRecordPO.setBillType(stockRealityStockInVO.getBillType());
        imWarehouseStockJournalRecordPO.setImWarehouseRealStockId(warehouseRealStock.getId());
        imWarehouseStockJournalRecordPO.setWarehouseCode(warehouseRealStock.getWarehouseCode());
        imWarehouseStockJournalRecordPO.setWarehouseId(warehouseRealStock.getWarehouseId());
        imWarehouseStockJournalRecordPO.setWarehouseName(warehouseRealStock.getWarehouseName());
        imWarehouseStockJournalRecordPO.setMerchantId(merchantProduct.getMerchantId());
        imWarehouseStockJournalRecordPO.setMerchantProductId(stockRealityStockInVO.getMerchantProductId());
        imWarehouseStockJournalRecordPO.setMessageId(stockRealityStockInVO.getMessageId());
        imWarehouseStockJournalRecordPO.setProcessType(4);
        // 商品Id
        imWarehouseStockJournalRecordPO.setProductId(merchantProduct.getProductId());
        if(absoluteNewStock){
            imWarehouseStockJournalRecordPO.setBeforeVersionNo(-1);
            imWarehouseStockJournalRecordPO.setBeforeNum(BigDecimal.ZERO);
        }else{
            imWarehouseStockJournalRecordPO.setBeforeVersionNo(warehouseRealStock.getVersionNo());
            imWarehouseStockJournalRecordPO.setBeforeNum(warehouseRealStock.getRealStockNum());
        }
        return imWarehouseStockJournalRecordManage.saveImWarehouseStockJournalRecordWithTx(imWarehouseStockJournalRecordPO);
     }

    /**
     * The warehouse id, name and code come from the stored warehouse record, and an unknown
     * warehouse aborts the stock-in. The new row starts with real and available stock equal to the
     * request quantity and frozen stock at 0. The journal and sync message later read getId() from
     * the object returned here.
     */
    private ImWarehouseRealStockPO  saveImWarehouseRealStock(MerchantProductVO merchantProduct,StockRealityStockInVO stockRealityStockInVO){
        ImStoreWarehouseVO imStoreWarehouseVO =  imStoreWarehouseMange.get(stockRealityStockInVO.getWarehouseId());
        if(imStoreWarehouseVO==null){
            throw OdyExceptionFactory.businessException("105009");
        }
        ImWarehouseRealStockPO imWarehouseRealStock = new ImWarehouseRealStockPO();
        imWarehouseRealStock.setMerchantId(merchantProduct.getMerchantId());
        imWarehouseRealStock.setMerchantProductId(stockRealityStockInVO.getMerchantProductId());
        imWarehouseRealStock.setRealStockNum(stockRealityStockInVO.getStockNum());
        imWarehouseRealStock.setFreezeStockNum(BigDecimal.ZERO);
        imWarehouseRealStock.setAvailableStockNum(stockRealityStockInVO.getStockNum());
        imWarehouseRealStock.setWarehouseId(imStoreWarehouseVO.getId());
        imWarehouseRealStock.setWarehouseName(imStoreWarehouseVO.getWarehouseName());
        imWarehouseRealStock.setWarehouseCode(imStoreWarehouseVO.getWarehouseCode());
        // 商品Id
        imWarehouseRealStock.setProductId(merchantProduct.getProductId());
        // 第一次版本号为0
        imWarehouseRealStock.setVersionNo(0);
        imWarehouseRealStockManage.addImWarehouseRealStockWithTx(imWarehouseRealStock);
        return imWarehouseRealStock;
    }
}
