/*
 * Runs the same stock-out steps as DefaultRealityStockOut, but decrements through
 * updateNegativeStockRealityStockOutWithTx, which the inline comment says lets stock go below
 * zero, and it passes true to the batch stock-out. getContext selects this bean when businessType
 * is "1". The base class helpers supply validation, the duplicate check, the lookups, the quantity
 * conversions, the journal and the sync message.
 */
package com.calvatro.product.business.manage.stock.reality.stockout;

import com.alibaba.fastjson.JSON;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.stock.ImBatchWarehouseRealStockService;
import com.calvatro.product.business.manage.stock.ImWarehouseRealStockManage;
import com.calvatro.product.model.dto.stock.BatchStockUpdateResultDTO;
import com.calvatro.product.model.dto.stock.StockUpdateResultDTO;
import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.stock.StockRealityStockOutVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * This literal is the name getContext looks up, so changing it stops this flow from being
 * selected.
 */
@Service("negativeStockRealityStockOut")
public class NegativeStockRealityStockOut extends AbstractRealityStockOut {

    private static final Logger logger = LoggerFactory.getLogger(NegativeStockRealityStockOut.class);

    /**
     * 实体库存Manage
     */
    @Autowired
    private ImWarehouseRealStockManage imWarehouseRealStockManage;

    /**
     * 批次实体库存服务
     */
    @Autowired
    private ImBatchWarehouseRealStockService imBatchWarehouseRealStockService;


    @Override
    public void handle(StockRealityStockOutVO stockRealityStockOutVO, StockUpdateResultDTO resultDTO) {
        logger.info("NegativeStockRealityStockOut param: {}",JSON.toJSONString(stockRealityStockOutVO));
        super.paramValidate(stockRealityStockOutVO);
        super.existImWarehouseStockJournalRecordByMessageId(stockRealityStockOutVO);
        MerchantProductVO merchantProduct = super.getMerchantProductInfoById(stockRealityStockOutVO);
        ImWarehouseRealStockPO warehouseRealStock = super.getWarehouseRealStockByParam(stockRealityStockOutVO, merchantProduct);
        // Each conversion rewrites stockNum in place, so the update, journal and batch calls below
        // all receive the converted quantity.
        super.bomStockCalculation(stockRealityStockOutVO);
        super.chargingStockCalculation(stockRealityStockOutVO);
        super.calcStockCalculation(stockRealityStockOutVO);
        logger.info("NegativeStockRealityStockOut 减库前的实体库存 :{}", JSON.toJSONString(warehouseRealStock));

        /*在库存不足的时候进行负值扣除库存允许负值的存在*/
        int count = imWarehouseRealStockManage.updateNegativeStockRealityStockOutWithTx(warehouseRealStock.getId(),stockRealityStockOutVO.getStockNum());

        // The update takes the stock id first and the quantity second, the reverse order of
        // updateByOutWithTx. A zero count still aborts before anything is journaled.
        if (count == 0) {
            throw OdyExceptionFactory.businessException("105209");
        }

        // The journal's before values come from the row read earlier, so they show the stock as it
        // stood before this stock-out.
        Long imWarehouseStockJournalRecordId = super.saveImWarehouseStockJournalRecord(warehouseRealStock, stockRealityStockOutVO);

        // The only argument that differs from the default flow's batch call is true, passed in
        // place of false.
        if(merchantProduct.getBatchStrategyId() != null) {
            List<BatchStockUpdateResultDTO> batchStockUpdates = imBatchWarehouseRealStockService.stockOutWithTx(stockRealityStockOutVO, merchantProduct, warehouseRealStock, imWarehouseStockJournalRecordId,true);
            if(resultDTO.getBatchStockUpdateResult() == null){
                resultDTO.setBatchStockUpdateResult(batchStockUpdates);
            }else {
                resultDTO.getBatchStockUpdateResult().addAll(batchStockUpdates);
            }
        }

        // Sent last, after every stock write; the base class only logs a send failure, so the
        // stock-out is kept.
        super.notifyWarehouseStockOutSync(warehouseRealStock, stockRealityStockOutVO);
    }
}
