/*
 * Carries out a stock-out that decrements real stock through updateByOutWithTx and fails when no
 * row is updated. It then journals the movement, updates batch stock for products with a batch
 * strategy and sends a sync message. Every step except the update and the batch call reuses a
 * helper of the base class, in a fixed order.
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
 * 真实的出库流程 模板方法具体的实现
 * <p/>
 */
@Service("defaultRealityStockOutService")
public class DefaultRealityStockOut extends AbstractRealityStockOut {

    private static final Logger logger = LoggerFactory.getLogger(DefaultRealityStockOut.class);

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
        logger.info(DefaultRealityStockOut.class.getSimpleName() + " param: {}", JSON.toJSONString(stockRealityStockOutVO));
        super.paramValidate(stockRealityStockOutVO);
        super.existImWarehouseStockJournalRecordByMessageId(stockRealityStockOutVO);
        MerchantProductVO merchantProduct = super.getMerchantProductInfoById(stockRealityStockOutVO);
        ImWarehouseRealStockPO warehouseRealStock = super.getWarehouseRealStockByParam(stockRealityStockOutVO, merchantProduct);
        // Conversions run after the lookups and before the update, each rewriting stockNum in
        // place, so the update, journal and batch steps all see the converted quantity.
        super.bomStockCalculation(stockRealityStockOutVO);
        super.chargingStockCalculation(stockRealityStockOutVO);
        super.calcStockCalculation(stockRealityStockOutVO);
        logger.info("DefaultRealityStockOut 减库前的实体库存 :{}", JSON.toJSONString(warehouseRealStock));
        int updateStockLine = imWarehouseRealStockManage.updateByOutWithTx(stockRealityStockOutVO.getStockNum(), warehouseRealStock.getId());
        // A zero row count aborts the flow before the journal is written, so no journal record
        // exists for a stock change that did not happen.
        if (updateStockLine == 0) {
            throw OdyExceptionFactory.businessException("105209");
        }
        Long imWarehouseStockJournalRecordId = super.saveImWarehouseStockJournalRecord(warehouseRealStock, stockRealityStockOutVO);

        // Batch stock is handled only for products with a batch strategy. The final argument is
        // false here and true in NegativeStockRealityStockOut. When the DTO already holds a list,
        // the results are appended to it rather than replacing it.
        if(merchantProduct.getBatchStrategyId() != null) {
            List<BatchStockUpdateResultDTO> batchStockUpdates = imBatchWarehouseRealStockService.stockOutWithTx(stockRealityStockOutVO, merchantProduct, warehouseRealStock, imWarehouseStockJournalRecordId,false);
            if(resultDTO.getBatchStockUpdateResult() == null){
                resultDTO.setBatchStockUpdateResult(batchStockUpdates);
            }else {
                resultDTO.getBatchStockUpdateResult().addAll(batchStockUpdates);
            }
        }

        // Sent last, after every stock write; the base class swallows any failure of this call.
        super.notifyWarehouseStockOutSync(warehouseRealStock, stockRealityStockOutVO);
    }


}
